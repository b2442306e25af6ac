/*
 * Binds the seven views that TaxiInfoActivity reads, looking each up by its layout id in the given
 * source and assigning it to the matching field of the target, then hands back an unbinder that
 * clears those same fields. bind must run before the activity touches any of the fields, and
 * unbind may run only once per bind because the unbinder forgets its target after the first call.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.xw.repo.XEditText;

public class TaxiInfoActivity$$ViewBinder<T extends TaxiInfoActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup; findRequiredView fails if an id is missing from the
   * source and castView fails if the view has another type, with the quoted field text naming the
   * field in the error.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.carLicenseNumber = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.car_license_number, "field 'carLicenseNumber'"), R.id.car_license_number, "field 'carLicenseNumber'");
    target.carBrand = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.car_brand, "field 'carBrand'"), R.id.car_brand, "field 'carBrand'");
    target.carType = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.car_type, "field 'carType'"), R.id.car_type, "field 'carType'");
    target.czcyyzCode = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.czcyyz_code, "field 'czcyyzCode'"), R.id.czcyyz_code, "field 'czcyyzCode'");
    target.czcyyzImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.czcyyz_image, "field 'czcyyzImage'"), R.id.czcyyz_image, "field 'czcyyzImage'");
    target.drivingLicenseNumber = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.driving_license_number, "field 'drivingLicenseNumber'"), R.id.driving_license_number, "field 'drivingLicenseNumber'");
    target.xszImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xsz_image, "field 'xszImage'"), R.id.xsz_image, "field 'xszImage'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends TaxiInfoActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.carLicenseNumber = null;
      target.carBrand = null;
      target.carType = null;
      target.czcyyzCode = null;
      target.czcyyzImage = null;
      target.drivingLicenseNumber = null;
      target.xszImage = null;
    }
  }
}
