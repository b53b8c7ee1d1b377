/*
 * Binds HospitalActivity's five view fields when ButterKnife.bind runs after setContentView. These
 * are the list, the pull-to-refresh scroll view, the back image, the title and the add button.
 * findRequiredView fails, naming the quoted field, if an id is absent from the layout. castView
 * casts the view to each field's type. unbind nulls the same fields.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HospitalActivity$$ViewBinder<T extends HospitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listdata, "field 'listdata'");
    target.listdata = finder.castView(view, R.id.listdata, "field 'listdata'");
    // The swipe_listView1 id fills the camel-case field swipeListView1.
    view = finder.findRequiredView(source, R.id.swipe_listView1, "field 'swipeListView1'");
    target.swipeListView1 = finder.castView(view, R.id.swipe_listView1, "field 'swipeListView1'");
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    target.listdata = null;
    target.swipeListView1 = null;
    target.reuturnimg = null;
    target.textView = null;
    target.btn = null;
  }
}
