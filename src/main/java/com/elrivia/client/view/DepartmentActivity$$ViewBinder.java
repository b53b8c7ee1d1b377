/*
 * Attaches DepartmentActivity's four views for ButterKnife: the title image and text plus the two
 * department lists. Each view is found by id with findRequiredView, which throws if the layout
 * lacks it. It is then cast to its field type. unbind nulls those four fields again, matching bind
 * one for one.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class DepartmentActivity$$ViewBinder<T extends DepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sublistView, "field 'sublistView'");
    target.sublistView = finder.castView(view, R.id.sublistView, "field 'sublistView'");
  }

  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.listView = null;
    target.sublistView = null;
  }
}
