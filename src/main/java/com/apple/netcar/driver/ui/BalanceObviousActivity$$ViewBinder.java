/*
 * Binds five view fields of a BalanceObviousActivity from a source through the Butter Knife
 * Finder, and returns an unbinder that later nulls the same five fields. bind looks up each id as
 * a required view and casts it to the field's declared type. Subclasses can override
 * createUnbinder to supply their own unbinder.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class BalanceObviousActivity$$ViewBinder<T extends BalanceObviousActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BalanceObviousUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent from the source, so every id here must exist in the bound layout.
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.refreshInfo = finder.castView(finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'"), R.id.refresh_info, "field 'refreshInfo'");
    target.errorImage = finder.castView(finder.findRequiredView(source, R.id.error_image, "field 'errorImage'"), R.id.error_image, "field 'errorImage'");
    target.errorText = finder.castView(finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    target.linHint = finder.castView(finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'"), R.id.lin_hint, "field 'linHint'");
    return unbinder;
  }

  protected BalanceObviousUnbinder<T> createUnbinder(T target) {
    return new BalanceObviousUnbinder(target);
  }

  protected static class BalanceObviousUnbinder<T extends BalanceObviousActivity> implements Unbinder {
    private T target;

    protected BalanceObviousUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.recyclerview = null;
      target.refreshInfo = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
    }
  }
}
