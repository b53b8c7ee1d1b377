/*
 * Binds the update screen's five views into the activity's fields and clears them again. bind
 * looks up each view by its id and casts it to the type of the field it fills. unbind nulls the
 * same five fields, so the activity no longer holds those views after unbinding.
 */
package com.elrivia.client.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class UpdateActivity$$ViewBinder<T extends com.elrivia.client.view.UpdateActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the layout lacks
        // this id, so a renamed id shows up at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
        //这里泛型强转下
        target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = finder.castView(view, R.id.edit, "field 'edit'");
        view = finder.findRequiredView(source, R.id.disb, "field 'disb'");
        target.disb = finder.castView(view, R.id.disb, "field 'disb'");
        view = finder.findRequiredView(source, R.id.good, "field 'good'");
        target.good = finder.castView(view, R.id.good, "field 'good'");
    }

    /**
     * Clears every field that bind set, and no others.
     */
    @Override
    public void unbind(T target) {
        target.reuturnimg = null;
        target.textView = null;
        target.edit = null;
        target.disb = null;
        target.good = null;
    }
}
