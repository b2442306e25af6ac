/*
 * Assigns each view field of NetCarDriverInfoRegisterActivity from the layout and clears the same
 * fields later. bind looks up every required id in source through the Finder, casts the view to
 * the field's declared type and stores it on the target. It then returns a ViewUnbinder holding
 * that target, and calling unbind on it nulls the same twenty-one fields that bind set, so the two
 * lists must be edited together.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class NetCarDriverInfoRegisterActivity$$ViewBinder<T extends NetCarDriverInfoRegisterActivity> implements ViewBinder<T> {
  /**
   * Keeps the bound target only until unbind runs; a null target marks the bindings as already
   * cleared.
   */
  protected static class ViewUnbinder<T extends com.apple.netcar.driver.ui.NetCarDriverInfoRegisterActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the null check and the reset always wrap unbindViews; a second call throws
     * IllegalStateException instead of touching the target again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Releases the unbinder's reference to the activity, and also makes any later unbind call
      // fail the check above.
      target = null;
    }

    /**
     * Overridable so a subclass can clear extra fields; it runs while target is still set, before
     * the reference is dropped.
     */
    protected void unbindViews(T target) {
      target.sfzxxUpDown = null;
      target.driverName = null;
      target.driverIdentityCard = null;
      target.driverAddress = null;
      target.idCardZmImage = null;
      target.idCardFmImage = null;
      target.sfzxxLin = null;
      target.jszxxUpDown = null;
      target.jszCode = null;
      target.jszDate = null;
      target.jszDateLin = null;
      target.jszImage = null;
      target.jszxxLin = null;
      target.wyczxxUpDown = null;
      target.wyczCode = null;
      target.wyczImage = null;
      target.wyczxxLin = null;
      target.btnNext = null;
      target.sfzxxTitleLin = null;
      target.jszxxTitleLin = null;
      target.wyczxxTitleLin = null;
    }
  }

  /**
   * Every lookup here is required. A missing id or a view of the wrong type throws, with the
   * quoted field name in the error message, so binding stops at the first failing field and the
   * remaining fields stay unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it reaches the caller only when all
    // twenty-one lookups succeed.
    ViewUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fetches the view by id from source. castView then casts it to the field's
    // type, and gets the id and description again so it can report a type mismatch.
    target.sfzxxUpDown = finder.castView(finder.findRequiredView(source, R.id.sfzxx_up_down, "field 'sfzxxUpDown'"), R.id.sfzxx_up_down, "field 'sfzxxUpDown'");
    target.driverName = finder.castView(finder.findRequiredView(source, R.id.driver_name, "field 'driverName'"), R.id.driver_name, "field 'driverName'");
    target.driverIdentityCard = finder.castView(finder.findRequiredView(source, R.id.driver_identity_card, "field 'driverIdentityCard'"), R.id.driver_identity_card, "field 'driverIdentityCard'");
    target.driverAddress = finder.castView(finder.findRequiredView(source, R.id.driver_address, "field 'driverAddress'"), R.id.driver_address, "field 'driverAddress'");
    target.idCardZmImage = finder.castView(finder.findRequiredView(source, R.id.id_card_zm_image, "field 'idCardZmImage'"), R.id.id_card_zm_image, "field 'idCardZmImage'");
    target.idCardFmImage = finder.castView(finder.findRequiredView(source, R.id.id_card_fm_image, "field 'idCardFmImage'"), R.id.id_card_fm_image, "field 'idCardFmImage'");
    target.sfzxxLin = finder.castView(finder.findRequiredView(source, R.id.sfzxx_lin, "field 'sfzxxLin'"), R.id.sfzxx_lin, "field 'sfzxxLin'");
    target.jszxxUpDown = finder.castView(finder.findRequiredView(source, R.id.jszxx_up_down, "field 'jszxxUpDown'"), R.id.jszxx_up_down, "field 'jszxxUpDown'");
    target.jszCode = finder.castView(finder.findRequiredView(source, R.id.jsz_code, "field 'jszCode'"), R.id.jsz_code, "field 'jszCode'");
    target.jszDate = finder.castView(finder.findRequiredView(source, R.id.jsz_date, "field 'jszDate'"), R.id.jsz_date, "field 'jszDate'");
    target.jszDateLin = finder.castView(finder.findRequiredView(source, R.id.jsz_date_lin, "field 'jszDateLin'"), R.id.jsz_date_lin, "field 'jszDateLin'");
    target.jszImage = finder.castView(finder.findRequiredView(source, R.id.jsz_image, "field 'jszImage'"), R.id.jsz_image, "field 'jszImage'");
    target.jszxxLin = finder.castView(finder.findRequiredView(source, R.id.jszxx_lin, "field 'jszxxLin'"), R.id.jszxx_lin, "field 'jszxxLin'");
    target.wyczxxUpDown = finder.castView(finder.findRequiredView(source, R.id.wyczxx_up_down, "field 'wyczxxUpDown'"), R.id.wyczxx_up_down, "field 'wyczxxUpDown'");
    target.wyczCode = finder.castView(finder.findRequiredView(source, R.id.wycz_code, "field 'wyczCode'"), R.id.wycz_code, "field 'wyczCode'");
    target.wyczImage = finder.castView(finder.findRequiredView(source, R.id.wycz_image, "field 'wyczImage'"), R.id.wycz_image, "field 'wyczImage'");
    target.wyczxxLin = finder.castView(finder.findRequiredView(source, R.id.wyczxx_lin, "field 'wyczxxLin'"), R.id.wyczxx_lin, "field 'wyczxxLin'");
    target.btnNext = finder.castView(finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
    target.sfzxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.sfzxx_title_lin, "field 'sfzxxTitleLin'"), R.id.sfzxx_title_lin, "field 'sfzxxTitleLin'");
    target.jszxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.jszxx_title_lin, "field 'jszxxTitleLin'"), R.id.jszxx_title_lin, "field 'jszxxTitleLin'");
    target.wyczxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.wyczxx_title_lin, "field 'wyczxxTitleLin'"), R.id.wyczxx_title_lin, "field 'wyczxxTitleLin'");

    return unbinder;
  }

  /**
   * Factory hook that lets a subclass binder return a ViewUnbinder subclass, for example one that
   * overrides unbindViews.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
}
