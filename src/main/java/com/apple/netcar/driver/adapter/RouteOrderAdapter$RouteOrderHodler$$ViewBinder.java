/*
 * Binds the eight view fields of a RouteOrderAdapter.RouteOrderHodler from its item view and
 * returns an Unbinder that nulls them again. bind creates the unbinder first, then pairs
 * findRequiredView with castView for each id, so the returned object clears exactly the fields
 * just set. unbind works once and throws IllegalStateException on a second call, because it drops
 * its target.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class RouteOrderAdapter$RouteOrderHodler$$ViewBinder<T extends RouteOrderAdapter.RouteOrderHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: a layout missing any of these ids fails the bind with the quoted
    // field name. castView fails if a view is not the field's type; for example, lin_pay must be a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_start, "field 'tvOrderStart'");
    target.tvOrderStart = finder.castView(view, R.id.tv_order_start, "field 'tvOrderStart'");
    view = finder.findRequiredView(source, R.id.tv_order_end, "field 'tvOrderEnd'");
    target.tvOrderEnd = finder.castView(view, R.id.tv_order_end, "field 'tvOrderEnd'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_pay_money, "field 'orderPayMoney'");
    target.orderPayMoney = finder.castView(view, R.id.order_pay_money, "field 'orderPayMoney'");
    view = finder.findRequiredView(source, R.id.order_paystatusflag, "field 'orderPaystatusflag'");
    target.orderPaystatusflag = finder.castView(view, R.id.order_paystatusflag, "field 'orderPaystatusflag'");
    view = finder.findRequiredView(source, R.id.lin_pay, "field 'linPay'");
    target.linPay = finder.castView(view, R.id.lin_pay, "field 'linPay'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.order_type, "field 'orderType'");
    return unbinder;
  }

  protected RouteOrderHolderUnbinder<T> createUnbinder(T target) {
    return new RouteOrderHolderUnbinder<T>(target);
  }

  protected static class RouteOrderHolderUnbinder<T extends RouteOrderAdapter.RouteOrderHodler> implements Unbinder {
    private T target;

    protected RouteOrderHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls the same eight fields that bind assigned, so the holder no longer keeps its views. Any
     * field added to bind needs a matching line here.
     */
    protected void clearFields(T target) {
      target.tvOrderTime = null;
      target.tvOrderStart = null;
      target.tvOrderEnd = null;
      target.tvOrderStatus = null;
      target.orderPayMoney = null;
      target.orderPaystatusflag = null;
      target.linPay = null;
      target.orderType = null;
    }
  }
}
