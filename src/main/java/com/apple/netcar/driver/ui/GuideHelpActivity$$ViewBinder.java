package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;
import com.youth.banner.Banner;

/**
 * Binds the banner and the last-page button of a GuideHelpActivity and returns an unbinder that
 * nulls both fields. bind requires both views by id. unbind clears the fields once and throws on a
 * second call, because it nulls its target.
 */
public class GuideHelpActivity$$ViewBinder<T extends GuideHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    GuideUnbinder<T> unbinder = createUnbinder(target);
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.btnLastMain = finder.castView(finder.findRequiredView(source, R.id.btn_last_main, "field 'btnLastMain'"), R.id.btn_last_main, "field 'btnLastMain'");
    return unbinder;
  }

  protected GuideUnbinder<T> createUnbinder(T target) {
    return new GuideUnbinder<>(target);
  }

  protected static class GuideUnbinder<T extends GuideHelpActivity> implements Unbinder {
    private T target;

    protected GuideUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so this check rejects a repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must clear every field that bind sets. Both fields are cleared here.
     */
    protected void clearViews(T target) {
      target.banner = null;
      target.btnLastMain = null;
    }
  }
}
