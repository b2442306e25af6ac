/*
 * Copies seven views from the source into the matching TextView fields of a ShareActivity2,
 * finding each by id and casting it. It returns an unbinder that nulls the same seven fields. The
 * binder and the layout have no QQ button, unlike ShareActivity1's.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class ShareActivity2$$ViewBinder<T extends ShareActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, but only returned once every required view has been found.
    ShareActivity2Unbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when an id is missing, which leaves any fields
    // set before it in place.
    view = finder.findRequiredView(source, R.id.yyq_count, "field 'yyqCount'");
    target.yyqCount = finder.castView(view, R.id.yyq_count, "field 'yyqCount'");
    view = finder.findRequiredView(source, R.id.cgyq_count, "field 'cgyqCount'");
    target.cgyqCount = finder.castView(view, R.id.cgyq_count, "field 'cgyqCount'");
    view = finder.findRequiredView(source, R.id.yqjl_tv, "field 'yqjlTv'");
    target.yqjlTv = finder.castView(view, R.id.yqjl_tv, "field 'yqjlTv'");
    view = finder.findRequiredView(source, R.id.wx_btn, "field 'wxBtn'");
    target.wxBtn = finder.castView(view, R.id.wx_btn, "field 'wxBtn'");
    view = finder.findRequiredView(source, R.id.pyq_btn, "field 'pyqBtn'");
    target.pyqBtn = finder.castView(view, R.id.pyq_btn, "field 'pyqBtn'");
    view = finder.findRequiredView(source, R.id.ewm_btn, "field 'ewmBtn'");
    target.ewmBtn = finder.castView(view, R.id.ewm_btn, "field 'ewmBtn'");
    view = finder.findRequiredView(source, R.id.hdgz_tv, "field 'hdgzTv'");
    target.hdgzTv = finder.castView(view, R.id.hdgz_tv, "field 'hdgzTv'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply a different Unbinder for bind to return.
   */
  protected ShareActivity2Unbinder<T> createUnbinder(T target) {
    return new ShareActivity2Unbinder<T>(target);
  }

  protected static class ShareActivity2Unbinder<T extends ShareActivity2> implements Unbinder {
    private T target;

    protected ShareActivity2Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeat call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null exactly the seven fields that bind assigns, or the activity keeps its views alive
     * after unbinding.
     */
    protected void clearViews(T target) {
      target.yyqCount = null;
      target.cgyqCount = null;
      target.yqjlTv = null;
      target.wxBtn = null;
      target.pyqBtn = null;
      target.ewmBtn = null;
      target.hdgzTv = null;
    }
  }
}
