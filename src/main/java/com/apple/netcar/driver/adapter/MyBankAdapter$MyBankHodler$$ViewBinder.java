/*
 * Fills the four view fields of a MyBankAdapter.MyBankHodler from its row view and returns an
 * Unbinder that later clears them. bind looks up each id with findRequiredView and casts the
 * result to the field's type. The ids and field names match the @BindView annotations on the
 * holder. The Unbinder keeps the holder until unbind, which nulls the same four fields.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class MyBankAdapter$MyBankHodler$$ViewBinder<T extends MyBankAdapter.MyBankHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. createUnbinder is protected so a subclass can return
    // its own unbinder type.
    MyBankAdapter$MyBankHodler$$ViewBinder.MyBankHodlerUnbinder<T> unbinder = createUnbinder(target);
    target.bankName = (TextView) finder.castView(finder.findRequiredView(source, R.id.bank_name, "field 'bankName'"), R.id.bank_name, "field 'bankName'");
    target.bandCode = (TextView) finder.castView(finder.findRequiredView(source, R.id.band_code, "field 'bandCode'"), R.id.band_code, "field 'bandCode'");
    target.delete = (Button) finder.castView(finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
    target.reLaout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.re_laout, "field 'reLaout'"), R.id.re_laout, "field 'reLaout'");
    return unbinder;
  }

  protected MyBankHodlerUnbinder<T> createUnbinder(T target) {
    return new MyBankHodlerUnbinder<T>(target);
  }

  protected static class MyBankHodlerUnbinder<T extends MyBankAdapter.MyBankHodler> implements Unbinder {
    private T holder;

    protected MyBankHodlerUnbinder(T holder) {
      this.holder = holder;
    }

    @Override
    public final void unbind() {
      // A second unbind finds holder null and throws, so each binding can be released only once.
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseFields(holder);
      holder = null;
    }

    protected void releaseFields(T holder) {
      holder.bankName = null;
      holder.bandCode = null;
      holder.delete = null;
      holder.reLaout = null;
    }
  }
}
