/*
 * Binds and clears the single city-name view of a SelectCityAdapter row holder. bind looks up
 * R.id.city_name in the source, casts it into cityName and returns an unbinder that holds the same
 * target. unbind nulls that field and drops the target, so a second unbind throws.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class SelectCityAdapter$SelectCityHodler$$ViewBinder<T extends SelectCityAdapter.SelectCityHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    SelectCityHodlerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so the
    // layout and the field must stay in step.
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    return unbinder;
  }

  protected SelectCityHodlerUnbinder<T> createUnbinder(T target) {
    return new SelectCityHodlerUnbinder<>(target);
  }

  protected static class SelectCityHodlerUnbinder<T extends SelectCityAdapter.SelectCityHodler> implements Unbinder {
    private T target;

    protected SelectCityHodlerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.cityName = null;
    }
  }
}
