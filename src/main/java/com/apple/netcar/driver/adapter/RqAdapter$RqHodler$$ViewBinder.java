/*
 * Binds the single cityName field of an RqAdapter.RqHodler from its item view and returns an
 * Unbinder that nulls it again. The unbinder holds the holder until unbind, which clears the field
 * and drops the holder. A second call to unbind throws IllegalStateException.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class RqAdapter$RqHodler$$ViewBinder<T extends RqAdapter.RqHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The item layout must contain a city_name TextView, or bind fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    return unbinder;
  }

  protected CityHolderUnbinder<T> createUnbinder(T target) {
    return new CityHolderUnbinder<T>(target);
  }

  protected static class CityHolderUnbinder<T extends RqAdapter.RqHodler> implements Unbinder {
    private T target;

    protected CityHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.cityName = null;
    }
  }
}
