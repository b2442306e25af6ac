/*
 * Looks up the two rows of a PersonalInfoActivity by id and stores them in its fields, then
 * returns an unbinder that sets those fields back to null. The unbinder is created before any
 * lookup, and its unbind may run only once: a second call finds the target already released and
 * throws IllegalStateException.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PersonalInfoUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws when the id is absent, naming the quoted field description, so
    // binding stops here and neither field is set.
    view = finder.findRequiredView(source, R.id.driver_info_re, "field 'driverInfoRe'");
    target.driverInfoRe = finder.castView(view, R.id.driver_info_re, "field 'driverInfoRe'");
    view = finder.findRequiredView(source, R.id.car_info_re, "field 'carInfoRe'");
    target.carInfoRe = finder.castView(view, R.id.car_info_re, "field 'carInfoRe'");

    return unbinder;
  }

  protected PersonalInfoUnbinder<T> createUnbinder(T target) {
    return new PersonalInfoUnbinder<>(target);
  }

  protected static class PersonalInfoUnbinder<T extends PersonalInfoActivity> implements Unbinder {
    private T target;

    protected PersonalInfoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.driverInfoRe = null;
      target.carInfoRe = null;
    }
  }
}
