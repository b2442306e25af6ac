/*
 * Binds five view fields of a BindBankActivity from a source through the Butter Knife Finder, and
 * returns an unbinder that later nulls the same five fields. bind looks up each id as a required
 * view and casts it to the field's declared type. Subclasses can override createUnbinder to supply
 * their own unbinder.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class BindBankActivity$$ViewBinder<T extends BindBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BindBankUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent, so every id here must exist in the bound layout.
    target.driverName = finder.castView(finder.findRequiredView(source, R.id.driver_name, "field 'driverName'"), R.id.driver_name, "field 'driverName'");
    target.bankNumber = finder.castView(finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'"), R.id.bank_number, "field 'bankNumber'");
    target.bankName = finder.castView(finder.findRequiredView(source, R.id.bank_name, "field 'bankName'"), R.id.bank_name, "field 'bankName'");
    target.openBankLin = finder.castView(finder.findRequiredView(source, R.id.open_bank_lin, "field 'openBankLin'"), R.id.open_bank_lin, "field 'openBankLin'");
    target.btnAffirmBind = finder.castView(finder.findRequiredView(source, R.id.btn_affirm_bind, "field 'btnAffirmBind'"), R.id.btn_affirm_bind, "field 'btnAffirmBind'");
    return unbinder;
  }

  protected BindBankUnbinder<T> createUnbinder(T target) {
    return new BindBankUnbinder(target);
  }

  protected static class BindBankUnbinder<T extends BindBankActivity> implements Unbinder {
    private T target;

    protected BindBankUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity keeps no view references after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.driverName = null;
      target.bankNumber = null;
      target.bankName = null;
      target.openBankLin = null;
      target.btnAffirmBind = null;
    }
  }
}
