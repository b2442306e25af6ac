/*
 * Copies eight views from the source into the matching TextView fields of a ShareActivity1,
 * finding each by id and casting it. It returns an unbinder that sets those same eight fields back
 * to null. Call bind before any of the fields is read. unbind works once; after it runs, the
 * fields are null again.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class ShareActivity1$$ViewBinder<T extends ShareActivity1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back if every required view
    // is found.
    ShareActivity1Unbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when the id is absent. A layout missing any of
    // these ids stops binding part way, and the fields assigned before the failure stay set.
    view = finder.findRequiredView(source, R.id.yyq_count, "field 'yyqCount'");
    target.yyqCount = finder.castView(view, R.id.yyq_count, "field 'yyqCount'");
    view = finder.findRequiredView(source, R.id.cgyq_count, "field 'cgyqCount'");
    target.cgyqCount = finder.castView(view, R.id.cgyq_count, "field 'cgyqCount'");
    view = finder.findRequiredView(source, R.id.wx_btn, "field 'wxBtn'");
    target.wxBtn = finder.castView(view, R.id.wx_btn, "field 'wxBtn'");
    view = finder.findRequiredView(source, R.id.pyq_btn, "field 'pyqBtn'");
    target.pyqBtn = finder.castView(view, R.id.pyq_btn, "field 'pyqBtn'");
    view = finder.findRequiredView(source, R.id.qq_btn, "field 'qqBtn'");
    target.qqBtn = finder.castView(view, R.id.qq_btn, "field 'qqBtn'");
    view = finder.findRequiredView(source, R.id.ewm_btn, "field 'ewmBtn'");
    target.ewmBtn = finder.castView(view, R.id.ewm_btn, "field 'ewmBtn'");
    view = finder.findRequiredView(source, R.id.hdgz_tv, "field 'hdgzTv'");
    target.hdgzTv = finder.castView(view, R.id.hdgz_tv, "field 'hdgzTv'");
    view = finder.findRequiredView(source, R.id.yqjl_tv, "field 'yqjlTv'");
    target.yqjlTv = finder.castView(view, R.id.yqjl_tv, "field 'yqjlTv'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own Unbinder; bind returns whatever this gives.
   */
  protected ShareActivity1Unbinder<T> createUnbinder(T target) {
    return new ShareActivity1Unbinder<T>(target);
  }

  protected static class ShareActivity1Unbinder<T extends ShareActivity1> implements Unbinder {
    private T target;

    protected ShareActivity1Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, otherwise the activity keeps references to
     * views after unbinding.
     */
    protected void clearViews(T target) {
      target.yyqCount = null;
      target.cgyqCount = null;
      target.wxBtn = null;
      target.pyqBtn = null;
      target.qqBtn = null;
      target.ewmBtn = null;
      target.hdgzTv = null;
      target.yqjlTv = null;
    }
  }
}
