/*
 * Binds the fourteen views of the consultation detail layout into InquityLogDeAvtivity's fields
 * and nulls them on unbind. bind resolves each id from the source with findRequiredView and casts
 * it to the declared type. unbind mirrors that list.
 */
package com.elrivia.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrivia.client.R;

public class InquityLogDeAvtivity$$ViewBinder<T extends InquityLogDeAvtivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, and each result is assigned to its field before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.reuturnimg, "field 'reuturnimg'");
    target.reuturnimg = finder.<ImageView>castView(view, R.id.reuturnimg, "field 'reuturnimg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.<TextView>castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.<TextView>castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.<TextView>castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.<TextView>castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.yuyuetime, "field 'yuyuetime'");
    target.yuyuetime = finder.<TextView>castView(view, R.id.yuyuetime, "field 'yuyuetime'");
    view = finder.findRequiredView(source, R.id.disb, "field 'disb'");
    target.disb = finder.<TextView>castView(view, R.id.disb, "field 'disb'");
    // p1, p2 and p3 are the three fixed image slots that the activity fills from the pictures
    // extra; the layout offers no more than three.
    view = finder.findRequiredView(source, R.id.p1, "field 'p1'");
    target.p1 = finder.<ImageView>castView(view, R.id.p1, "field 'p1'");
    view = finder.findRequiredView(source, R.id.p2, "field 'p2'");
    target.p2 = finder.<ImageView>castView(view, R.id.p2, "field 'p2'");
    view = finder.findRequiredView(source, R.id.p3, "field 'p3'");
    target.p3 = finder.<ImageView>castView(view, R.id.p3, "field 'p3'");
    // The two LinearLayouts are bound here, but the activity code only declares them and never
    // reads them after binding.
    view = finder.findRequiredView(source, R.id.pictures, "field 'pictures'");
    target.pictures = finder.<LinearLayout>castView(view, R.id.pictures, "field 'pictures'");
    view = finder.findRequiredView(source, R.id.lay1, "field 'lay1'");
    target.lay1 = finder.<LinearLayout>castView(view, R.id.lay1, "field 'lay1'");
    // affirm is the view whose click starts the chat with the patient.
    view = finder.findRequiredView(source, R.id.affirm, "field 'affirm'");
    target.affirm = finder.<TextView>castView(view, R.id.affirm, "field 'affirm'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here; the two lists must stay identical when views are
    // added.
    target.reuturnimg = null;
    target.textView = null;
    target.orderState = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.yuyuetime = null;
    target.disb = null;
    target.p1 = null;
    target.p2 = null;
    target.p3 = null;
    target.pictures = null;
    target.lay1 = null;
    target.affirm = null;
  }
}
