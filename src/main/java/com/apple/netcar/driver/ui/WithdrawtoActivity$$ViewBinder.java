package com.apple.netcar.driver.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class WithdrawtoActivity$$ViewBinder<T extends WithdrawtoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    WithdrawtoUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.may_total_amount, "field 'mayTotalAmountTv'");
    target.mayTotalAmountTv = finder.castView(view, R.id.may_total_amount, "field 'mayTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.freeze_total_amount, "field 'freezeTotalAmountTv'");
    target.freezeTotalAmountTv = finder.castView(view, R.id.freeze_total_amount, "field 'freezeTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.bank_lin, "field 'bankLin'");
    target.bankLin = finder.castView(view, R.id.bank_lin, "field 'bankLin'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.amount_et, "field 'amountEt'");
    target.amountEt = finder.castView(view, R.id.amount_et, "field 'amountEt'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    return unbinder;
  }

  protected WithdrawtoUnbinder<T> createUnbinder(T target) {
    return new WithdrawtoUnbinder<T>(target);
  }

  protected static class WithdrawtoUnbinder<T extends WithdrawtoActivity> implements Unbinder {
    private T target;

    protected WithdrawtoUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mayTotalAmountTv = null;
      target.freezeTotalAmountTv = null;
      target.bankLin = null;
      target.bankName = null;
      target.amountEt = null;
      target.btnWithdraw = null;
    }
  }
}
