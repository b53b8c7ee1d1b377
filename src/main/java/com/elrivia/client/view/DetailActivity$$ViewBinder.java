/*
 * Connects DetailActivity's annotated fields to the views of its layout and later releases them.
 * bind looks up each id in source through finder and casts the result to the field's declared
 * type. unbind clears the same fields so the activity holds no view references afterwards.
 */
package com.elrivia.client.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class DetailActivity$$ViewBinder<T extends com.elrivia.client.view.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so binding
    // stops at the first of these nine ids that the layout lacks. The single view local is reused
    // for each lookup.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.patientimg, "field 'patientimg'");
    target.patientimg = finder.castView(view, R.id.patientimg, "field 'patientimg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.disblayout, "field 'disblayout'");
    target.disblayout = finder.castView(view, R.id.disblayout, "field 'disblayout'");
    view = finder.findRequiredView(source, R.id.disb, "field 'disb'");
    target.disb = finder.castView(view, R.id.disb, "field 'disb'");
    view = finder.findRequiredView(source, R.id.sendmsg, "field 'sendmsg'");
    target.sendmsg = finder.castView(view, R.id.sendmsg, "field 'sendmsg'");
  }

  /**
   * Sets exactly the fields assigned in bind back to null, in the same order.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.patientimg = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.disblayout = null;
    target.disb = null;
    target.sendmsg = null;
  }
}
