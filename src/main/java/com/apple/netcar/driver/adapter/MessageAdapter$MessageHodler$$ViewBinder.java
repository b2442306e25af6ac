/*
 * Binds the title, date and content text views, the row layout and the delete button of a
 * MessageAdapter row holder, and later clears them. bind finds each view by id in the source,
 * casts it to its field's type and stores it, then returns an unbinder for the holder. That
 * unbinder's unbind nulls all five fields and drops the holder, so only the first unbind succeeds.
 */
package com.apple.netcar.driver.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class MessageAdapter$MessageHodler$$ViewBinder<T extends MessageAdapter.MessageHodler> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    MessageHodlerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.more_notice_item_title, "field 'moreNoticeItemTitle'");
    target.moreNoticeItemTitle = finder.castView(view, R.id.more_notice_item_title, "field 'moreNoticeItemTitle'");
    view = finder.findRequiredView(source, R.id.more_notice_item_date, "field 'moreNoticeItemDate'");
    target.moreNoticeItemDate = finder.castView(view, R.id.more_notice_item_date, "field 'moreNoticeItemDate'");
    view = finder.findRequiredView(source, R.id.more_notice_item_content, "field 'moreNoticeItemContent'");
    target.moreNoticeItemContent = finder.castView(view, R.id.more_notice_item_content, "field 'moreNoticeItemContent'");
    view = finder.findRequiredView(source, R.id.re_layout, "field 'reLayout'");
    // re_layout must be a LinearLayout and delete a Button, matching the holder's field types, or
    // the cast here fails.
    target.reLayout = finder.castView(view, R.id.re_layout, "field 'reLayout'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    return unbinder;
  }

  protected MessageHodlerUnbinder<T> createUnbinder(T target) {
    return new MessageHodlerUnbinder<>(target);
  }

  protected static class MessageHodlerUnbinder<T extends MessageAdapter.MessageHodler> implements Unbinder {
    private T target;

    protected MessageHodlerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so a subclass can change what gets cleared only through unbindViews, while the
     * once-only check and the release of the holder always run.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.moreNoticeItemTitle = null;
      target.moreNoticeItemDate = null;
      target.moreNoticeItemContent = null;
      target.reLayout = null;
      target.delete = null;
    }
  }
}
