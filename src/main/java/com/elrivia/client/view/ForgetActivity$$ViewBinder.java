/*
 * Binds ForgetActivity's four fields and routes clicks on the back arrow and the next button into
 * its click method.
 */
package com.elrivia.client.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrivia.client.R;

public class ForgetActivity$$ViewBinder<T extends com.elrivia.client.view.ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg' and method 'click'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap runs click only once.
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through, so click can tell the two buttons apart by id.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'click'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears the fields only; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.reuturnimg = null;
    target.textView = null;
    target.username = null;
    target.login = null;
  }
}
