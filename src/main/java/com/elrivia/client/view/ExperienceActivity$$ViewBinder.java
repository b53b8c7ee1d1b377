/*
 * Attaches ExperienceActivity's five annotated fields to their layout views in bind and clears
 * them in unbind. Each lookup goes through finder.findRequiredView, which fails with the quoted
 * field name if the id is missing, and castView then converts the view to the field's type.
 */
package com.elrivia.client.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class ExperienceActivity$$ViewBinder<T extends com.elrivia.client.view.ExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.alertTableLayout, "field 'alertTableLayout'");
    target.alertTableLayout = finder.castView(view, R.id.alertTableLayout, "field 'alertTableLayout'");
    view = finder.findRequiredView(source, R.id.addlayout, "field 'addlayout'");
    target.addlayout = finder.castView(view, R.id.addlayout, "field 'addlayout'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  /**
   * Nulls the same five fields, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.alertTableLayout = null;
    target.addlayout = null;
    target.edit = null;
  }
}
