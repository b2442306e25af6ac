/*
 * Assigns the toolbar and the two protocol rows of AccountProrocolActivity from a layout source,
 * casting each view to its field type, and returns an Unbinder that nulls the same three fields
 * once. Lookup fails with the quoted field description if an id is missing from the layout, and a
 * second unbind throws.
 */
package com.apple.netcar.driver.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class AccountProrocolActivity$$ViewBinder<T extends AccountProrocolActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AccountProrocolUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_protocol_soft, "field 'accountProtocolSoft'");
    target.accountProtocolSoft = finder.castView(view, R.id.account_protocol_soft, "field 'accountProtocolSoft'");
    view = finder.findRequiredView(source, R.id.account_protocol_taxi, "field 'accountProtocolTaxi'");
    target.accountProtocolTaxi = finder.castView(view, R.id.account_protocol_taxi, "field 'accountProtocolTaxi'");
    return unbinder;
  }

  protected AccountProrocolUnbinder<T> createUnbinder(T target) {
    return new AccountProrocolUnbinder<T>(target);
  }

  protected static class AccountProrocolUnbinder<T extends AccountProrocolActivity> implements Unbinder {
    private T target;

    protected AccountProrocolUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after clearing marks the unbinder as used, which is what this check
      // detects.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Keep in step with bind: any field bound above but not cleared here keeps its view after
     * unbind.
     */
    protected void clearFields(T target) {
      target.toolbar = null;
      target.accountProtocolSoft = null;
      target.accountProtocolTaxi = null;
    }
  }
}
