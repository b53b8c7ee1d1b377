/*
 * Binds the views of SelfActivity's layout to its fields and sends clicks on seven of them to the
 * activity's click method. bind looks up each view by id, casts it to the field's type and stores
 * it in the activity, then attaches a click listener to the view it just found where one is
 * needed. unbind sets the same fifteen fields back to null, so bind must run before any of them is
 * read.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;

/**
 * Generic over T, so one binder serves SelfActivity and any subclass; ButterKnife.bind(this) in
 * the activity reaches bind with the activity as both target and source.
 */
public class SelfActivity$$ViewBinder<T extends com.elrivia.client.view.SelfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each setOnClickListener below acts on the view found just before
    // it; moving a lookup moves its listener too.
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // removed or renamed id stops the screen at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // The id and the field name differ here (docphoto feeds imgHead); the description names the
    // field, so a failure points at the Java side.
    view = finder.findRequiredView(source, R.id.docphoto, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.docphoto, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.photolay, "field 'photolay'");
    target.photolay = finder.castView(view, R.id.photolay, "field 'photolay'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap opens one picker, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The listener goes on the name text view itself, not on a surrounding row layout.
    view = finder.findRequiredView(source, R.id.namestr, "field 'docname'");
    target.docname = finder.castView(view, R.id.namestr, "field 'docname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.sexlay, "field 'sexlay'");
    target.sexlay = finder.castView(view, R.id.sexlay, "field 'sexlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yyname, "field 'yyname'");
    target.yyname = finder.castView(view, R.id.yyname, "field 'yyname'");
    view = finder.findRequiredView(source, R.id.yylay, "field 'yylay'");
    target.yylay = finder.castView(view, R.id.yylay, "field 'yylay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.departname, "field 'departname'");
    target.departname = finder.castView(view, R.id.departname, "field 'departname'");
    view = finder.findRequiredView(source, R.id.yydepart, "field 'yydepart'");
    target.yydepart = finder.castView(view, R.id.yydepart, "field 'yydepart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.yyjob, "field 'yyjob'");
    target.yyjob = finder.castView(view, R.id.yyjob, "field 'yyjob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.au_state, "field 'auState'");
    target.auState = finder.castView(view, R.id.au_state, "field 'auState'");
    view = finder.findRequiredView(source, R.id.doc_authentiction, "field 'docAuthentiction'");
    target.docAuthentiction = finder.castView(view, R.id.doc_authentiction, "field 'docAuthentiction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears all fifteen bound fields so the activity stops holding its views; the listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.imgHead = null;
    target.photolay = null;
    target.docname = null;
    target.sex = null;
    target.sexlay = null;
    target.yyname = null;
    target.yylay = null;
    target.departname = null;
    target.yydepart = null;
    target.job = null;
    target.yyjob = null;
    target.auState = null;
    target.docAuthentiction = null;
  }
}
