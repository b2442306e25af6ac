/*
 * Assigns the eight TextView fields and the linPay LinearLayout of a
 * PendingOrderAdapter.PendingOrderHodler by looking up each id in the row view with
 * findRequiredView and casting the result. The returned Unbinder holds the holder. unbind sets the
 * same nine fields to null in releaseFields and then drops the holder, so a second unbind throws
 * IllegalStateException.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class PendingOrderAdapter$PendingOrderHodler$$ViewBinder<T extends PendingOrderAdapter.PendingOrderHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups but is returned only after all nine succeed. A failed
    // lookup throws first.
    PendingOrderHodlerUnbinder<T> unbinder = createUnbinder(target);
    // Each description string names the field, and findRequiredView uses it in its error when the
    // id is absent from the row.
    target.orderType = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'");
    target.tvOrderStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.personCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.person_count, "field 'personCount'"), R.id.person_count, "field 'personCount'");
    target.tvOrderStart = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_start, "field 'tvOrderStart'"), R.id.tv_order_start, "field 'tvOrderStart'");
    target.tvOrderEnd = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_end, "field 'tvOrderEnd'"), R.id.tv_order_end, "field 'tvOrderEnd'");
    target.orderPayMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_pay_money, "field 'orderPayMoney'"), R.id.order_pay_money, "field 'orderPayMoney'");
    target.orderPaystatusflag = (TextView) finder.castView(finder.findRequiredView(source, R.id.order_paystatusflag, "field 'orderPaystatusflag'"), R.id.order_paystatusflag, "field 'orderPaystatusflag'");
    target.linPay = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_pay, "field 'linPay'"), R.id.lin_pay, "field 'linPay'");
    return unbinder;
  }

  protected PendingOrderHodlerUnbinder<T> createUnbinder(T target) {
    return new PendingOrderHodlerUnbinder<T>(target);
  }

  protected static class PendingOrderHodlerUnbinder<T extends PendingOrderAdapter.PendingOrderHodler> implements Unbinder {
    private T holder;

    protected PendingOrderHodlerUnbinder(T holder) {
      this.holder = holder;
    }

    @Override
    public final void unbind() {
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseFields(holder);
      holder = null;
    }

    /**
     * releaseFields is protected and takes the holder as an argument, so a subclass can release
     * more fields. unbind nulls the holder only after this returns.
     */
    protected void releaseFields(T holder) {
      holder.orderType = null;
      holder.tvOrderStatus = null;
      holder.tvOrderTime = null;
      holder.personCount = null;
      holder.tvOrderStart = null;
      holder.tvOrderEnd = null;
      holder.orderPayMoney = null;
      holder.orderPaystatusflag = null;
      holder.linPay = null;
    }
  }
}
