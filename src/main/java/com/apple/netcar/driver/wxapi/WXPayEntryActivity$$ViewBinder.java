/*
 * Binds five views of the order payment screen into the activity's fields and later clears them
 * again. bind looks up each view by resource id in the given source, casts it to the field's type,
 * stores it on the target, and returns an unbinder that holds the target. unbind nulls those same
 * five fields once; a second call is refused.
 */
package com.apple.netcar.driver.wxapi;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own unbinder with a different
    // releaseViews.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // binding stops instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.dd_detail, "field 'ddDetail'");
    target.ddDetail = finder.castView(view, R.id.dd_detail, "field 'ddDetail'");
    view = finder.findRequiredView(source, R.id.dd_price, "field 'ddPrice'");
    target.ddPrice = finder.castView(view, R.id.dd_price, "field 'ddPrice'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends WXPayEntryActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The held target is the only record of whether unbind already ran, so clearing it below is
      // what makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.ddDetail = null;
      target.ddPrice = null;
      target.btnPay = null;
      target.toolbarTitle = null;
      target.toolbar = null;
    }
  }
}
