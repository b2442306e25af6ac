/*
 * Copies view references from a layout into the eleven view fields of a SetActivity and returns an
 * unbinder that later nulls the same fields. bind first makes the unbinder. It then looks up each
 * view by its resource id through the Finder, casts it to the field's type and stores it on the
 * target. Any @BindView field added to SetActivity needs a matching line in both bind and
 * clearViews, or it stays unset or keeps its view after unbind.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class SetActivity$$ViewBinder<T extends com.apple.netcar.driver.ui.SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only holds the target, so it is created before the lookups and does not depend
    // on them.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // description string names the field in that failure. castView then fits the view to the
    // field's declared type.
    target.receiveOrderSet = finder.castView(finder.findRequiredView(source, R.id.receive_order_set, "field 'receiveOrderSet'"), R.id.receive_order_set, "field 'receiveOrderSet'");
    target.personalInfoRe = finder.castView(finder.findRequiredView(source, R.id.personal_info_re, "field 'personalInfoRe'"), R.id.personal_info_re, "field 'personalInfoRe'");
    target.carInfoRe = finder.castView(finder.findRequiredView(source, R.id.car_info_re, "field 'carInfoRe'"), R.id.car_info_re, "field 'carInfoRe'");
    target.tvBanben = finder.castView(finder.findRequiredView(source, R.id.tv_banben, "field 'tvBanben'"), R.id.tv_banben, "field 'tvBanben'");
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.rlMessageDetai2 = finder.castView(finder.findRequiredView(source, R.id.rl_message_detai2, "field 'rlMessageDetai2'"), R.id.rl_message_detai2, "field 'rlMessageDetai2'");
    target.agreement = finder.castView(finder.findRequiredView(source, R.id.agreement, "field 'agreement'"), R.id.agreement, "field 'agreement'");
    target.about = finder.castView(finder.findRequiredView(source, R.id.about, "field 'about'"), R.id.about, "field 'about'");
    target.btnExit = finder.castView(finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'"), R.id.btn_exit, "field 'btnExit'");
    target.btnExitOff = finder.castView(finder.findRequiredView(source, R.id.btn_exit_off, "field 'btnExitOff'"), R.id.btn_exit_off, "field 'btnExitOff'");

    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Clears the views bound to a {@link SetActivity}.
   */
  protected static class ActivityUnbinder<T extends com.apple.netcar.driver.ui.SetActivity> implements Unbinder {
    /**
     * Stays non-null until unbind runs; null marks the bindings as already cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because the first call set target to null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls each field that bind set, so the activity no longer holds references to its views.
     */
    protected void clearViews(T target) {
      target.receiveOrderSet = null;
      target.personalInfoRe = null;
      target.carInfoRe = null;
      target.tvBanben = null;
      target.tvVersion = null;
      target.image = null;
      target.rlMessageDetai2 = null;
      target.agreement = null;
      target.about = null;
      target.btnExit = null;
      target.btnExitOff = null;
    }
  }
}
