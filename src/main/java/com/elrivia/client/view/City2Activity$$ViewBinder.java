/*
 * Looks up City2Activity's list, pull-to-refresh scroll view, back image and title by id in bind,
 * casting each to its field type and assigning it; a missing or mistyped view throws there. No
 * click listeners are set here, because the activity installs its own. unbind nulls all four
 * fields.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class City2Activity$$ViewBinder<T extends City2Activity> implements ButterKnife.ViewBinder<T> {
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

  @Override public void unbind(T target) {
    target.listdata = null;
    target.swipeListView1 = null;
    target.reuturnimg = null;
    target.textView = null;
  }
}
