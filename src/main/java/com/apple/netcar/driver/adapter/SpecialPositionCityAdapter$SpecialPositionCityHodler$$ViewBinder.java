/*
 * Links the holder's single city name field to its view in the item layout, and returns an
 * unbinder that clears it again. bind fails at bind time if the id is missing or the view is not a
 * TextView, and unbind may run only once per bind.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class SpecialPositionCityAdapter$SpecialPositionCityHodler$$ViewBinder<T extends SpecialPositionCityAdapter.SpecialPositionCityHodler> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SpecialPositionCityHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = (TextView) finder.castView(view, R.id.city_name, "field 'cityName'");
    return unbinder;
  }

  protected SpecialPositionCityHolderUnbinder<T> createUnbinder(T target) {
    return new SpecialPositionCityHolderUnbinder<T>(target);
  }

  protected static class SpecialPositionCityHolderUnbinder<T extends SpecialPositionCityAdapter.SpecialPositionCityHodler> implements Unbinder {
    /**
     * Becomes null only in unbind, so a second unbind throws IllegalStateException.
     */
    private T target;

    protected SpecialPositionCityHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Mirrors the single field set in bind.
     */
    protected void clearFields(T target) {
      target.cityName = null;
    }
  }
}
