/*
 * Binds the intercity order screen's five views into the activity's fields and clears them on
 * unbind: the list, the refresh layout, and the empty or error hint with its image and text. Each
 * lookup goes through findRequiredView, so the layout must contain all five ids with matching view
 * types. The unbinder is created before the lookups and throws if unbind is called a second time.
 */
package com.apple.netcar.driver.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.cjj.MaterialRefreshLayout;

public class IntercityOrderActivity$$ViewBinder<T extends IntercityOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    IntercityOrderUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.refreshInfo = (MaterialRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'"), R.id.refresh_info, "field 'refreshInfo'");
    target.errorImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.error_image, "field 'errorImage'"), R.id.error_image, "field 'errorImage'");
    target.errorText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    target.linHint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'"), R.id.lin_hint, "field 'linHint'");
    return unbinder;
  }

  protected IntercityOrderUnbinder<T> createUnbinder(T target) {
    return new IntercityOrderUnbinder<>(target);
  }

  protected static class IntercityOrderUnbinder<T extends IntercityOrderActivity> implements Unbinder {
    private T target;

    protected IntercityOrderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the views are cleared, this check rejects a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must clear the same fields that bind sets, so no view reference outlives unbinding.
     */
    protected void unbindViews(T target) {
      target.recyclerview = null;
      target.refreshInfo = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
    }
  }
}
