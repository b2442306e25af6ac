/*
 * Binds the five view fields of IntercityPathAdapter's holder to views found by id in the source:
 * the two city labels, the via label, the checkbox and the row layout. It returns an unbinder that
 * nulls all five. castView checks each view against the field's declared type, so a view of the
 * wrong type fails at bind time rather than at first use. The returned unbinder can be used once.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class IntercityPathAdapter$IntercityPathHolder$$ViewBinder<T extends com.apple.netcar.driver.adapter.IntercityPathAdapter.IntercityPathHolder>
    implements ViewBinder<T> {
  /**
   * Every id is required. If a lookup throws partway through, the fields assigned before it stay
   * set and the holder is left partly bound.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    PathViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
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

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected PathViewHolderUnbinder<T> createUnbinder(T target) {
    return new PathViewHolderUnbinder<>(target);
  }

  protected static class PathViewHolderUnbinder<T extends com.apple.netcar.driver.adapter.IntercityPathAdapter.IntercityPathHolder> implements Unbinder {
    private T target;

    protected PathViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call nulls all five fields and the target, and a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvFromCity = null;
      target.tvToCity = null;
      target.tvTujing = null;
      target.checkbox = null;
      target.rlCjCity = null;
    }
  }
}
