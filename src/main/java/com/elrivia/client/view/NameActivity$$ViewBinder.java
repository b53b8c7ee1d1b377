/*
 * Binds NameActivity's six views from the source by id and casts each to its field's type,
 * attaching no listeners. unbind clears the same six fields so the activity stops holding the
 * views.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class NameActivity$$ViewBinder<T extends NameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quit1, "field 'quit1'");
    target.quit1 = finder.castView(view, R.id.quit1, "field 'quit1'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.namechange, "field 'namechange'");
    target.namechange = finder.castView(view, R.id.namechange, "field 'namechange'");
    // Binding stops at the first id missing from the source, and that view and every later field
    // stay unassigned.
    view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
  }

  @Override public void unbind(T target) {
    target.quit1 = null;
    target.textView = null;
    target.edit = null;
    target.namechange = null;
    target.clear = null;
    target.reuturnimg = null;
  }
}
