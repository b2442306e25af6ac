/*
 * Connects each view field of an order row holder to its view in the row layout, and returns an
 * object that later drops those references. bind looks up every id in the source with
 * findRequiredView, casts the view to the field's type and stores it on the holder. The returned
 * unbinder keeps that holder until unbind nulls the same fourteen fields. bind must run before any
 * field is read, and unbind can run only once per bind.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.CircleImageView;

public class SpecialLineOrderAdapter1$SpecialLineOrderHodler$$ViewBinder<T extends SpecialLineOrderAdapter1.SpecialLineOrderHodler> implements ViewBinder<T> {
  /**
   * Each field gets a lookup and then a typed cast, so a missing id or a view of the wrong class
   * fails here at bind time instead of surfacing later in the adapter. The quoted field text only
   * labels the field in the library's error message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created from the same target first, so the returned object clears exactly
    // the holder filled below.
    SpecialLineOrderHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.passenger_image, "field 'passengerImage'");
    target.passengerImage = (CircleImageView) finder.castView(view, R.id.passenger_image, "field 'passengerImage'");
    view = finder.findRequiredView(source, R.id.passenger_name, "field 'passengerName'");
    target.passengerName = (TextView) finder.castView(view, R.id.passenger_name, "field 'passengerName'");
    view = finder.findRequiredView(source, R.id.how_many_people, "field 'howManyPeople'");
    target.howManyPeople = (TextView) finder.castView(view, R.id.how_many_people, "field 'howManyPeople'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = (LinearLayout) finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.cancle_btn, "field 'cancleBtn'");
    target.cancleBtn = (TextView) finder.castView(view, R.id.cancle_btn, "field 'cancleBtn'");
    view = finder.findRequiredView(source, R.id.r1, "field 'r1'");
    target.r1 = (RelativeLayout) finder.castView(view, R.id.r1, "field 'r1'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_order_start, "field 'tvOrderStart'");
    target.tvOrderStart = (TextView) finder.castView(view, R.id.tv_order_start, "field 'tvOrderStart'");
    view = finder.findRequiredView(source, R.id.tv_order_end, "field 'tvOrderEnd'");
    target.tvOrderEnd = (TextView) finder.castView(view, R.id.tv_order_end, "field 'tvOrderEnd'");
    view = finder.findRequiredView(source, R.id.msg_tv, "field 'msgTv'");
    target.msgTv = (TextView) finder.castView(view, R.id.msg_tv, "field 'msgTv'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.add_flow_btn, "field 'addFlowBtn'");
    target.addFlowBtn = (TextView) finder.castView(view, R.id.add_flow_btn, "field 'addFlowBtn'");
    view = finder.findRequiredView(source, R.id.more_image, "field 'moreImage'");
    target.moreImage = (ImageView) finder.castView(view, R.id.more_image, "field 'moreImage'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can override it and supply a different unbinder
   * for the same target.
   */
  protected SpecialLineOrderHolderUnbinder<T> createUnbinder(T target) {
    return new SpecialLineOrderHolderUnbinder<T>(target);
  }

  /**
   * Holds the filled holder until unbind. Its target field also marks whether unbind has already
   * run, since it becomes null only there.
   */
  protected static class SpecialLineOrderHolderUnbinder<T extends SpecialLineOrderAdapter1.SpecialLineOrderHodler> implements Unbinder {
    private T target;

    protected SpecialLineOrderHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference means this unbinder no longer keeps the holder reachable after
      // unbind.
      this.target = null;
    }

    /**
     * Must list the same fields that bind assigns; a field left out here would keep its view
     * referenced after unbind.
     */
    protected void clearFields(T target) {
      target.passengerImage = null;
      target.passengerName = null;
      target.howManyPeople = null;
      target.lin = null;
      target.cancleBtn = null;
      target.r1 = null;
      target.time = null;
      target.tvOrderStart = null;
      target.tvOrderEnd = null;
      target.msgTv = null;
      target.money = null;
      target.addFlowBtn = null;
      target.moreImage = null;
      target.image = null;
    }
  }
}
