/*
 * Binds the phone, date and status text views of an InviteRecordAdapter row holder by id, and
 * later clears them. bind looks up and casts each view in turn, writes it into the holder, and
 * returns an unbinder tied to that holder. That unbinder's unbind nulls the three fields and then
 * drops the holder, so a second call throws.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class InviteRecordAdapter$InviteRecordHodler$$ViewBinder<T extends InviteRecordAdapter.InviteRecordHodler> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InviteRecordUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If phone_tv is absent or is not a TextView, the lookup or cast fails with a message that
    // names phoneTv.
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    return unbinder;
  }

  protected InviteRecordUnbinder<T> createUnbinder(T target) {
    return new InviteRecordUnbinder<>(target);
  }

  protected static class InviteRecordUnbinder<T extends InviteRecordAdapter.InviteRecordHodler> implements Unbinder {
    private T target;

    protected InviteRecordUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Protected, so a subclass unbinder can clear further fields after calling this one.
     */
    protected void unbindViews(T target) {
      target.phoneTv = null;
      target.dataTv = null;
      target.statusTv = null;
    }
  }
}
