/*
 * Fills and clears the view fields of AccountActivity. ButterKnife.bind in the activity leads to
 * bind here, which finds each view by id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets every field back to null.
 */
package com.elrivia.client.view;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the layout has no view with this id; the quoted text names the
        // field in that error.
        target.reuturnimg = finder.castView(finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'"), R.id.reuturnimg, "field 'reuturnimg'");
        target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.rightimg = finder.castView(finder.findRequiredView(source, R.id.rightimg, "field 'rightimg'"), R.id.rightimg, "field 'rightimg'");
        target.balence = finder.castView(finder.findRequiredView(source, R.id.balence, "field 'balence'"), R.id.balence, "field 'balence'");
        target.income = finder.castView(finder.findRequiredView(source, R.id.income, "field 'income'"), R.id.income, "field 'income'");
        target.lose = finder.castView(finder.findRequiredView(source, R.id.lose, "field 'lose'"), R.id.lose, "field 'lose'");
        target.detaillist = finder.castView(finder.findRequiredView(source, R.id.detaillist, "field 'detaillist'"), R.id.detaillist, "field 'detaillist'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        // Setting every field to null drops the target's references to its views.
        target.reuturnimg = null;
        target.textView = null;
        target.rightimg = null;
        target.balence = null;
        target.income = null;
        target.lose = null;
        target.detaillist = null;
    }
}
