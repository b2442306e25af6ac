/*
 * Copies nineteen views from a layout into the matching fields of a NetCarDriverInfoActivity, and
 * later clears them. bind looks up each view by resource id in source, casts it to the field's
 * type and stores it on the target. It then returns an unbinder holding the same target. Calling
 * unbind sets all nineteen fields back to null and drops the reference, so it works once and a
 * second call throws. The ids and field names here must stay in step with the activity's @BindView
 * fields and its layout.
 */
package com.apple.netcar.driver.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

/**
 * The type parameter lets a subclass of the activity reuse these bindings; every field assigned
 * here must be non-private in the activity for the assignments to compile.
 */
public class NetCarDriverInfoActivity$$ViewBinder<T extends NetCarDriverInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after all nineteen lookups
    // succeed; if one throws, the caller gets no unbinder and fields already set stay assigned.
    NetCarDriverInfoActivity$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field name when the id is absent from source, and
    // castView fails when the view is not of the field's type, so a layout change that drops or
    // retypes a view breaks here rather than later as a null.
    view = finder.findRequiredView(source, R.id.sfzxx_up_down, "field 'sfzxxUpDown'");
    target.sfzxxUpDown = finder.castView(view, R.id.sfzxx_up_down, "field 'sfzxxUpDown'");
    view = finder.findRequiredView(source, R.id.sfzxx_title_lin, "field 'sfzxxTitleLin'");
    target.sfzxxTitleLin = finder.castView(view, R.id.sfzxx_title_lin, "field 'sfzxxTitleLin'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.driver_identity_card, "field 'driverIdentityCard'");
    target.driverIdentityCard = finder.castView(view, R.id.driver_identity_card, "field 'driverIdentityCard'");
    view = finder.findRequiredView(source, R.id.driver_address, "field 'driverAddress'");
    target.driverAddress = finder.castView(view, R.id.driver_address, "field 'driverAddress'");
    view = finder.findRequiredView(source, R.id.id_card_zm_image, "field 'idCardZmImage'");
    target.idCardZmImage = finder.castView(view, R.id.id_card_zm_image, "field 'idCardZmImage'");
    view = finder.findRequiredView(source, R.id.id_card_fm_image, "field 'idCardFmImage'");
    target.idCardFmImage = finder.castView(view, R.id.id_card_fm_image, "field 'idCardFmImage'");
    view = finder.findRequiredView(source, R.id.sfzxx_lin, "field 'sfzxxLin'");
    target.sfzxxLin = finder.castView(view, R.id.sfzxx_lin, "field 'sfzxxLin'");
    view = finder.findRequiredView(source, R.id.jszxx_up_down, "field 'jszxxUpDown'");
    target.jszxxUpDown = finder.castView(view, R.id.jszxx_up_down, "field 'jszxxUpDown'");
    view = finder.findRequiredView(source, R.id.jszxx_title_lin, "field 'jszxxTitleLin'");
    target.jszxxTitleLin = finder.castView(view, R.id.jszxx_title_lin, "field 'jszxxTitleLin'");
    view = finder.findRequiredView(source, R.id.jsz_code, "field 'jszCode'");
    target.jszCode = finder.castView(view, R.id.jsz_code, "field 'jszCode'");
    view = finder.findRequiredView(source, R.id.jsz_date, "field 'jszDate'");
    target.jszDate = finder.castView(view, R.id.jsz_date, "field 'jszDate'");
    view = finder.findRequiredView(source, R.id.jsz_image, "field 'jszImage'");
    target.jszImage = finder.castView(view, R.id.jsz_image, "field 'jszImage'");
    view = finder.findRequiredView(source, R.id.jszxx_lin, "field 'jszxxLin'");
    target.jszxxLin = finder.castView(view, R.id.jszxx_lin, "field 'jszxxLin'");
    view = finder.findRequiredView(source, R.id.wyczxx_up_down, "field 'wyczxxUpDown'");
    target.wyczxxUpDown = finder.castView(view, R.id.wyczxx_up_down, "field 'wyczxxUpDown'");
    view = finder.findRequiredView(source, R.id.wyczxx_title_lin, "field 'wyczxxTitleLin'");
    target.wyczxxTitleLin = finder.castView(view, R.id.wyczxx_title_lin, "field 'wyczxxTitleLin'");
    view = finder.findRequiredView(source, R.id.wycz_code, "field 'wyczCode'");
    target.wyczCode = finder.castView(view, R.id.wycz_code, "field 'wyczCode'");
    view = finder.findRequiredView(source, R.id.wycz_image, "field 'wyczImage'");
    target.wyczImage = finder.castView(view, R.id.wycz_image, "field 'wyczImage'");
    view = finder.findRequiredView(source, R.id.wyczxx_lin, "field 'wyczxxLin'");
    target.wyczxxLin = finder.castView(view, R.id.wyczxx_lin, "field 'wyczxxLin'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own ViewUnbinder, so its extra fields get
   * cleared as well.
   */
  protected NetCarDriverInfoActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new NetCarDriverInfoActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  /**
   * Holds the target between bind and unbind; a null target doubles as the already-unbound flag.
   */
  protected static class ViewUnbinder<T extends NetCarDriverInfoActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Second and later calls end here, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, in the same order; an override should call this so
     * these stay cleared.
     */
    protected void unbindViews(T target) {
      target.sfzxxUpDown = null;
      target.sfzxxTitleLin = null;
      target.driverName = null;
      target.driverIdentityCard = null;
      target.driverAddress = null;
      target.idCardZmImage = null;
      target.idCardFmImage = null;
      target.sfzxxLin = null;
      target.jszxxUpDown = null;
      target.jszxxTitleLin = null;
      target.jszCode = null;
      target.jszDate = null;
      target.jszImage = null;
      target.jszxxLin = null;
      target.wyczxxUpDown = null;
      target.wyczxxTitleLin = null;
      target.wyczCode = null;
      target.wyczImage = null;
      target.wyczxxLin = null;
    }
  }
}
