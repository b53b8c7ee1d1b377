/*
 * Binds MyCardActivity's nine views from the source by id and casts each to its field's type;
 * unbind clears the same nine fields. No click listeners are attached here, so the activity sets
 * its own handlers after binding.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the source. Otherwise findRequiredView fails with the quoted
    // field description, and the fields after it are never assigned.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.photostr, "field 'photostr'");
    target.photostr = finder.castView(view, R.id.photostr, "field 'photostr'");
    view = finder.findRequiredView(source, R.id.yycard, "field 'yycard'");
    target.yycard = finder.castView(view, R.id.yycard, "field 'yycard'");
    view = finder.findRequiredView(source, R.id.namecard, "field 'namecard'");
    target.namecard = finder.castView(view, R.id.namecard, "field 'namecard'");
    view = finder.findRequiredView(source, R.id.jobcard, "field 'jobcard'");
    target.jobcard = finder.castView(view, R.id.jobcard, "field 'jobcard'");
    view = finder.findRequiredView(source, R.id.carddepart, "field 'carddepart'");
    target.carddepart = finder.castView(view, R.id.carddepart, "field 'carddepart'");
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
  }

  /**
   * Clearing the fields lets the views be released together with the activity. The target must not
   * use them after this.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.edit = null;
    target.photostr = null;
    target.yycard = null;
    target.namecard = null;
    target.jobcard = null;
    target.carddepart = null;
    target.card = null;
  }
}
