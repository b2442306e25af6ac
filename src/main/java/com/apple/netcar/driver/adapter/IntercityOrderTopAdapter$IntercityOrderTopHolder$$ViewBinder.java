/*
 * Binds an IntercityOrderTopHolder's two view fields, the passenger image and the passenger name,
 * to views found by id in the source. It returns an unbinder that later sets those same two fields
 * back to null. The fields are only usable after bind has run, and the returned unbinder can be
 * used once.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class IntercityOrderTopAdapter$IntercityOrderTopHolder$$ViewBinder<T extends com.apple.netcar.driver.adapter.IntercityOrderTopAdapter.IntercityOrderTopHolder>
    implements ViewBinder<T> {
  /**
   * Each lookup is required, so if the layout lacks either id, findRequiredView throws instead of
   * leaving the field null.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.passenger_image, "field 'passengerImage'");
    target.passengerImage = finder.castView(view, R.id.passenger_image, "field 'passengerImage'");
    view = finder.findRequiredView(source, R.id.passenger_name, "field 'passengerName'");
    target.passengerName = finder.castView(view, R.id.passenger_name, "field 'passengerName'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends com.apple.netcar.driver.adapter.IntercityOrderTopAdapter.IntercityOrderTopHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * This is single use: the first call clears both fields and drops the holder reference, so a
     * second call finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.passengerImage = null;
      target.passengerName = null;
    }
  }
}
