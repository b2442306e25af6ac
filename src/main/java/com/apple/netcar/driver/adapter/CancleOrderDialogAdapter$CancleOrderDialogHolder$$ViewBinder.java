/*
 * Attaches the title TextView and CheckBox of a CancleOrderDialogHolder to views in its row and
 * returns an Unbinder that nulls both fields again. Unbinding twice throws.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class CancleOrderDialogAdapter$CancleOrderDialogHolder$$ViewBinder<T extends CancleOrderDialogAdapter.CancleOrderDialogHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup throws, naming the quoted field, if the id is missing. castView then casts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    return unbinder;
  }

  protected CancleOrderHolderUnbinder<T> createUnbinder(T target) {
    return new CancleOrderHolderUnbinder<T>(target);
  }

  protected static class CancleOrderHolderUnbinder<T extends CancleOrderDialogAdapter.CancleOrderDialogHolder> implements Unbinder {
    private T target;

    protected CancleOrderHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is how a repeat call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.title = null;
      target.checkbox = null;
    }
  }
}
