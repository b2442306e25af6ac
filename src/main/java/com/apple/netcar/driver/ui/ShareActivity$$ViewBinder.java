/*
 * Binds the three share-option layouts of a ShareActivity by resource id and returns an unbinder
 * that nulls them again. Each field needs a line in both bind and clearViews to stay in step with
 * the @BindView fields of ShareActivity.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class ShareActivity$$ViewBinder<T extends com.apple.netcar.driver.ui.ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ShareUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the field description in its message when the id is missing from
    // source, and castView fits the view to the field's type.
    target.wxFriend = finder.castView(finder.findRequiredView(source, R.id.wx_friend, "field 'wxFriend'"), R.id.wx_friend, "field 'wxFriend'");
    target.wxFriendCircle = finder.castView(finder.findRequiredView(source, R.id.wx_friend_circle, "field 'wxFriendCircle'"), R.id.wx_friend_circle, "field 'wxFriendCircle'");
    target.qqLin = finder.castView(finder.findRequiredView(source, R.id.qq_lin, "field 'qqLin'"), R.id.qq_lin, "field 'qqLin'");

    return unbinder;
  }

  protected ShareUnbinder<T> createUnbinder(T target) {
    return new ShareUnbinder<>(target);
  }

  /**
   * Clears the views bound to a {@link ShareActivity}.
   */
  protected static class ShareUnbinder<T extends com.apple.netcar.driver.ui.ShareActivity> implements Unbinder {
    private T target;

    protected ShareUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws IllegalStateException on a second call, since the first call sets target to null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.wxFriend = null;
      target.wxFriendCircle = null;
      target.qqLin = null;
    }
  }
}
