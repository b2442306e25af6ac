/*
 * Copies four views of a QrCodeActivity1, the QR image, the container, the scroll view and the
 * save button, from the layout into its fields by id. The returned unbinder can later null them
 * all. unbind first checks that the activity is still held, then clears the fields and drops the
 * activity, so any later unbind throws IllegalStateException.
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

public class QrCodeActivity1$$ViewBinder<T extends QrCodeActivity1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    QrCodeActivity1Unbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each required lookup throws when the id is missing, and castView throws when the view's type
    // does not match the field; both use the quoted description in the message.
    view = finder.findRequiredView(source, R.id.qr_image, "field 'qrImage'");
    target.qrImage = finder.castView(view, R.id.qr_image, "field 'qrImage'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");

    return unbinder;
  }

  protected QrCodeActivity1Unbinder<T> createUnbinder(T target) {
    return new QrCodeActivity1Unbinder<>(target);
  }

  protected static class QrCodeActivity1Unbinder<T extends QrCodeActivity1> implements Unbinder {
    private T target;

    protected QrCodeActivity1Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Setting target to null both releases the activity and arms the check that rejects a
      // repeated unbind.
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
