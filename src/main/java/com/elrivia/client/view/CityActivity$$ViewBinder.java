/*
 * Attaches CityActivity's four view fields to views in its layout for ButterKnife and releases
 * them again. bind finds each view by id with findRequiredView, which throws with the quoted field
 * description if the id is absent, then casts it to the field's declared type. unbind nulls the
 * same four fields so the activity holds no view references afterwards.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listdata, "field 'listdata'");
    target.listdata = finder.castView(view, R.id.listdata, "field 'listdata'");
    view = finder.findRequiredView(source, R.id.swipe_listView1, "field 'swipeListView1'");
    target.swipeListView1 = finder.castView(view, R.id.swipe_listView1, "field 'swipeListView1'");
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  /**
   * Must null exactly the fields bind assigns, so a new binding is added to both methods.
   */
  @Override public void unbind(T target) {
    target.listdata = null;
    target.swipeListView1 = null;
    target.reuturnimg = null;
    target.textView = null;
  }
}
