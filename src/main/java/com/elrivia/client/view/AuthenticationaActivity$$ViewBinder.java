/*
 * Connects AuthenticationaActivity's twelve view fields to their layout views by id and routes
 * clicks on six of them to the activity's click method. bind looks up each view in source, casts
 * it to the field's type and assigns it to the field. Views that also handle clicks get a listener
 * that forwards the clicked view to target.click, which then switches on the view's id. unbind
 * clears every field that bind set, so it belongs after a bind on the same target.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;

public class AuthenticationaActivity$$ViewBinder<T extends AuthenticationaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and puts the quoted field
   * description in the message. castView throws when the found view is not of the field's declared
   * type. A layout change that drops or retypes one of these views therefore fails here, at bind
   * time, rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.docname, "field 'docname' and method 'click'");
    target.docname = finder.castView(view, R.id.docname, "field 'docname'");
    // DebouncingOnClickListener drops clicks on any debounced view until the previous click has
    // been handled and the main thread has run again, so a fast double tap on docname reaches
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yyname, "field 'yyname'");
    target.yyname = finder.castView(view, R.id.yyname, "field 'yyname'");
    view = finder.findRequiredView(source, R.id.yylay, "field 'yylay' and method 'click'");
    target.yylay = finder.castView(view, R.id.yylay, "field 'yylay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.departname, "field 'departname'");
    target.departname = finder.castView(view, R.id.departname, "field 'departname'");
    view = finder.findRequiredView(source, R.id.yydepart, "field 'yydepart' and method 'click'");
    target.yydepart = finder.castView(view, R.id.yydepart, "field 'yydepart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.yyjob, "field 'yyjob' and method 'click'");
    target.yyjob = finder.castView(view, R.id.yyjob, "field 'yyjob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.affirm, "field 'affirm' and method 'click'");
    target.affirm = finder.castView(view, R.id.affirm, "field 'affirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jump, "field 'jump' and method 'click'");
    target.jump = finder.castView(view, R.id.jump, "field 'jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the same twelve fields that bind assigned; the click listeners already set on the views
   * are left in place.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.remark = null;
    target.docname = null;
    target.yyname = null;
    target.yylay = null;
    target.departname = null;
    target.yydepart = null;
    target.job = null;
    target.yyjob = null;
    target.affirm = null;
    target.jump = null;
  }
}
