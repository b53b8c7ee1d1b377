/*
 * Attaches CommentListActivity's five view fields for ButterKnife, in the order the activity
 * declares them. Each view is found by id with findRequiredView, which throws naming the field if
 * the layout lacks that id. It is then cast to the field's declared type, so a layout view of the
 * wrong class fails here rather than at first use. unbind sets the same five fields back to null.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.contentlist, "field 'contentlist'");
    target.contentlist = finder.castView(view, R.id.contentlist, "field 'contentlist'");
    view = finder.findRequiredView(source, R.id.swipe_listView1, "field 'swipeListView1'");
    target.swipeListView1 = finder.castView(view, R.id.swipe_listView1, "field 'swipeListView1'");
    view = finder.findRequiredView(source, R.id.empty_gl, "field 'emptyGl'");
    target.emptyGl = finder.castView(view, R.id.empty_gl, "field 'emptyGl'");
  }

  /**
   * Clears exactly the fields bind set, so any binding added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.contentlist = null;
    target.swipeListView1 = null;
    target.emptyGl = null;
  }
}
