/*
 * Fills the eight view fields of AccountBalanceActivity from a layout source and returns an
 * Unbinder that later nulls those same fields. bind looks up each id through the Finder, which
 * fails with the quoted field description when the view is absent, and then casts the view to the
 * field's declared type. createUnbinder runs first, so the returned object already holds the
 * target. The unbinder can be used once, and a second unbind call throws.
 */
package com.apple.netcar.driver.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.cjj.MaterialRefreshLayout;

public class AccountBalanceActivity$$ViewBinder<T extends AccountBalanceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AccountBalanceUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.my_bank, "field 'myBank'");
    target.myBank = finder.castView(view, R.id.my_bank, "field 'myBank'");
    view = finder.findRequiredView(source, R.id.tx_re, "field 'txRe'");
    target.txRe = finder.castView(view, R.id.tx_re, "field 'txRe'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.error_image, "field 'errorImage'");
    target.errorImage = finder.castView(view, R.id.error_image, "field 'errorImage'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'");
    target.linHint = finder.castView(view, R.id.lin_hint, "field 'linHint'");
    view = finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'");
    target.refreshInfo = finder.castView(view, R.id.refresh_info, "field 'refreshInfo'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type that clears further fields.
   */
  protected AccountBalanceUnbinder<T> createUnbinder(T target) {
    return new AccountBalanceUnbinder<T>(target);
  }

  protected static class AccountBalanceUnbinder<T extends AccountBalanceActivity> implements Unbinder {
    private T target;

    protected AccountBalanceUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the used flag: it is nulled after clearing, so a second unbind call
      // throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must name the same fields that bind assigns; a field left out here keeps its view reference
     * after unbind.
     */
    protected void clearFields(T target) {
      target.balance = null;
      target.myBank = null;
      target.txRe = null;
      target.recyclerview = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
      target.refreshInfo = null;
    }
  }
}
