/*
 * Looks up each view of RegisterActivity1 by id through the supplied Finder, casts it to the type
 * of the matching activity field and stores it there. Taps on check, submit, help, shownum and
 * xieyi are all routed to the activity's single click(View) method. bind must run after the
 * activity's layout is set, because every lookup is required. unbind clears the same thirteen
 * fields that bind fills.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;

public class RegisterActivity1$$ViewBinder<T extends RegisterActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent. The description string
   * names the field, and the method where one is wired, so that failure says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.rightimg, "field 'rightimg'");
    target.rightimg = finder.castView(view, R.id.rightimg, "field 'rightimg'");
    view = finder.findRequiredView(source, R.id.editText2, "field 'editText2'");
    target.editText2 = finder.castView(view, R.id.editText2, "field 'editText2'");
    view = finder.findRequiredView(source, R.id.checknum, "field 'checknum'");
    target.checknum = finder.castView(view, R.id.checknum, "field 'checknum'");
    // The one view reference serves both the field and the listener, so click(View) has to tell
    // the sources apart by view id.
    view = finder.findRequiredView(source, R.id.check, "field 'check' and method 'click'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been handled. A fast double tap on submit therefore starts the request chain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText21, "field 'editText21'");
    target.editText21 = finder.castView(view, R.id.editText21, "field 'editText21'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'click'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help, "field 'help' and method 'click'");
    target.help = finder.castView(view, R.id.help, "field 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shownum, "field 'shownum' and method 'click'");
    target.shownum = finder.castView(view, R.id.shownum, "field 'shownum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'click'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity keeps no references to views once unbound; the
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.edit = null;
    target.rightimg = null;
    target.editText2 = null;
    target.checknum = null;
    target.check = null;
    target.editText21 = null;
    target.submit = null;
    target.help = null;
    target.shownum = null;
    target.checkBox = null;
    target.xieyi = null;
  }
}
