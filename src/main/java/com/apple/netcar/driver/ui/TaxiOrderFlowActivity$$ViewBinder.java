/*
 * Binds the activity's view fields to views in its layout and clears them again on unbind. bind
 * looks up each required view by resource id, casts it to the field's declared type and assigns
 * it, then returns an unbinder holding the target. That unbinder's unbind works once: it nulls
 * every bound field and then drops its own reference to the target, so a second call throws.
 * Subclasses can supply another unbinder through createUnbinder or extend clearBindings.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class TaxiOrderFlowActivity$$ViewBinder<T extends TaxiOrderFlowActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. Every lookup is required, so a missing id or a view
   * of the wrong type makes ButterKnife's finder throw with the quoted field name in the message,
   * and fields assigned before that point stay set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.map = finder.castView(finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map, "field 'map'");
    target.downUpImage = finder.castView(finder.findRequiredView(source, R.id.down_up_image, "field 'downUpImage'"), R.id.down_up_image, "field 'downUpImage'");
    target.passengerImage = finder.castView(finder.findRequiredView(source, R.id.passenger_image, "field 'passengerImage'"), R.id.passenger_image, "field 'passengerImage'");
    target.itemOrderPhone = finder.castView(finder.findRequiredView(source, R.id.item_order_phone, "field 'itemOrderPhone'"), R.id.item_order_phone, "field 'itemOrderPhone'");
    target.itemOrderStartText = finder.castView(finder.findRequiredView(source, R.id.item_order_start_text, "field 'itemOrderStartText'"), R.id.item_order_start_text, "field 'itemOrderStartText'");
    target.itemOrderStart = finder.castView(finder.findRequiredView(source, R.id.item_order_start, "field 'itemOrderStart'"), R.id.item_order_start, "field 'itemOrderStart'");
    target.itemOrderEndText = finder.castView(finder.findRequiredView(source, R.id.item_order_end_text, "field 'itemOrderEndText'"), R.id.item_order_end_text, "field 'itemOrderEndText'");
    target.itemOrderEnd = finder.castView(finder.findRequiredView(source, R.id.item_order_end, "field 'itemOrderEnd'"), R.id.item_order_end, "field 'itemOrderEnd'");
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.phoneRe = finder.castView(finder.findRequiredView(source, R.id.phone_re, "field 'phoneRe'"), R.id.phone_re, "field 'phoneRe'");
    target.navigation = finder.castView(finder.findRequiredView(source, R.id.navigation, "field 'navigation'"), R.id.navigation, "field 'navigation'");
    target.navigationRe = finder.castView(finder.findRequiredView(source, R.id.navigation_re, "field 'navigationRe'"), R.id.navigation_re, "field 'navigationRe'");
    target.cancle = finder.castView(finder.findRequiredView(source, R.id.cancle, "field 'cancle'"), R.id.cancle, "field 'cancle'");
    target.cancleTv = finder.castView(finder.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv'"), R.id.cancle_tv, "field 'cancleTv'");
    target.cancleRe = finder.castView(finder.findRequiredView(source, R.id.cancle_re, "field 'cancleRe'"), R.id.cancle_re, "field 'cancleRe'");
    target.line = finder.castView(finder.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'");
    target.finishOrderBtn = finder.castView(finder.findRequiredView(source, R.id.finish_order_btn, "field 'finishOrderBtn'"), R.id.finish_order_btn, "field 'finishOrderBtn'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    return unbinder;
  }

  /** Creates the unbinder for the activity. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Hook for subclasses that need to clear extra bindings; the default unbinder only holds the
    // target until unbind.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaxiOrderFlowActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; null marks them as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, which would otherwise have no target to clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Dropping the reference after clearing is what makes the guard above fire on the next call.
      target = null;
    }

    /**
     * Nulls the same eighteen fields that bind assigns, so views are not reachable from the
     * activity after unbind.
     */
    protected void clearBindings(T target) {
      target.map = null;
      target.downUpImage = null;
      target.passengerImage = null;
      target.itemOrderPhone = null;
      target.itemOrderStartText = null;
      target.itemOrderStart = null;
      target.itemOrderEndText = null;
      target.itemOrderEnd = null;
      target.phone = null;
      target.phoneRe = null;
      target.navigation = null;
      target.navigationRe = null;
      target.cancle = null;
      target.cancleTv = null;
      target.cancleRe = null;
      target.line = null;
      target.finishOrderBtn = null;
      target.titleTv = null;
    }
  }
}
