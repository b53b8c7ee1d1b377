/*
 * Fills the view fields of a WorkstationFragment1 from its inflated layout, wires click handling,
 * and later clears those fields. bind looks up each required view by id in the source, casts it to
 * the field's type and stores it on the target. Six of the nine views also get a debouncing
 * listener that forwards to target.click, so all those taps meet in one method. unbind sets all
 * nine fields back to null, undoing bind for that target.
 */
package com.elrivia.client;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WorkstationFragment1$$ViewBinder<T extends com.elrivia.client.WorkstationFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * The message strings given to the finder name the field and method involved, and ButterKnife
   * uses them in the error it raises when a view with that id is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'click'");
    target.kefu = finder.castView(view, R.id.kefu, "field 'kefu'");
    // A debouncing listener drops a repeat click that arrives before the previous one has finished
    // being handled, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuwen, "field 'tuwen' and method 'click'");
    target.tuwen = finder.castView(view, R.id.tuwen, "field 'tuwen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The three icon views are bound without any listener; the fragment only changes their images
    // once the service states arrive.
    view = finder.findRequiredView(source, R.id.chatimg, "field 'chatimg'");
    target.chatimg = finder.castView(view, R.id.chatimg, "field 'chatimg'");
    view = finder.findRequiredView(source, R.id.phoneimg, "field 'phoneimg'");
    target.phoneimg = finder.castView(view, R.id.phoneimg, "field 'phoneimg'");
    view = finder.findRequiredView(source, R.id.celllay, "field 'celllay' and method 'click'");
    target.celllay = finder.castView(view, R.id.celllay, "field 'celllay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.videoimg, "field 'videoimg'");
    target.videoimg = finder.castView(view, R.id.videoimg, "field 'videoimg'");
    view = finder.findRequiredView(source, R.id.videolay, "field 'videolay' and method 'click'");
    target.videolay = finder.castView(view, R.id.videolay, "field 'videolay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news, "field 'news' and method 'click'");
    target.news = finder.castView(view, R.id.news, "field 'news'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huanjiao, "field 'huanjiao' and method 'click'");
    target.huanjiao = finder.castView(view, R.id.huanjiao, "field 'huanjiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.kefu = null;
    target.tuwen = null;
    target.chatimg = null;
    target.phoneimg = null;
    target.celllay = null;
    target.videoimg = null;
    target.videolay = null;
    target.news = null;
    target.huanjiao = null;
  }
}
