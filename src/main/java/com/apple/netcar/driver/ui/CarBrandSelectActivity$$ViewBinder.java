/*
 * Binds the RecyclerView and the IndexLayout fields of a CarBrandSelectActivity through the Butter
 * Knife Finder, and returns an unbinder that nulls both. Each id is required and cast to its field
 * type. A second unbind throws, because the first one clears target.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class CarBrandSelectActivity$$ViewBinder<T extends CarBrandSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CarBrandSelectUnbinder unbinder = createUnbinder(target);
    // A missing id fails binding with the quoted field description, so both ids must exist in the
    // layout.
    target.recView = finder.castView(finder.findRequiredView(source, R.id.recView, "field 'recView'"), R.id.recView, "field 'recView'");
    target.indexLayout = finder.castView(finder.findRequiredView(source, R.id.index_layout, "field 'indexLayout'"), R.id.index_layout, "field 'indexLayout'");
    return unbinder;
  }

  protected CarBrandSelectUnbinder<T> createUnbinder(T target) {
    return new CarBrandSelectUnbinder(target);
  }

  protected static class CarBrandSelectUnbinder<T extends CarBrandSelectActivity> implements Unbinder {
    private T target;

    protected CarBrandSelectUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set, in the same order.
     */
    protected void clearFields(T target) {
      target.recView = null;
      target.indexLayout = null;
    }
  }
}
