/*
 * Binds AddpActivity's five annotated views by id, including the custom SideBarView, and clears
 * them on unbind.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.SideBarView;

public class AddpActivity$$ViewBinder<T extends AddpActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description when an id is missing. castView
    // then converts each view to its field's type, such as ListView or SideBarView.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.sidebarview, "field 'sidebarview'");
    target.sidebarview = finder.castView(view, R.id.sidebarview, "field 'sidebarview'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  @Override 
  public void unbind(final T target) {

    // Setting the fields to null after unbinding stops the activity from holding its list, side
    // bar and title views.
    target.reuturnimg = null;
    target.textView = null;
    target.listview = null;
    target.sidebarview = null;
    target.edit = null;
  }
}
