/*
 * Binds the four view fields of a MyBankActivity (list, hint container, image and text) from the
 * layout and returns an unbinder that nulls them again. Each lookup fails with the quoted field
 * description if the id is missing from source, so all four views are required.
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

public class MyBankActivity$$ViewBinder<T extends MyBankActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    MyBankActivity$$ViewBinder.MyBankViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.error_image, "field 'errorImage'");
    target.errorImage = finder.castView(view, R.id.error_image, "field 'errorImage'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'");
    target.linHint = finder.castView(view, R.id.lin_hint, "field 'linHint'");
    return unbinder;
  }

  /**
   * A subclass binder may override this to return an unbinder subclass.
   */
  protected MyBankViewUnbinder<T> createUnbinder(T target) {
    return new MyBankViewUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind, after which it no longer references the activity.
   */
  protected static class MyBankViewUnbinder<T extends MyBankActivity> implements Unbinder {
    private T target;

    protected MyBankViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigned; this screen has no refresh layout.
     */
    protected void clearViews(T target) {
      target.recyclerview = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
    }
  }
}
