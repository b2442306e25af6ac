/*
 * Binds the single name text view of a ListDropDownAdapter view holder, and later clears it. bind
 * finds R.id.name in the source, casts it, stores it in the holder's name field, and returns an
 * unbinder for that holder. That unbinder's unbind sets name to null and drops the holder, and a
 * second unbind throws IllegalStateException.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class ListDropDownAdapter$ViewHolder$$ViewBinder<T extends ListDropDownAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ListDropDownUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder whose unbindViews clears more fields.
   */
  protected ListDropDownUnbinder<T> createUnbinder(T target) {
    return new ListDropDownUnbinder<>(target);
  }

  protected static class ListDropDownUnbinder<T extends ListDropDownAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ListDropDownUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.name = null;
    }
  }
}
