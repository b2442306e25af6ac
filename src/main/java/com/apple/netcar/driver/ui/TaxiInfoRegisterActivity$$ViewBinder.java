/*
 * Binds the eleven views of TaxiInfoRegisterActivity, including the province button, the two
 * clickable rows and the next button, by looking each up by layout id in the source and assigning
 * it to the target's field. The returned unbinder nulls the same eleven fields, so bind and
 * releaseViews must list the same fields whenever one of them changes. carBrand is cast to
 * TextView here, matching its declared type in the activity.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.xw.repo.XEditText;

public class TaxiInfoRegisterActivity$$ViewBinder<T extends TaxiInfoRegisterActivity> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent, then castView,
   * which fails when the view is not of the field's type; the quoted text identifies the field in
   * that failure.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RegisterActivityUnbinder<T> unbinder = createUnbinder(target);
    target.carLicenseProvince = (Button) finder.castView((View) finder.findRequiredView(source, R.id.car_license_province, "field 'carLicenseProvince'"), R.id.car_license_province, "field 'carLicenseProvince'");
    target.carLicenseNumber = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.car_license_number, "field 'carLicenseNumber'"), R.id.car_license_number, "field 'carLicenseNumber'");
    target.carLicenseNumberLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.car_license_number_lin, "field 'carLicenseNumberLin'"), R.id.car_license_number_lin, "field 'carLicenseNumberLin'");
    target.carBrand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_brand, "field 'carBrand'"), R.id.car_brand, "field 'carBrand'");
    target.carBrandLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.car_brand_lin, "field 'carBrandLin'"), R.id.car_brand_lin, "field 'carBrandLin'");
    target.carType = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.car_type, "field 'carType'"), R.id.car_type, "field 'carType'");
    target.czcyyzCode = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.czcyyz_code, "field 'czcyyzCode'"), R.id.czcyyz_code, "field 'czcyyzCode'");
    target.czcyyzImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.czcyyz_image, "field 'czcyyzImage'"), R.id.czcyyz_image, "field 'czcyyzImage'");
    target.drivingLicenseNumber = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.driving_license_number, "field 'drivingLicenseNumber'"), R.id.driving_license_number, "field 'drivingLicenseNumber'");
    target.xszImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xsz_image, "field 'xszImage'"), R.id.xsz_image, "field 'xszImage'");
    target.btnNext = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder subclass, for example one that
   * releases extra fields after these.
   */
  protected RegisterActivityUnbinder<T> createUnbinder(T target) {
    return new RegisterActivityUnbinder<>(target);
  }

  protected static class RegisterActivityUnbinder<T extends TaxiInfoRegisterActivity> implements Unbinder {
    private T target;

    protected RegisterActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after releasing, so this check turns a repeated unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulling the fields drops the activity's references to its views once unbind runs.
     */
    protected void releaseViews(T target) {
      target.carLicenseProvince = null;
      target.carLicenseNumber = null;
      target.carLicenseNumberLin = null;
      target.carBrand = null;
      target.carBrandLin = null;
      target.carType = null;
      target.czcyyzCode = null;
      target.czcyyzImage = null;
      target.drivingLicenseNumber = null;
      target.xszImage = null;
      target.btnNext = null;
    }
  }
}
