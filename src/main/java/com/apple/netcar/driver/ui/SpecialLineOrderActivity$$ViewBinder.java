/*
 * Looks up five views of the activity's layout by resource id, casts each to its field's type and
 * stores it in the matching field of SpecialLineOrderActivity, then returns an unbinder that holds
 * that target. Calling unbind on the unbinder sets the same five fields back to null and drops the
 * target, so each unbinder can be used once.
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

public class SpecialLineOrderActivity$$ViewBinder<T extends SpecialLineOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception that names the field when the id is absent from source,
    // so a layout missing any of these five ids cannot be bound.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.error_image, "field 'errorImage'");
    target.errorImage = (ImageView) finder.castView(view, R.id.error_image, "field 'errorImage'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = (TextView) finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'");
    target.linHint = (LinearLayout) finder.castView(view, R.id.lin_hint, "field 'linHint'");
    view = finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'");
    target.refreshInfo = (MaterialRefreshLayout) finder.castView(view, R.id.refresh_info, "field 'refreshInfo'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own ViewUnbinder, for example one whose
   * unbindViews also clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends SpecialLineOrderActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here because the first call cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerview = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
      target.refreshInfo = null;
    }
  }
}
