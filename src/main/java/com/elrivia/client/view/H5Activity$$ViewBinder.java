/*
 * Binds H5Activity's WebView, back image and title fields to their layout ids when
 * ButterKnife.bind runs. A missing id fails with the quoted field name. unbind nulls the three
 * fields.
 */
package com.elrivia.client.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class H5Activity$$ViewBinder<T extends H5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadweb, "field 'loadweb'");
    target.loadweb = finder.castView(view, R.id.loadweb, "field 'loadweb'");
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.loadweb = null;
    target.reuturnimg = null;
    target.textView = null;
  }
}
