/*
 * Connects the six view fields of the driver profile screen to the views in its layout by id, and
 * returns an object that later sets those same fields back to null. bind looks up each view in
 * source, casts it to the field's type and stores it on target. The returned unbinder keeps target
 * until unbind clears it. Binding and clearing must stay in matching pairs: every field bound here
 * needs a null line in unbindFields.
 */
package com.apple.netcar.driver.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class TaxiDriverInfoActivity$$ViewBinder<T extends TaxiDriverInfoActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TaxiDriverInfoActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field description, if the id is absent from
    // source, so each of these views must exist in the layout; the single view variable is reused
    // for every lookup.
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driver_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.driver_identity_card, "field 'driverIdentityCard'");
    target.driverIdentityCard = finder.castView(view, R.id.driver_identity_card, "field 'driverIdentityCard'");
    view = finder.findRequiredView(source, R.id.id_card_zm_image, "field 'idCardZmImage'");
    target.idCardZmImage = finder.castView(view, R.id.id_card_zm_image, "field 'idCardZmImage'");
    view = finder.findRequiredView(source, R.id.id_card_fm_image, "field 'idCardFmImage'");
    target.idCardFmImage = finder.castView(view, R.id.id_card_fm_image, "field 'idCardFmImage'");
    view = finder.findRequiredView(source, R.id.service_certification_code, "field 'serviceCertificationCode'");
    target.serviceCertificationCode = finder.castView(view, R.id.service_certification_code, "field 'serviceCertificationCode'");
    view = finder.findRequiredView(source, R.id.cyzgz_image, "field 'cyzgzImage'");
    target.cyzgzImage = finder.castView(view, R.id.cyzgz_image, "field 'cyzgzImage'");
    return unbinder;
  }

  /**
   * Being protected, this can be overridden to return an unbinder that also clears further fields.
   */
  protected TaxiDriverInfoActivityUnbinder<T> createUnbinder(T target) {
    return new TaxiDriverInfoActivityUnbinder<T>(target);
  }

  protected static class TaxiDriverInfoActivityUnbinder<T extends TaxiDriverInfoActivity> implements Unbinder {
    private T target;

    protected TaxiDriverInfoActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.driverName = null;
      target.driverIdentityCard = null;
      target.idCardZmImage = null;
      target.idCardFmImage = null;
      target.serviceCertificationCode = null;
      target.cyzgzImage = null;
    }
  }
}
