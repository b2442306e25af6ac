/*
 * Binds the feedback screen's text field, image and submit button into the activity's fields, and
 * clears them again. bind looks up each view by id in the source, casts it to the field's type and
 * stores it, then returns an unbinder that was created before the lookups. unbind nulls the same
 * three fields and may run only once, because a second call finds the target gone and throws.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class IdeaFeedBackActivity$$ViewBinder<T extends IdeaFeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    IdeaFeedBackUnbinder<T> unbinder = createUnbinder(target);
    target.iderTv = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ider_tv, "field 'iderTv'"), R.id.ider_tv, "field 'iderTv'");
    target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.btnCommit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'"), R.id.btn_commit, "field 'btnCommit'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own unbinder type; unbindViews
   * is protected for the same reason.
   */
  protected IdeaFeedBackUnbinder<T> createUnbinder(T target) {
    return new IdeaFeedBackUnbinder<>(target);
  }

  protected static class IdeaFeedBackUnbinder<T extends IdeaFeedBackActivity> implements Unbinder {
    private T target;

    protected IdeaFeedBackUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.iderTv = null;
      target.image = null;
      target.btnCommit = null;
    }
  }
}
