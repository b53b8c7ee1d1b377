/*
 * Binds the views of an Authentication2Activity to its fields and routes their clicks. bind looks
 * up each required view in source by id through finder, casts it into the matching field of
 * target, and gives five of those views a DebouncingOnClickListener. Each of those listeners
 * forwards to target.click, so all five share one handler that tells them apart by view id. unbind
 * clears all ten fields. bind must run before the activity reads any of these fields.
 */
package com.elrivia.client.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;

public class Authentication2Activity$$ViewBinder<T extends com.elrivia.client.view.Authentication2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error when an id is missing from source instead of returning null.
   * The description string names the field, and the method where there is one, for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view that is found is stored in the field and is also the view that gets the listener,
    // so target.photo is the clickable view.
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo' and method 'click'");
    target.photo = finder.castView(view, R.id.photo1, "field 'photo'");
    // The debouncing listener drops a click that comes too soon after another one before calling
    // doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view; click reads its id to choose the picture slot or the action.
          target.click(p0);
        }
      });
    // phonenum, disb, good, reuturnimg and textView are only assigned; none of them gets a
    // listener.
    view = finder.findRequiredView(source, R.id.phonenum, "field 'phonenum'");
    target.phonenum = finder.castView(view, R.id.phonenum, "field 'phonenum'");
    view = finder.findRequiredView(source, R.id.disb, "field 'disb'");
    target.disb = finder.castView(view, R.id.disb, "field 'disb'");
    view = finder.findRequiredView(source, R.id.good, "field 'good'");
    target.good = finder.castView(view, R.id.good, "field 'good'");
    view = finder.findRequiredView(source, R.id.affirm, "field 'affirm' and method 'click'");
    target.affirm = finder.castView(view, R.id.affirm, "field 'affirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jump, "field 'jump' and method 'click'");
    target.jump = finder.castView(view, R.id.jump, "field 'jump'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'click'");
    target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3' and method 'click'");
    target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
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
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.phonenum = null;
    target.disb = null;
    target.good = null;
    target.affirm = null;
    target.jump = null;
    target.reuturnimg = null;
    target.textView = null;
    target.photo2 = null;
    target.photo3 = null;
  }
}
