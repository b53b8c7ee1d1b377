/*
 * Binds the seven view fields of SetingActivity and attaches the activity's click(View) to four of
 * them: updatepwd, clause, about and quit. The row ids reach click through the view passed in, so
 * one method handles all four rows. unbind only nulls the fields, and the listeners stay set on
 * the views.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;

public class SetingActivity$$ViewBinder<T extends SetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // The description names both the field and the method, so the error for a missing view
    // mentions both.
    view = finder.findRequiredView(source, R.id.updatepwd, "field 'updatepwd' and method 'click'");
    target.updatepwd = finder.castView(view, R.id.updatepwd, "field 'updatepwd'");
    // ButterKnife's DebouncingOnClickListener drops further taps until the main thread re-enables
    // it, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The version label is bound only, and no click listener is attached.
    view = finder.findRequiredView(source, R.id.verson, "field 'verson'");
    target.verson = finder.castView(view, R.id.verson, "field 'verson'");
    view = finder.findRequiredView(source, R.id.clause, "field 'clause' and method 'click'");
    target.clause = finder.castView(view, R.id.clause, "field 'clause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about, "field 'about' and method 'click'");
    target.about = finder.castView(view, R.id.about, "field 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quit, "field 'quit' and method 'click'");
    target.quit = finder.castView(view, R.id.quit, "field 'quit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears all seven field references. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.updatepwd = null;
    target.verson = null;
    target.clause = null;
    target.about = null;
    target.quit = null;
  }
}
