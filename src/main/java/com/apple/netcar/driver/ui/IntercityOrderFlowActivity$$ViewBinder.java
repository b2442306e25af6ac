/*
 * Fills the view fields of IntercityOrderFlowActivity from its layout and clears them again. bind
 * looks up each required view by resource id through the Finder, casts it to the field's type and
 * stores it on the target. It then returns a FlowUnbinder that holds the same target. Calling
 * unbind on that object nulls the same twenty-one fields. Subclasses can supply a different
 * unbinder through createUnbinder.
 */
package com.apple.netcar.driver.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.apple.netcar.driver.R;
import com.ebanx.swipebtn.SwipeButton;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

public class IntercityOrderFlowActivity$$ViewBinder<T extends IntercityOrderFlowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the same target whose fields are filled
    // below.
    FlowUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description when the id is not found under source.
    // castView then checks the view against the field's type and uses the same description in its
    // error message.
    target.map = finder.castView(finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map, "field 'map'");
    target.fromAddress = finder.castView(finder.findRequiredView(source, R.id.from_address, "field 'fromAddress'"), R.id.from_address, "field 'fromAddress'");
    target.toAddress = finder.castView(finder.findRequiredView(source, R.id.to_address, "field 'toAddress'"), R.id.to_address, "field 'toAddress'");
    target.downUpImage = finder.castView(finder.findRequiredView(source, R.id.down_up_image, "field 'downUpImage'"), R.id.down_up_image, "field 'downUpImage'");
    target.multiSnapRecyclerview = finder.castView(finder.findRequiredView(source, R.id.multi_snap_recyclerview, "field 'multiSnapRecyclerview'"), R.id.multi_snap_recyclerview, "field 'multiSnapRecyclerview'");
    target.itemOrderTimeText = finder.castView(finder.findRequiredView(source, R.id.item_order_time_text, "field 'itemOrderTimeText'"), R.id.item_order_time_text, "field 'itemOrderTimeText'");
    target.itemOrderTime = finder.castView(finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'"), R.id.item_order_time, "field 'itemOrderTime'");
    target.itemOrderStartText = finder.castView(finder.findRequiredView(source, R.id.item_order_start_text, "field 'itemOrderStartText'"), R.id.item_order_start_text, "field 'itemOrderStartText'");
    target.itemOrderStart = finder.castView(finder.findRequiredView(source, R.id.item_order_start, "field 'itemOrderStart'"), R.id.item_order_start, "field 'itemOrderStart'");
    target.itemOrderEndText = finder.castView(finder.findRequiredView(source, R.id.item_order_end_text, "field 'itemOrderEndText'"), R.id.item_order_end_text, "field 'itemOrderEndText'");
    target.itemOrderEnd = finder.castView(finder.findRequiredView(source, R.id.item_order_end, "field 'itemOrderEnd'"), R.id.item_order_end, "field 'itemOrderEnd'");
    target.intercityBottomZoomLin = finder.castView(finder.findRequiredView(source, R.id.intercity_bottom_zoom_lin, "field 'intercityBottomZoomLin'"), R.id.intercity_bottom_zoom_lin, "field 'intercityBottomZoomLin'");
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.phoneRe = finder.castView(finder.findRequiredView(source, R.id.phone_re, "field 'phoneRe'"), R.id.phone_re, "field 'phoneRe'");
    target.navigation = finder.castView(finder.findRequiredView(source, R.id.navigation, "field 'navigation'"), R.id.navigation, "field 'navigation'");
    target.navigationRe = finder.castView(finder.findRequiredView(source, R.id.navigation_re, "field 'navigationRe'"), R.id.navigation_re, "field 'navigationRe'");
    target.cancle = finder.castView(finder.findRequiredView(source, R.id.cancle, "field 'cancle'"), R.id.cancle, "field 'cancle'");
    target.cancleRe = finder.castView(finder.findRequiredView(source, R.id.cancle_re, "field 'cancleRe'"), R.id.cancle_re, "field 'cancleRe'");
    target.line = finder.castView(finder.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'");
    target.finishOrderBtn = finder.castView(finder.findRequiredView(source, R.id.finish_order_btn, "field 'finishOrderBtn'"), R.id.finish_order_btn, "field 'finishOrderBtn'");
    target.intercityBottomLin = finder.castView(finder.findRequiredView(source, R.id.intercity_bottom_lin, "field 'intercityBottomLin'"), R.id.intercity_bottom_lin, "field 'intercityBottomLin'");
    return unbinder;
  }

  /**
   * This is the only place the unbinder type is chosen. A subclass can override it to return an
   * unbinder that clears extra fields.
   */
  protected FlowUnbinder<T> createUnbinder(T target) {
    return new FlowUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs. A null target means the bindings were already
   * cleared.
   */
  protected static class FlowUnbinder<T extends IntercityOrderFlowActivity> implements Unbinder {
    private T target;

    protected FlowUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final, so its order cannot be changed: it throws on a repeated call, clears the
     * views, then drops the target.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Nulling the target after clearing is what makes a second unbind throw instead of clearing
      // twice.
      target = null;
    }

    /**
     * Sets every field that bind fills back to null. A field added to bind must also be added
     * here, or it keeps its view after unbind.
     */
    protected void clearViews(T target) {
      target.map = null;
      target.fromAddress = null;
      target.toAddress = null;
      target.downUpImage = null;
      target.multiSnapRecyclerview = null;
      target.itemOrderTimeText = null;
      target.itemOrderTime = null;
      target.itemOrderStartText = null;
      target.itemOrderStart = null;
      target.itemOrderEndText = null;
      target.itemOrderEnd = null;
      target.intercityBottomZoomLin = null;
      target.phone = null;
      target.phoneRe = null;
      target.navigation = null;
      target.navigationRe = null;
      target.cancle = null;
      target.cancleRe = null;
      target.line = null;
      target.finishOrderBtn = null;
      target.intercityBottomLin = null;
    }
  }
}
