/*
 * Binds the five view fields of a MessageActivity from its layout ids and returns an unbinder that
 * nulls the same fields again. bind looks up each view in the given source, casts it to the
 * field's type and assigns it. The unbinder keeps the target only until its single unbind call.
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

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    MessageActivity$$ViewBinder.MessageViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // all five views must exist in the layout.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refresh_info, "field 'refreshInfo'");
    target.refreshInfo = finder.castView(view, R.id.refresh_info, "field 'refreshInfo'");
    view = finder.findRequiredView(source, R.id.error_image, "field 'errorImage'");
    target.errorImage = finder.castView(view, R.id.error_image, "field 'errorImage'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lin_hint, "field 'linHint'");
    target.linHint = finder.castView(view, R.id.lin_hint, "field 'linHint'");
    return unbinder;
  }

  /**
   * A subclass binder may override this to return an unbinder subclass that clears more fields.
   */
  protected MessageViewUnbinder<T> createUnbinder(T target) {
    return new MessageViewUnbinder<T>(target);
  }

  protected static class MessageViewUnbinder<T extends MessageActivity> implements Unbinder {
    private T target;

    protected MessageViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigned.
     */
    protected void clearViews(T target) {
      target.recyclerview = null;
      target.refreshInfo = null;
      target.errorImage = null;
      target.errorText = null;
      target.linHint = null;
    }
  }
}
