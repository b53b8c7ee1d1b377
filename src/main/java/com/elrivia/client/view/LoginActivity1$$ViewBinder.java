/*
 * Wires LoginActivity1's views to its fields and sends clicks on five of them to its click method.
 * bind looks up each id in the source, casts the view to the field's type and stores it on the
 * target. Where a click handler is declared, it also attaches a debouncing listener. unbind clears
 * the same eleven fields afterwards.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;

public class LoginActivity1$$ViewBinder<T extends LoginActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so every id here must exist in the layout passed in. The description names both the field
    // and the click method that depend on that view.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'click'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap on login normally
    // sends one request. All five listeners call the same click method, which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick( android.view.View view) {
        target.click( view);
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg' and method 'click'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick( android.view.View view) {
        target.click( view);
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.rightimg, "field 'rightimg'");
    target.rightimg = finder.castView(view, R.id.rightimg, "field 'rightimg'");
    view = finder.findRequiredView(source, R.id.showpwd, "field 'showpwd'");
    target.showpwd = finder.castView(view, R.id.showpwd, "field 'showpwd'");
    view = finder.findRequiredView(source, R.id.forget, "field 'forget' and method 'click'");
    target.forget = finder.castView(view, R.id.forget, "field 'forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick( android.view.View view) {
        target.click( view);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'click'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick( android.view.View view) {
        target.click( view);
      }
    });
    view = finder.findRequiredView(source, R.id.shownum, "field 'shownum' and method 'click'");
    target.shownum = finder.castView(view, R.id.shownum, "field 'shownum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick( android.view.View view) {
        target.click( view);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views and still hold the target they call.
   */
  @Override public void unbind(T target) {
    target.login = null;
    target.username = null;
    target.pwd = null;
    target.reuturnimg = null;
    target.textView = null;
    target.edit = null;
    target.rightimg = null;
    target.showpwd = null;
    target.forget = null;
    target.register = null;
    target.shownum = null;
  }
}
