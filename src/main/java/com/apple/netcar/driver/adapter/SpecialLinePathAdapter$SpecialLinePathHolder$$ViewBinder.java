/*
 * Connects the five view fields of a line row holder to the views in its layout, and returns an
 * unbinder that later nulls them. bind looks up each id with findRequiredView and casts the view
 * to the field's type, so a missing id or a wrong view class fails at bind time. unbind clears the
 * fields and may be called once per bind.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class SpecialLinePathAdapter$SpecialLinePathHolder$$ViewBinder<T extends SpecialLinePathAdapter.SpecialLinePathHolder> implements ViewBinder<T> {
  /**
   * Each field gets a lookup and then a typed cast; the quoted text only labels the field in the
   * library's error message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SpecialLinePathHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_from_city, "field 'tvFromCity'");
    target.tvFromCity = (TextView) finder.castView(view, R.id.tv_from_city, "field 'tvFromCity'");
    view = finder.findRequiredView(source, R.id.tv_to_city, "field 'tvToCity'");
    target.tvToCity = (TextView) finder.castView(view, R.id.tv_to_city, "field 'tvToCity'");
    view = finder.findRequiredView(source, R.id.tv_tujing, "field 'tvTujing'");
    target.tvTujing = (TextView) finder.castView(view, R.id.tv_tujing, "field 'tvTujing'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.rl_cj_city, "field 'rlCjCity'");
    target.rlCjCity = (RelativeLayout) finder.castView(view, R.id.rl_cj_city, "field 'rlCjCity'");
    return unbinder;
  }

  protected SpecialLinePathHolderUnbinder<T> createUnbinder(T target) {
    return new SpecialLinePathHolderUnbinder<T>(target);
  }

  protected static class SpecialLinePathHolderUnbinder<T extends SpecialLinePathAdapter.SpecialLinePathHolder> implements Unbinder {
    /**
     * Becomes null only in unbind, which is how a repeated unbind is detected and rejected with
     * IllegalStateException.
     */
    private T target;

    protected SpecialLinePathHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must mirror the fields assigned in bind, or the views left out stay referenced.
     */
    protected void clearFields(T target) {
      target.tvFromCity = null;
      target.tvToCity = null;
      target.tvTujing = null;
      target.checkbox = null;
      target.rlCjCity = null;
    }
  }
}
