/*
 * Binds the cityName field of an RsAdapter.RsHodler from its item view and returns an Unbinder
 * that nulls it again, holding the holder only until unbind. A second unbind throws
 * IllegalStateException, because the first one drops its target.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class RsAdapter$RsHodler$$ViewBinder<T extends RsAdapter.RsHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // bind requires a TextView with id city_name in the item layout. If it is absent or of another
    // type, binding fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    return unbinder;
  }

  protected CityItemHolderUnbinder<T> createUnbinder(T target) {
    return new CityItemHolderUnbinder<T>(target);
  }

  protected static class CityItemHolderUnbinder<T extends RsAdapter.RsHodler> implements Unbinder {
    private T target;

    protected CityItemHolderUnbinder(T target) {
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
