/*
 * Connects the seven view fields of the patient manager screen to views in its inflated layout,
 * and clears them again. bind looks up each id in the source with a required lookup and casts the
 * found view to the field's type, while unbind sets every one of those fields back to null.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;
import com.elrivia.client.custom.SideBarView;

public class PatientManagerActivity1$$ViewBinder<T extends PatientManagerActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by two steps: find the view by id in the source, then cast it to the
   * declared field type. The quoted string names the field in the error raised when a lookup or
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.empty_gl, "field 'emptyGl'");
    target.emptyGl = finder.castView(view, R.id.empty_gl, "field 'emptyGl'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.sidebarview, "field 'sidebarview'");
    target.sidebarview = finder.castView(view, R.id.sidebarview, "field 'sidebarview'");
    view = finder.findRequiredView(source, R.id.rightimg, "field 'rightimg'");
    target.rightimg = finder.castView(view, R.id.rightimg, "field 'rightimg'");
  }

  /**
   * Clears the same seven fields that bind set, so the activity holds no view references after it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.emptyGl = null;
    target.tvDialog = null;
    target.listview = null;
    target.sidebarview = null;
    target.rightimg = null;
  }
}
