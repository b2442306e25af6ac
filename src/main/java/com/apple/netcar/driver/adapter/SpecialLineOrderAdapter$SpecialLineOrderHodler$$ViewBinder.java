/*
 * Binds and clears the sixteen views of a SpecialLineOrderAdapter row holder. bind looks each id
 * up in the source, casts the view to the target field's type and stores it, then returns an
 * unbinder holding the same target. unbind nulls every field through clearViews and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.CircleImageView;

public class SpecialLineOrderAdapter$SpecialLineOrderHodler$$ViewBinder<T extends SpecialLineOrderAdapter.SpecialLineOrderHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder, so a
    // subclass can supply its own unbinder type.
    SpecialLineOrderHodlerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call fails with the quoted field name when the id is absent from the
    // inflated row. castView fails the same way if the view's class does not match the field; for
    // example, lin must be a LinearLayout and r1 a RelativeLayout.
    view = finder.findRequiredView(source, R.id.line_name, "field 'lineName'");
    target.lineName = finder.castView(view, R.id.line_name, "field 'lineName'");
    view = finder.findRequiredView(source, R.id.from_address, "field 'fromAddress'");
    target.fromAddress = finder.castView(view, R.id.from_address, "field 'fromAddress'");
    view = finder.findRequiredView(source, R.id.to_address, "field 'toAddress'");
    target.toAddress = finder.castView(view, R.id.to_address, "field 'toAddress'");
    view = finder.findRequiredView(source, R.id.passenger_image, "field 'passengerImage'");
    target.passengerImage = finder.castView(view, R.id.passenger_image, "field 'passengerImage'");
    view = finder.findRequiredView(source, R.id.passenger_name, "field 'passengerName'");
    target.passengerName = finder.castView(view, R.id.passenger_name, "field 'passengerName'");
    view = finder.findRequiredView(source, R.id.how_many_people, "field 'howManyPeople'");
    target.howManyPeople = finder.castView(view, R.id.how_many_people, "field 'howManyPeople'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.r1, "field 'r1'");
    target.r1 = finder.castView(view, R.id.r1, "field 'r1'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_order_start, "field 'tvOrderStart'");
    target.tvOrderStart = finder.castView(view, R.id.tv_order_start, "field 'tvOrderStart'");
    view = finder.findRequiredView(source, R.id.tv_order_end, "field 'tvOrderEnd'");
    target.tvOrderEnd = finder.castView(view, R.id.tv_order_end, "field 'tvOrderEnd'");
    view = finder.findRequiredView(source, R.id.shaohua, "field 'shaohua'");
    target.shaohua = finder.castView(view, R.id.shaohua, "field 'shaohua'");
    view = finder.findRequiredView(source, R.id.timer_tv, "field 'timerTv'");
    target.timerTv = finder.castView(view, R.id.timer_tv, "field 'timerTv'");
    view = finder.findRequiredView(source, R.id.reject_btn, "field 'rejectBtn'");
    target.rejectBtn = finder.castView(view, R.id.reject_btn, "field 'rejectBtn'");
    view = finder.findRequiredView(source, R.id.affirm_btn, "field 'affirmBtn'");
    target.affirmBtn = finder.castView(view, R.id.affirm_btn, "field 'affirmBtn'");
    return unbinder;
  }

  /**
   * Protected factory that bind calls once per binding; subclasses may return a subclass of the
   * unbinder.
   */
  protected SpecialLineOrderHodlerUnbinder<T> createUnbinder(T target) {
    return new SpecialLineOrderHodlerUnbinder<>(target);
  }

  /**
   * Holds the target between bind and unbind; unbind is final, so subclasses can change only what
   * clearViews resets.
   */
  protected static class SpecialLineOrderHodlerUnbinder<T extends SpecialLineOrderAdapter.SpecialLineOrderHodler> implements Unbinder {
    private T target;

    protected SpecialLineOrderHodlerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so this check turns a repeated call into an error
      // rather than a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null the same set of fields that bind assigns; a field bound but not cleared here keeps
     * its view alive after unbind.
     */
    protected void clearViews(T target) {
      target.lineName = null;
      target.fromAddress = null;
      target.toAddress = null;
      target.passengerImage = null;
      target.passengerName = null;
      target.howManyPeople = null;
      target.lin = null;
      target.money = null;
      target.r1 = null;
      target.time = null;
      target.tvOrderStart = null;
      target.tvOrderEnd = null;
      target.shaohua = null;
      target.timerTv = null;
      target.rejectBtn = null;
      target.affirmBtn = null;
    }
  }
}
