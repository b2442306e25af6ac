/*
 * Binds the two clickable LinearLayout fields of a DriverRecruitActivity through the Butter Knife
 * Finder, and returns an unbinder that nulls both. Each id is required and cast to its field type.
 * A second unbind throws, because the first one clears target.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class DriverRecruitActivity$$ViewBinder<T extends DriverRecruitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DriverRecruitUnbinder unbinder = createUnbinder(target);
    // A missing id fails binding with the quoted field description, so both ids must exist in the
    // layout.
    target.netCarLin = finder.castView(finder.findRequiredView(source, R.id.net_car_lin, "field 'netCarLin'"), R.id.net_car_lin, "field 'netCarLin'");
    target.taxiLin = finder.castView(finder.findRequiredView(source, R.id.taxi_lin, "field 'taxiLin'"), R.id.taxi_lin, "field 'taxiLin'");
    return unbinder;
  }

  protected DriverRecruitUnbinder<T> createUnbinder(T target) {
    return new DriverRecruitUnbinder(target);
  }

  protected static class DriverRecruitUnbinder<T extends DriverRecruitActivity> implements Unbinder {
    private T target;

    protected DriverRecruitUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set.
     */
    protected void clearFields(T target) {
      target.netCarLin = null;
      target.taxiLin = null;
    }
  }
}
