package com.apple.netcar.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class WithdrawCashDetailAdapter$WithdrawCashDetailHodler$$ViewBinder<T extends WithdrawCashDetailAdapter.WithdrawCashDetailHodler>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.apply_time, "field 'applyTime'");
    target.applyTime = finder.castView(view, R.id.apply_time, "field 'applyTime'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    return unbinder;
  }

  protected WithdrawCashDetailHolderUnbinder<T> createUnbinder(T target) {
    return new WithdrawCashDetailHolderUnbinder<T>(target);
  }

  protected static class WithdrawCashDetailHolderUnbinder<T extends WithdrawCashDetailAdapter.WithdrawCashDetailHodler> implements Unbinder {
    private T target;

    protected WithdrawCashDetailHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvBank = null;
      target.tvMoney = null;
      target.applyTime = null;
      target.tvState = null;
    }
  }
}
