/*
 * Connects the five view fields of an IntercityPathCityAdapter row holder to views found by id in
 * the row layout, and later clears them. bind looks up each view with the Finder, casts it to the
 * field's type and stores it in the holder, then returns an unbinder that holds the same holder.
 * Calling unbind on that object nulls every field bind set, and it can succeed only once.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class IntercityPathCityAdapter$IntercityPathCityHolder$$ViewBinder<T extends IntercityPathCityAdapter.IntercityPathCityHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so a subclass that overrides createUnbinder decides
    // which object is returned.
    IntercityPathCityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not found in the source; the quoted field name only
    // labels that error message.
    view = finder.findRequiredView(source, R.id.tv_from_city, "field 'tvFromCity'");
    target.tvFromCity = finder.castView(view, R.id.tv_from_city, "field 'tvFromCity'");
    view = finder.findRequiredView(source, R.id.tv_to_city, "field 'tvToCity'");
    target.tvToCity = finder.castView(view, R.id.tv_to_city, "field 'tvToCity'");
    view = finder.findRequiredView(source, R.id.tv_tujing, "field 'tvTujing'");
    target.tvTujing = finder.castView(view, R.id.tv_tujing, "field 'tvTujing'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.rl_cj_city, "field 'rlCjCity'");
    target.rlCjCity = finder.castView(view, R.id.rl_cj_city, "field 'rlCjCity'");
    return unbinder;
  }

  protected IntercityPathCityUnbinder<T> createUnbinder(T target) {
    return new IntercityPathCityUnbinder<>(target);
  }

  protected static class IntercityPathCityUnbinder<T extends IntercityPathCityAdapter.IntercityPathCityHolder> implements Unbinder {
    private T target;

    protected IntercityPathCityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so each bind result is released at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvFromCity = null;
      target.tvToCity = null;
      target.tvTujing = null;
      target.checkbox = null;
      target.rlCjCity = null;
    }
  }
}
