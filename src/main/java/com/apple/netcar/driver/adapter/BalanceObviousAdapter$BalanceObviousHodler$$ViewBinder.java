/*
 * Binds the three TextView fields of a BalanceObviousHodler to views in its row and returns an
 * Unbinder that later clears them. bind looks up each view by id. The returned object may be
 * unbound only once.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class BalanceObviousAdapter$BalanceObviousHodler$$ViewBinder<T extends BalanceObviousAdapter.BalanceObviousHodler>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent, so the row
    // must contain tv_detail, create_time and tv_money.
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    return unbinder;
  }

  protected BalanceObviousHolderUnbinder<T> createUnbinder(T target) {
    return new BalanceObviousHolderUnbinder<T>(target);
  }

  protected static class BalanceObviousHolderUnbinder<T extends BalanceObviousAdapter.BalanceObviousHodler> implements Unbinder {
    private T target;

    protected BalanceObviousHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvDetail = null;
      target.createTime = null;
      target.tvMoney = null;
    }
  }
}
