/*
 * Binds the five views of InquiryActivity's layout into its fields and clears them again. bind
 * looks up each id in the source, casts it to the field's type and assigns it. unbind nulls the
 * same five fields so the activity stops holding the views.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class InquiryActivity$$ViewBinder<T extends InquiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // what that failure reports. Every pair of lines below follows the same lookup-then-cast
    // pattern.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.<ImageView>castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.<TextView>castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.contentlist, "field 'contentlist'");
    target.contentlist = finder.<NoScrollListView>castView(view, R.id.contentlist, "field 'contentlist'");
    view = finder.findRequiredView(source, R.id.swipe_listView1, "field 'swipeListView1'");
    target.swipeListView1 = finder.<PullToRefreshScrollView>castView(view, R.id.swipe_listView1, "field 'swipeListView1'");
    view = finder.findRequiredView(source, R.id.empty_gl, "field 'emptyGl'");
    target.emptyGl = finder.<ImageView>castView(view, R.id.empty_gl, "field 'emptyGl'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, in the same order; a field added to bind needs a
    // matching line here.
    target.reuturnimg = null;
    target.textView = null;
    target.contentlist = null;
    target.swipeListView1 = null;
    target.emptyGl = null;
  }
}
