/*
 * Binds AddPManageActivity's five annotated views by id and clears them on unbind, so the
 * activity's view fields are usable only between these two calls.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class AddPManageActivity$$ViewBinder<T extends AddPManageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each view is required: a missing id fails with the quoted field name. castView then converts
    // the found view to the field's type, for example namechange to EditText.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.namechange, "field 'namechange'");
    target.namechange = finder.castView(view, R.id.namechange, "field 'namechange'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  @Override 
  public void unbind(final T target) {

    // Clearing all five fields removes the activity's references to its views.
    target.reuturnimg = null;
    target.textView = null;
    target.namechange = null;
    target.clear = null;
    target.edit = null;
  }
}
