/*
 * Binds GroupActivity's six view fields from the layout when ButterKnife.bind runs after
 * setContentView. findRequiredView fails, naming the quoted field, if an id is absent, and
 * castView casts the view to the field's type. unbind nulls the same six fields.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.SideBarView;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // The empty_IMG id fills the field named imageView, so the message names the field and not the
    // id.
    view = finder.findRequiredView(source, R.id.empty_IMG, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.empty_IMG, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.sidebarview, "field 'sidebarview'");
    target.sidebarview = finder.castView(view, R.id.sidebarview, "field 'sidebarview'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  @Override
  public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.imageView = null;
    target.listview = null;
    target.sidebarview = null;
    target.edit = null;
  }
}
