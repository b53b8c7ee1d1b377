/*
 * Connects the four view fields of the province screen to views in its inflated layout, and clears
 * them again: the list, the pull-to-refresh scroll view that holds it, the back image and the
 * title text.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ProvinceActivity$$ViewBinder<T extends ProvinceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with a required lookup and then cast to the type of its field; the
   * quoted string names the field in the error raised when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Sets the same four fields back to null, so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.listdata = null;
    target.swipeListView1 = null;
    target.reuturnimg = null;
    target.textView = null;
  }
}
