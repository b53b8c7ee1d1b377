/*
 * Assigns AddActivity's view fields from the layout when ButterKnife.bind runs in onCreate, and
 * clears them again in unbind. Each view is looked up by id, required to exist and cast to its
 * field's type.
 */
package com.elrivia.client.view;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class AddActivity$$ViewBinder<T extends AddActivity> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.reuturnimg = finder.castView(finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'"), R.id.reuturnimg, "field 'reuturnimg'");
        target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.edit = finder.castView(finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
        target.hosname = finder.castView(finder.findRequiredView(source, R.id.hosname, "field 'hosname'"), R.id.hosname, "field 'hosname'");
        target.child = finder.castView(finder.findRequiredView(source, R.id.child, "field 'child'"), R.id.child, "field 'child'");
        // The field tips is found under the id tip; the quoted name in the error text is the
        // field's, not the id's.
        target.tips = finder.castView(finder.findRequiredView(source, R.id.tip, "field 'tips'"), R.id.tip, "field 'tips'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        // Setting every field to null drops the target's references to its views.
        target.reuturnimg = null;
        target.textView = null;
        target.edit = null;
        target.hosname = null;
        target.child = null;
        target.tips = null;
    }
}
