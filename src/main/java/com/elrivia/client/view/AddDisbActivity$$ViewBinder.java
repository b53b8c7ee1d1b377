/*
 * Binds AddDisbActivity's four annotated views by id, and clears them again on unbind.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class AddDisbActivity$$ViewBinder<T extends AddDisbActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout.
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.disb, "field 'disb'");
    target.disb = finder.castView(view, R.id.disb, "field 'disb'");
  }

  @Override 
  public void unbind(final T target) {

    // Setting the references to null lets the views be released after the activity unbinds.
    target.reuturnimg = null;
    target.textView = null;
    target.edit = null;
    target.disb = null;
  }
}
