/*
 * Looks up AboutWeActivity's version and tel views in the source by their R.id values, casts them
 * and stores them in the activity's fields. A missing view or a wrong type fails with the given
 * field description. bind returns an Unbinder that later sets both fields to null. A second unbind
 * throws IllegalStateException because the target is already cleared. Subclasses can supply their
 * own unbinder through createUnbinder.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class AboutWeActivity$$ViewBinder<T extends AboutWeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    return viewBinding;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends AboutWeActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.version = null;
      target.tel = null;
    }
  }
}
