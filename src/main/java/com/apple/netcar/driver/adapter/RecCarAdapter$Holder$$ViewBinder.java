/*
 * Binds a RecCarAdapter.Holder's two view fields from its item view and returns an Unbinder that
 * nulls them again. bind creates the unbinder first, then finds each required view by id and casts
 * it to the field's type. unbind works only once, because it drops its target after clearing the
 * fields.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class RecCarAdapter$Holder$$ViewBinder<T extends com.apple.netcar.driver.adapter.RecCarAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // the item layout must contain both item_tv and item_iv, as a TextView and an ImageView.
    view = finder.findRequiredView(source, R.id.item_tv, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_tv, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_iv, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.item_iv, "field 'iv_logo'");
    return unbinder;
  }

  protected CarHolderUnbinder<T> createUnbinder(T target) {
    return new CarHolderUnbinder<T>(target);
  }

  protected static class CarHolderUnbinder<T extends com.apple.netcar.driver.adapter.RecCarAdapter.Holder> implements Unbinder {
    private T target;

    protected CarHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.tv_name = null;
      target.iv_logo = null;
    }
  }
}
