/*
 * Binds the name TextView of an OrderEvaluationAdapter.OrderEvaluationHodler by finding R.id.name
 * in the row view with findRequiredView and casting it to TextView. The returned Unbinder keeps
 * the holder. Its unbind sets name to null and forgets the holder, and calling unbind again throws
 * IllegalStateException.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class OrderEvaluationAdapter$OrderEvaluationHodler$$ViewBinder<T extends OrderEvaluationAdapter.OrderEvaluationHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    OrderEvaluationHodlerUnbinder<T> unbinder = createUnbinder(target);
    target.name = (TextView) finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    return unbinder;
  }

  protected OrderEvaluationHodlerUnbinder<T> createUnbinder(T target) {
    return new OrderEvaluationHodlerUnbinder<T>(target);
  }

  protected static class OrderEvaluationHodlerUnbinder<T extends OrderEvaluationAdapter.OrderEvaluationHodler> implements Unbinder {
    private T holder;

    protected OrderEvaluationHodlerUnbinder(T holder) {
      this.holder = holder;
    }

    @Override
    public final void unbind() {
      // The null holder marks bindings already released, which is why a repeat call fails here
      // instead of passing silently.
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
