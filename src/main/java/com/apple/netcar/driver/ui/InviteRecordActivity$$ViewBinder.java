/*
 * Binds InviteRecordActivity's seven view fields. bind looks up each view id in the source, casts
 * the view to the field's type and assigns it to the target, then returns an unbinder that holds
 * the target. The unbinder's clearFields nulls the same seven fields, so any field added to bind
 * needs a matching line there. bind has to run before the activity reads any of these fields.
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

public class InviteRecordActivity$$ViewBinder<T extends InviteRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only keeps the target; the lookups below are what fill the fields.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is missing from the source, and castView throws if the
    // view is not of the field's type; the quoted field name goes into that error message.
    target.topLin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.top_lin, "field 'topLin'"), R.id.top_lin, "field 'topLin'");
    // There is no castView call here because the field is a plain View.
    target.vi = (View) finder.findRequiredView(source, R.id.vi, "field 'vi'");
    target.recyclerview = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.refreshInfo = (MaterialRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'"), R.id.refresh_info, "field 'refreshInfo'");
    target.errorImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.error_image, "field 'errorImage'"), R.id.error_image, "field 'errorImage'");
    target.errorText = (TextView) finder.castView(finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    target.linHint = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'"), R.id.lin_hint, "field 'linHint'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends InviteRecordActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Every field assigned in bind is reset here, so the views are no longer reachable through the
     * activity after unbind.
     */
    protected void clearFields(T target) {
      target.topLin = null;
      target.vi = null;
      target.recyclerview = null;
      target.refreshInfo = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
    }
  }
}
