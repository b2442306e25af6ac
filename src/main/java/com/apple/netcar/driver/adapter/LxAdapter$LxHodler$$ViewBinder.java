/*
 * Binds the city name text view of an LxAdapter row holder, and later clears it. bind looks up
 * R.id.city_name in the source, casts it into cityName and returns an unbinder that holds the
 * holder. unbind nulls cityName, drops the holder, and throws if it is called again.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class LxAdapter$LxHodler$$ViewBinder<T extends LxAdapter.LxHodler> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LxHodlerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing or wrongly typed city_name view makes bind fail, with cityName named in the error
    // message.
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    return unbinder;
  }

  protected LxHodlerUnbinder<T> createUnbinder(T target) {
    return new LxHodlerUnbinder<>(target);
  }

  protected static class LxHodlerUnbinder<T extends LxAdapter.LxHodler> implements Unbinder {
    private T target;

    protected LxHodlerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.cityName = null;
    }
  }
}
