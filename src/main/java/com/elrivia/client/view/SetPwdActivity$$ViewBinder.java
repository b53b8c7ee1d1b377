/*
 * Binds the eight view fields of SetPwdActivity to the views with matching ids in the given
 * source, and clears them again on unbind. Each view is found with findRequiredView and then cast
 * by castView to the declared field type. The "field '...'" text only names the field in the error
 * raised when a view is absent or of the wrong type.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step finds the view by id and then assigns it after a cast. A layout that lacks any of
     * these ids fails here, before the activity reads the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
        target.reuturnimg = finder.castView(view, R.id.reuturnimg, "field 'reuturnimg'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.checknum, "field 'checknum'");
        target.checknum = finder.castView(view, R.id.checknum, "field 'checknum'");
        view = finder.findRequiredView(source, R.id.check, "field 'check'");
        target.check = finder.castView(view, R.id.check, "field 'check'");
        view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
        target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
        view = finder.findRequiredView(source, R.id.pwd1, "field 'pwd1'");
        target.pwd1 = finder.castView(view, R.id.pwd1, "field 'pwd1'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    }

    /**
     * Sets all eight fields to null so the activity no longer holds references to its views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.reuturnimg = null;
        target.textView = null;
        target.phone = null;
        target.checknum = null;
        target.check = null;
        target.pwd = null;
        target.pwd1 = null;
        target.submit = null;
    }
}
