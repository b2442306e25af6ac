/*
 * Binds the registration activity's view fields to views found in its layout and later clears them
 * again. bind looks up each view by resource ID, casts it to the field's type and writes it into
 * the target, then returns an ActivityUnbinder that holds the same target. Calling unbind on that
 * object sets every field that bind assigned back to null and drops the target reference, so the
 * views are no longer held by the activity. The unbinder can be used only once. Subclasses can
 * change what gets cleared by overriding createUnbinder and unbindViews.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

/**
 * Generic over the activity type, so a subclass of NetCarInfoRegisterActivity can reuse these
 * bindings. Its fields need package access because they are assigned directly.
 */
public class NetCarInfoRegisterActivity$$ViewBinder<T extends NetCarInfoRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, the lookup throws
    // and no unbinder reaches the caller, so a partly bound target has nothing that can clear it.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the ID is not in the source. castView then casts the view to the
    // field's declared type. The "field 'xszUpDown'" description appears in the error message from
    // either step, so a layout change or a wrong type points straight to the field.
    target.xszUpDown = finder.castView(finder.findRequiredView(source, R.id.xsz_up_down, "field 'xszUpDown'"), R.id.xsz_up_down, "field 'xszUpDown'");
    target.driverName = finder.castView(finder.findRequiredView(source, R.id.driver_name, "field 'driverName'"), R.id.driver_name, "field 'driverName'");
    target.comfort = finder.castView(finder.findRequiredView(source, R.id.comfort, "field 'comfort'"), R.id.comfort, "field 'comfort'");
    target.business = finder.castView(finder.findRequiredView(source, R.id.business, "field 'business'"), R.id.business, "field 'business'");
    target.luxury = finder.castView(finder.findRequiredView(source, R.id.luxury, "field 'luxury'"), R.id.luxury, "field 'luxury'");
    // The group is bound on its own, apart from the three radio buttons above. The activity reads
    // the checked button's ID from this group.
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.carBrand = finder.castView(finder.findRequiredView(source, R.id.car_brand, "field 'carBrand'"), R.id.car_brand, "field 'carBrand'");
    target.carBrandLin = finder.castView(finder.findRequiredView(source, R.id.car_brand_lin, "field 'carBrandLin'"), R.id.car_brand_lin, "field 'carBrandLin'");
    target.carType = finder.castView(finder.findRequiredView(source, R.id.car_type, "field 'carType'"), R.id.car_type, "field 'carType'");
    target.carColor = finder.castView(finder.findRequiredView(source, R.id.car_color, "field 'carColor'"), R.id.car_color, "field 'carColor'");
    target.carColorLin = finder.castView(finder.findRequiredView(source, R.id.car_color_lin, "field 'carColorLin'"), R.id.car_color_lin, "field 'carColorLin'");
    target.carLicenseProvince = finder.castView(finder.findRequiredView(source, R.id.car_license_province, "field 'carLicenseProvince'"), R.id.car_license_province, "field 'carLicenseProvince'");
    target.carLicenseNumber = finder.castView(finder.findRequiredView(source, R.id.car_license_number, "field 'carLicenseNumber'"), R.id.car_license_number, "field 'carLicenseNumber'");
    target.carLicenseNumberLin = finder.castView(finder.findRequiredView(source, R.id.car_license_number_lin, "field 'carLicenseNumberLin'"), R.id.car_license_number_lin, "field 'carLicenseNumberLin'");
    target.firstRegisterLicenseDate = finder.castView(finder.findRequiredView(source, R.id.first_register_license_date, "field 'firstRegisterLicenseDate'"), R.id.first_register_license_date, "field 'firstRegisterLicenseDate'");
    target.firstRegisterLicenseDateLin = finder.castView(finder.findRequiredView(source, R.id.first_register_license_date_lin, "field 'firstRegisterLicenseDateLin'"), R.id.first_register_license_date_lin, "field 'firstRegisterLicenseDateLin'");
    target.vehicleIdentificationNumber = finder.castView(finder.findRequiredView(source, R.id.vehicle_identification_number, "field 'vehicleIdentificationNumber'"), R.id.vehicle_identification_number, "field 'vehicleIdentificationNumber'");
    target.engineNumber = finder.castView(finder.findRequiredView(source, R.id.engine_number, "field 'engineNumber'"), R.id.engine_number, "field 'engineNumber'");
    target.drivingLicenseNumber = finder.castView(finder.findRequiredView(source, R.id.driving_license_number, "field 'drivingLicenseNumber'"), R.id.driving_license_number, "field 'drivingLicenseNumber'");
    // The four image views, from this line to bxdImage, are both click targets and Glide load
    // targets in the activity. Renaming one means changing both the ID and the field name in this
    // string.
    target.xszImage = finder.castView(finder.findRequiredView(source, R.id.xsz_image, "field 'xszImage'"), R.id.xsz_image, "field 'xszImage'");
    target.xszxxLin = finder.castView(finder.findRequiredView(source, R.id.xszxx_lin, "field 'xszxxLin'"), R.id.xszxx_lin, "field 'xszxxLin'");
    target.cldjzUpDown = finder.castView(finder.findRequiredView(source, R.id.cldjz_up_down, "field 'cldjzUpDown'"), R.id.cldjz_up_down, "field 'cldjzUpDown'");
    target.cldjzImage = finder.castView(finder.findRequiredView(source, R.id.cldjz_image, "field 'cldjzImage'"), R.id.cldjz_image, "field 'cldjzImage'");
    target.cldjzLin = finder.castView(finder.findRequiredView(source, R.id.cldjz_lin, "field 'cldjzLin'"), R.id.cldjz_lin, "field 'cldjzLin'");
    target.wycyyzUpDown = finder.castView(finder.findRequiredView(source, R.id.wycyyz_up_down, "field 'wycyyzUpDown'"), R.id.wycyyz_up_down, "field 'wycyyzUpDown'");
    target.netCarOperationCertificateNumber = finder.castView(finder.findRequiredView(source, R.id.net_car_operation_certificate_number, "field 'netCarOperationCertificateNumber'"), R.id.net_car_operation_certificate_number, "field 'netCarOperationCertificateNumber'");
    target.carRegisterDate = finder.castView(finder.findRequiredView(source, R.id.car_register_date, "field 'carRegisterDate'"), R.id.car_register_date, "field 'carRegisterDate'");
    target.carRegisterDateLin = finder.castView(finder.findRequiredView(source, R.id.car_register_date_lin, "field 'carRegisterDateLin'"), R.id.car_register_date_lin, "field 'carRegisterDateLin'");
    target.wycyyzImage = finder.castView(finder.findRequiredView(source, R.id.wycyyz_image, "field 'wycyyzImage'"), R.id.wycyyz_image, "field 'wycyyzImage'");
    target.wycyyzLin = finder.castView(finder.findRequiredView(source, R.id.wycyyz_lin, "field 'wycyyzLin'"), R.id.wycyyz_lin, "field 'wycyyzLin'");
    target.bxdUpDown = finder.castView(finder.findRequiredView(source, R.id.bxd_up_down, "field 'bxdUpDown'"), R.id.bxd_up_down, "field 'bxdUpDown'");
    target.insurancePolicyNumber = finder.castView(finder.findRequiredView(source, R.id.insurance_policy_number, "field 'insurancePolicyNumber'"), R.id.insurance_policy_number, "field 'insurancePolicyNumber'");
    target.carRegisterEndDate = finder.castView(finder.findRequiredView(source, R.id.car_register_end_date, "field 'carRegisterEndDate'"), R.id.car_register_end_date, "field 'carRegisterEndDate'");
    target.carRegisterEndDateLin = finder.castView(finder.findRequiredView(source, R.id.car_register_end_date_lin, "field 'carRegisterEndDateLin'"), R.id.car_register_end_date_lin, "field 'carRegisterEndDateLin'");
    target.bxdImage = finder.castView(finder.findRequiredView(source, R.id.bxd_image, "field 'bxdImage'"), R.id.bxd_image, "field 'bxdImage'");
    target.bxdLin = finder.castView(finder.findRequiredView(source, R.id.bxd_lin, "field 'bxdLin'"), R.id.bxd_lin, "field 'bxdLin'");
    // btnNext is bound like the other views. The activity adds its click listener only after
    // binding.
    target.btnNext = finder.castView(finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
    target.xszxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.xszxx_title_lin, "field 'xszxxTitleLin'"), R.id.xszxx_title_lin, "field 'xszxxTitleLin'");
    target.cldjzxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.cldjzxx_title_lin, "field 'cldjzxxTitleLin'"), R.id.cldjzxx_title_lin, "field 'cldjzxxTitleLin'");
    target.wycyyxxTitleLin = finder.castView(finder.findRequiredView(source, R.id.wycyyxx_title_lin, "field 'wycyyxxTitleLin'"), R.id.wycyyxx_title_lin, "field 'wycyyxxTitleLin'");
    target.bxdTitleLin = finder.castView(finder.findRequiredView(source, R.id.bxd_title_lin, "field 'bxdTitleLin'"), R.id.bxd_title_lin, "field 'bxdTitleLin'");
    // The caller has to keep this object to clear the bindings later. Discarding it leaves the
    // fields set for as long as the activity lives.
    return unbinder;
  }

  /**
   * This is the override point. A subclass binder can return its own ActivityUnbinder subclass
   * whose unbindViews also clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Declared static so it keeps no reference to the binder. It keeps only the target it will
   * clear.
   */
  protected static class ActivityUnbinder<T extends NetCarInfoRegisterActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null state is the only record that
     * unbinding has already happened.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing, so a double teardown shows up at
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is nulled, because unbindViews needs the live
      // reference.
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls the same set of fields that bind assigns, in the same order. A field added to bind
     * without a matching line here stays attached after unbind.
     */
    protected void unbindViews(T target) {
      target.xszUpDown = null;
      target.driverName = null;
      target.comfort = null;
      target.business = null;
      target.luxury = null;
      target.radioGroup = null;
      target.carBrand = null;
      target.carBrandLin = null;
      target.carType = null;
      target.carColor = null;
      target.carColorLin = null;
      target.carLicenseProvince = null;
      target.carLicenseNumber = null;
      target.carLicenseNumberLin = null;
      target.firstRegisterLicenseDate = null;
      target.firstRegisterLicenseDateLin = null;
      target.vehicleIdentificationNumber = null;
      target.engineNumber = null;
      target.drivingLicenseNumber = null;
      target.xszImage = null;
      target.xszxxLin = null;
      target.cldjzUpDown = null;
      target.cldjzImage = null;
      target.cldjzLin = null;
      target.wycyyzUpDown = null;
      target.netCarOperationCertificateNumber = null;
      target.carRegisterDate = null;
      target.carRegisterDateLin = null;
      target.wycyyzImage = null;
      target.wycyyzLin = null;
      target.bxdUpDown = null;
      target.insurancePolicyNumber = null;
      target.carRegisterEndDate = null;
      target.carRegisterEndDateLin = null;
      target.bxdImage = null;
      target.bxdLin = null;
      target.btnNext = null;
      target.xszxxTitleLin = null;
      target.cldjzxxTitleLin = null;
      target.wycyyxxTitleLin = null;
      target.bxdTitleLin = null;
    }
  }
}
