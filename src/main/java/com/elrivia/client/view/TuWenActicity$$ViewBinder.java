/*
 * Connects TuWenActicity's annotated view fields to the inflated layout for ButterKnife. bind
 * looks up each of eleven ids in source, casts each view into the matching field on the target,
 * and gives the four views that the activity's click method handles a debounced click listener.
 * unbind clears the same eleven fields. bind must therefore run after the content view is set, and
 * unbind reverses it.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;
import com.elrivia.client.custom.Tkgglebutton.ToggleButton;

public class TuWenActicity$$ViewBinder<T extends TuWenActicity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so every
   * id here must exist in the layout the activity inflated. castView then fits the found view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg' and method 'click'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled. All
    // four click targets share target.click, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.rightimg, "field 'rightimg' and method 'click'");
    target.rightimg = finder.castView(view, R.id.rightimg, "field 'rightimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.togglebtn, "field 'togglebtn'");
    target.togglebtn = finder.castView(view, R.id.togglebtn, "field 'togglebtn'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.pricelay, "field 'pricelay' and method 'click'");
    target.pricelay = finder.castView(view, R.id.pricelay, "field 'pricelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.timelay, "field 'timelay' and method 'click'");
    target.timelay = finder.castView(view, R.id.timelay, "field 'timelay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.timegrid, "field 'timegrid'");
    target.timegrid = finder.castView(view, R.id.timegrid, "field 'timegrid'");
    view = finder.findRequiredView(source, R.id.chat_name, "field 'chatName'");
    target.chatName = finder.castView(view, R.id.chat_name, "field 'chatName'");
  }

  /**
   * Nulls each field that bind set. The activity must not reach these views after this runs.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.rightimg = null;
    target.togglebtn = null;
    target.price = null;
    target.pricelay = null;
    target.time = null;
    target.timelay = null;
    target.gridView = null;
    target.timegrid = null;
    target.chatName = null;
  }
}
