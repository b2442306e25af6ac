/*
 * Binds the passenger image and passenger name fields of IntercityOrderTopAdapter1's holder to
 * views found by id in the source. It returns a ResponseViewHolderUnbinder that can later null
 * both fields. bind has to run before the holder's fields are read, and the unbinder it returns
 * can be used only once.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class IntercityOrderTopAdapter1$IntercityOrderTopHolder$$ViewBinder<T extends com.apple.netcar.driver.adapter.IntercityOrderTopAdapter1.IntercityOrderTopHolder>
    implements ViewBinder<T> {
  /**
   * Both ids are required, so findRequiredView throws if the item layout lacks either one. After a
   * successful bind, both fields are non-null.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ResponseViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.passenger_image, "field 'passengerImage'");
    target.passengerImage = finder.castView(view, R.id.passenger_image, "field 'passengerImage'");
    view = finder.findRequiredView(source, R.id.passenger_name, "field 'passengerName'");
    target.passengerName = finder.castView(view, R.id.passenger_name, "field 'passengerName'");
    return unbinder;
  }

  protected ResponseViewHolderUnbinder<T> createUnbinder(T target) {
    return new ResponseViewHolderUnbinder<>(target);
  }

  protected static class ResponseViewHolderUnbinder<T extends com.apple.netcar.driver.adapter.IntercityOrderTopAdapter1.IntercityOrderTopHolder> implements Unbinder {
    private T target;

    protected ResponseViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the two fields and drops the holder reference. A repeat call finds target null and
     * throws IllegalStateException.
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
