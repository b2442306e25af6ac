/*
 * Fills the single name TextView of an OrderDetailEvaluateAdapter.OrderDetailEvaluateHodler from
 * its row view. It looks up R.id.name with findRequiredView, casts it, and returns an Unbinder
 * that holds the holder. unbind clears name and drops the holder. A second call throws
 * IllegalStateException because the holder is already null.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class OrderDetailEvaluateAdapter$OrderDetailEvaluateHodler$$ViewBinder<T extends OrderDetailEvaluateAdapter.OrderDetailEvaluateHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before the lookup. createUnbinder is protected so a subclass can
    // supply its own.
    OrderDetailEvaluateHodlerUnbinder<T> unbinder = createUnbinder(target);
    target.name = (TextView) finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    return unbinder;
  }

  protected OrderDetailEvaluateHodlerUnbinder<T> createUnbinder(T target) {
    return new OrderDetailEvaluateHodlerUnbinder<T>(target);
  }

  protected static class OrderDetailEvaluateHodlerUnbinder<T extends OrderDetailEvaluateAdapter.OrderDetailEvaluateHodler> implements Unbinder {
    private T holder;

    protected OrderDetailEvaluateHodlerUnbinder(T holder) {
      this.holder = holder;
    }

    @Override
    public final void unbind() {
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseFields(holder);
      holder = null;
    }

    protected void releaseFields(T holder) {
      holder.name = null;
    }
  }
}
