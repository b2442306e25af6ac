/*
 * Binds the QR screen's image, container, scroll view and save button from the layout into the
 * matching fields of a QrCodeActivity. It returns an unbinder that later sets all four fields to
 * null. The unbinder keeps the target only until unbind runs, and a second unbind throws
 * IllegalStateException.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    QrCodeUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.qr_image, "field 'qrImage'");
    // castView throws when the found view is not of the field's declared type, and puts the
    // description string in the message.
    target.qrImage = finder.castView(view, R.id.qr_image, "field 'qrImage'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");

    return unbinder;
  }

  protected QrCodeUnbinder<T> createUnbinder(T target) {
    return new QrCodeUnbinder<>(target);
  }

  protected static class QrCodeUnbinder<T extends QrCodeActivity> implements Unbinder {
    private T target;

    protected QrCodeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Clearing the reference lets the activity be collected and marks this unbinder as used for
      // the null check above.
      target = null;
    }

    protected void clearViews(T target) {
      target.qrImage = null;
      target.lin = null;
      target.scrollview = null;
      target.saveBtn = null;
    }
  }
}
