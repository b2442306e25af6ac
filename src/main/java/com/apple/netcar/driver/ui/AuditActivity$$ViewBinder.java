/*
 * Assigns the seven view fields of AuditActivity from a layout source and returns an Unbinder that
 * clears them again. Each id is looked up and cast through the Finder, which fails with the quoted
 * field description when a view is missing. The unbinder can run once; a second call throws.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class AuditActivity$$ViewBinder<T extends AuditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    AuditUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin1 = finder.castView(view, R.id.lin1, "field 'lin1'");
    view = finder.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.lin2 = finder.castView(view, R.id.lin2, "field 'lin2'");
    view = finder.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn'");
    target.phoneBtn = finder.castView(view, R.id.phone_btn, "field 'phoneBtn'");
    view = finder.findRequiredView(source, R.id.phone_btn2, "field 'phoneBtn2'");
    target.phoneBtn2 = finder.castView(view, R.id.phone_btn2, "field 'phoneBtn2'");
    view = finder.findRequiredView(source, R.id.update_info_btn, "field 'updateInfoBtn'");
    target.updateInfoBtn = finder.castView(view, R.id.update_info_btn, "field 'updateInfoBtn'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected AuditUnbinder<T> createUnbinder(T target) {
    return new AuditUnbinder<T>(target);
  }

  protected static class AuditUnbinder<T extends AuditActivity> implements Unbinder {
    private T target;

    protected AuditUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after clearing, so this check rejects a repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must cover every field that bind assigns; a field left out stays referenced after unbind.
     */
    protected void clearFields(T target) {
      target.image = null;
      target.lin1 = null;
      target.lin2 = null;
      target.phoneBtn = null;
      target.phoneBtn2 = null;
      target.updateInfoBtn = null;
      target.tv = null;
    }
  }
}
