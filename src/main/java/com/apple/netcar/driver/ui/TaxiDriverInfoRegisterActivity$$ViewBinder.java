/*
 * Binds the seven views of the driver registration form, the same six as the profile screen plus
 * the next button, from a layout into the activity's fields, and returns an unbinder that nulls
 * them again. Each lookup pairs findRequiredView with castView, so a missing id or a view of the
 * wrong type stops binding, with the quoted field name in the error. unbindFields must list every
 * field bound here, btnNext included.
 */
package com.apple.netcar.driver.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class TaxiDriverInfoRegisterActivity$$ViewBinder<T extends TaxiDriverInfoRegisterActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TaxiDriverInfoRegisterActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    // btnNext is the extra view this form needs; initData calls setOnClickListener on it directly,
    // so it must be bound before that runs.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder; an override returning a subclass can clear more
   * fields.
   */
  protected TaxiDriverInfoRegisterActivityUnbinder<T> createUnbinder(T target) {
    return new TaxiDriverInfoRegisterActivityUnbinder<T>(target);
  }

  protected static class TaxiDriverInfoRegisterActivityUnbinder<T extends TaxiDriverInfoRegisterActivity> implements Unbinder {
    private T target;

    protected TaxiDriverInfoRegisterActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: target is cleared after the first call, so a second call
      // throws.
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
      target.btnNext = null;
    }
  }
}
