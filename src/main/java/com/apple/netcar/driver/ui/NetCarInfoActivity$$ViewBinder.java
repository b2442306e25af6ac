/*
 * Binds each view field of NetCarInfoActivity to the view with the matching resource id, and later
 * clears those fields. bind looks up every id through the Finder on the given source, casts the
 * view to the field's declared type and stores it on the target. It then returns an
 * ActivityUnbinder holding that target. Calling unbind on it nulls the same fields and drops the
 * target, so each bind allows a single unbind.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

/**
 * T is bounded by NetCarInfoActivity so a subclass of that activity can reuse these bindings, and
 * because this class shares its package it can write the activity's package-private fields
 * directly.
 */
public class NetCarInfoActivity$$ViewBinder<T extends com.apple.netcar.driver.ui.NetCarInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is only returned after every lookup succeeds.
    // If a required view is missing, findRequiredView throws, and the fields assigned before that
    // point stay set on the target.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each line pairs a required lookup with a cast. The quoted text names the field in the
    // exception raised when the id is absent or the view has the wrong type, and the line order
    // only decides which fields are already set when that happens.
    target.xszUpDown = finder.castView(finder.findRequiredView(source, R.id.xsz_up_down, "field 'xszUpDown'"), R.id.xsz_up_down, "field 'xszUpDown'");
    target.xszxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.xszxx_title_lin, "field 'xszxxTitleLin'"), R.id.xszxx_title_lin, "field 'xszxxTitleLin'");
    target.driverName = finder.castView(finder.findRequiredView(source, R.id.driver_name, "field 'driverName'"), R.id.driver_name, "field 'driverName'");
    target.businessType = finder.castView(finder.findRequiredView(source, R.id.business_type, "field 'businessType'"), R.id.business_type, "field 'businessType'");
    target.carBrand = finder.castView(finder.findRequiredView(source, R.id.car_brand, "field 'carBrand'"), R.id.car_brand, "field 'carBrand'");
    target.carType = finder.castView(finder.findRequiredView(source, R.id.car_type, "field 'carType'"), R.id.car_type, "field 'carType'");
    target.carColor = finder.castView(finder.findRequiredView(source, R.id.car_color, "field 'carColor'"), R.id.car_color, "field 'carColor'");
    target.carLicenseNumber = finder.castView(finder.findRequiredView(source, R.id.car_license_number, "field 'carLicenseNumber'"), R.id.car_license_number, "field 'carLicenseNumber'");
    target.firstRegisterLicenseDate = finder.castView(finder.findRequiredView(source, R.id.first_register_license_date, "field 'firstRegisterLicenseDate'"), R.id.first_register_license_date, "field 'firstRegisterLicenseDate'");
    target.vehicleIdentificationNumber = finder.castView(finder.findRequiredView(source, R.id.vehicle_identification_number, "field 'vehicleIdentificationNumber'"), R.id.vehicle_identification_number, "field 'vehicleIdentificationNumber'");
    target.engineNumber = finder.castView(finder.findRequiredView(source, R.id.engine_number, "field 'engineNumber'"), R.id.engine_number, "field 'engineNumber'");
    target.drivingLicenseNumber = finder.castView(finder.findRequiredView(source, R.id.driving_license_number, "field 'drivingLicenseNumber'"), R.id.driving_license_number, "field 'drivingLicenseNumber'");
    target.xszImage = finder.castView(finder.findRequiredView(source, R.id.xsz_image, "field 'xszImage'"), R.id.xsz_image, "field 'xszImage'");
    target.xszxxLin = finder.castView(finder.findRequiredView(source, R.id.xszxx_lin, "field 'xszxxLin'"), R.id.xszxx_lin, "field 'xszxxLin'");
    target.cldjzUpDown = finder.castView(finder.findRequiredView(source, R.id.cldjz_up_down, "field 'cldjzUpDown'"), R.id.cldjz_up_down, "field 'cldjzUpDown'");
    target.cldjzxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.cldjzxx_title_lin, "field 'cldjzxxTitleLin'"), R.id.cldjzxx_title_lin, "field 'cldjzxxTitleLin'");
    target.cldjzImage = finder.castView(finder.findRequiredView(source, R.id.cldjz_image, "field 'cldjzImage'"), R.id.cldjz_image, "field 'cldjzImage'");
    target.wycyyzUpDown = finder.castView(finder.findRequiredView(source, R.id.wycyyz_up_down, "field 'wycyyzUpDown'"), R.id.wycyyz_up_down, "field 'wycyyzUpDown'");
    target.wycyyxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.wycyyxx_title_lin, "field 'wycyyxxTitleLin'"), R.id.wycyyxx_title_lin, "field 'wycyyxxTitleLin'");
    target.netCarOperationCertificateNumber = finder.castView(finder.findRequiredView(source, R.id.net_car_operation_certificate_number, "field 'netCarOperationCertificateNumber'"), R.id.net_car_operation_certificate_number, "field 'netCarOperationCertificateNumber'");
    target.carRegisterDate = finder.castView(finder.findRequiredView(source, R.id.car_register_date, "field 'carRegisterDate'"), R.id.car_register_date, "field 'carRegisterDate'");
    target.wycyyzImage = finder.castView(finder.findRequiredView(source, R.id.wycyyz_image, "field 'wycyyzImage'"), R.id.wycyyz_image, "field 'wycyyzImage'");
    target.wycyyzLin = finder.castView(finder.findRequiredView(source, R.id.wycyyz_lin, "field 'wycyyzLin'"), R.id.wycyyz_lin, "field 'wycyyzLin'");
    target.bxdUpDown = finder.castView(finder.findRequiredView(source, R.id.bxd_up_down, "field 'bxdUpDown'"), R.id.bxd_up_down, "field 'bxdUpDown'");
    target.bxdTitleLin = finder.castView(finder.findRequiredView(source, R.id.bxd_title_lin, "field 'bxdTitleLin'"), R.id.bxd_title_lin, "field 'bxdTitleLin'");
    target.insurancePolicyNumber = finder.castView(finder.findRequiredView(source, R.id.insurance_policy_number, "field 'insurancePolicyNumber'"), R.id.insurance_policy_number, "field 'insurancePolicyNumber'");
    target.carRegisterEndDate = finder.castView(finder.findRequiredView(source, R.id.car_register_end_date, "field 'carRegisterEndDate'"), R.id.car_register_end_date, "field 'carRegisterEndDate'");
    target.bxdImage = finder.castView(finder.findRequiredView(source, R.id.bxd_image, "field 'bxdImage'"), R.id.bxd_image, "field 'bxdImage'");
    target.bxdLin = finder.castView(finder.findRequiredView(source, R.id.bxd_lin, "field 'bxdLin'"), R.id.bxd_lin, "field 'bxdLin'");
    target.cldjzLin = finder.castView(finder.findRequiredView(source, R.id.cldjz_lin, "field 'cldjzLin'"), R.id.cldjz_lin, "field 'cldjzLin'");
    // The returned unbinder is the caller's only handle for releasing these view references; the
    // binder itself keeps nothing.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own ActivityUnbinder subclass, for example
   * one whose clearFields also nulls extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind; a null target marks the bindings as already released.
   */
  protected static class ActivityUnbinder<T extends com.apple.netcar.driver.ui.NetCarInfoActivity> implements Unbinder {
    private T target;

    /**
     * Protected, so only this binder or a subclass creates it, always with the target that bind
     * filled.
     */
    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, because clearFields reaches them
      // through the target.
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned so the activity stops holding its views after
     * unbinding. A field added to bind needs a matching line here.
     */
    protected void clearFields(T target) {
      target.xszUpDown = null;
      target.xszxxTitleLin = null;
      target.driverName = null;
      target.businessType = null;
      target.carBrand = null;
      target.carType = null;
      target.carColor = null;
      target.carLicenseNumber = null;
      target.firstRegisterLicenseDate = null;
      target.vehicleIdentificationNumber = null;
      target.engineNumber = null;
      target.drivingLicenseNumber = null;
      target.xszImage = null;
      target.xszxxLin = null;
      target.cldjzUpDown = null;
      target.cldjzxxTitleLin = null;
      target.cldjzImage = null;
      target.wycyyzUpDown = null;
      target.wycyyxxTitleLin = null;
      target.netCarOperationCertificateNumber = null;
      target.carRegisterDate = null;
      target.wycyyzImage = null;
      target.wycyyzLin = null;
      target.bxdUpDown = null;
      target.bxdTitleLin = null;
      target.insurancePolicyNumber = null;
      target.carRegisterEndDate = null;
      target.bxdImage = null;
      target.bxdLin = null;
      target.cldjzLin = null;
    }
  }
}
