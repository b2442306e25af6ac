/*
 * Copies the views of SpecialLineOrderFlowActivity's layout into the activity's fields, and later
 * clears them again. bind looks up each required view in the source by its resource id, casts it
 * to the field's declared type and assigns it. It then returns an unbinder that holds the target.
 * Calling unbind on that unbinder nulls the same twenty-six fields and drops the target, so a
 * second unbind throws. The ids and casts in bind, the fields in clearFields and the @BindView
 * fields in the activity must stay in step.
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

/**
 * Generic over any subclass of the activity, so a subclass can reuse these bindings for the
 * inherited fields.
 */
public class SpecialLineOrderFlowActivity$$ViewBinder<T extends SpecialLineOrderFlowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through a protected factory that subclasses can
    // override to return an unbinder with extra fields to clear.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // One local variable is reused for every lookup; each found view is used only long enough to
    // be cast.
    View view;
    // findRequiredView fails with an error when the id is not present in the source. The string
    // passed in names the field, so a missing view in the layout reports which field could not be
    // bound.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    // castView checks that the found view is of the field's type; if the layout declares a
    // different widget under this id, the failure message names the field.
    target.map = (MapView) finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.total_per_count, "field 'totalPerCount'");
    target.totalPerCount = (TextView) finder.castView(view, R.id.total_per_count, "field 'totalPerCount'");
    view = finder.findRequiredView(source, R.id.line_name_tv, "field 'lineNameTv'");
    target.lineNameTv = (TextView) finder.castView(view, R.id.line_name_tv, "field 'lineNameTv'");
    view = finder.findRequiredView(source, R.id.down_up_image, "field 'downUpImage'");
    target.downUpImage = (ImageView) finder.castView(view, R.id.down_up_image, "field 'downUpImage'");
    // The horizontal order list. Its layout manager and adapter are set later by the activity, not
    // here.
    view = finder.findRequiredView(source, R.id.multi_snap_recyclerview, "field 'multiSnapRecyclerview'");
    target.multiSnapRecyclerview = (MultiSnapRecyclerView) finder.castView(view, R.id.multi_snap_recyclerview, "field 'multiSnapRecyclerview'");
    view = finder.findRequiredView(source, R.id.item_order_time_text, "field 'itemOrderTimeText'");
    target.itemOrderTimeText = (TextView) finder.castView(view, R.id.item_order_time_text, "field 'itemOrderTimeText'");
    view = finder.findRequiredView(source, R.id.how_many_people, "field 'howManyPeople'");
    target.howManyPeople = (TextView) finder.castView(view, R.id.how_many_people, "field 'howManyPeople'");
    view = finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'");
    target.itemOrderTime = (LinearLayout) finder.castView(view, R.id.item_order_time, "field 'itemOrderTime'");
    view = finder.findRequiredView(source, R.id.item_order_start_text, "field 'itemOrderStartText'");
    target.itemOrderStartText = (TextView) finder.castView(view, R.id.item_order_start_text, "field 'itemOrderStartText'");
    view = finder.findRequiredView(source, R.id.item_order_start, "field 'itemOrderStart'");
    target.itemOrderStart = (LinearLayout) finder.castView(view, R.id.item_order_start, "field 'itemOrderStart'");
    view = finder.findRequiredView(source, R.id.item_order_end_text, "field 'itemOrderEndText'");
    target.itemOrderEndText = (TextView) finder.castView(view, R.id.item_order_end_text, "field 'itemOrderEndText'");
    view = finder.findRequiredView(source, R.id.item_order_end, "field 'itemOrderEnd'");
    target.itemOrderEnd = (LinearLayout) finder.castView(view, R.id.item_order_end, "field 'itemOrderEnd'");
    view = finder.findRequiredView(source, R.id.single_money, "field 'singleMoney'");
    target.singleMoney = (TextView) finder.castView(view, R.id.single_money, "field 'singleMoney'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = (TextView) finder.castView(view, R.id.pay_status, "field 'payStatus'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (ImageView) finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone_re, "field 'phoneRe'");
    target.phoneRe = (RelativeLayout) finder.castView(view, R.id.phone_re, "field 'phoneRe'");
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = (ImageView) finder.castView(view, R.id.navigation, "field 'navigation'");
    view = finder.findRequiredView(source, R.id.navigation_re, "field 'navigationRe'");
    target.navigationRe = (RelativeLayout) finder.castView(view, R.id.navigation_re, "field 'navigationRe'");
    view = finder.findRequiredView(source, R.id.remove, "field 'remove'");
    target.remove = (ImageView) finder.castView(view, R.id.remove, "field 'remove'");
    view = finder.findRequiredView(source, R.id.remove_order, "field 'removeOrder'");
    target.removeOrder = (RelativeLayout) finder.castView(view, R.id.remove_order, "field 'removeOrder'");
    view = finder.findRequiredView(source, R.id.lx_lin, "field 'lxLin'");
    target.lxLin = (LinearLayout) finder.castView(view, R.id.lx_lin, "field 'lxLin'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = (LinearLayout) finder.castView(view, R.id.line, "field 'line'");
    // The swipe control that drives each order step; its type must match the widget declared in
    // the layout or the cast above fails.
    view = finder.findRequiredView(source, R.id.finish_order_btn, "field 'finishOrderBtn'");
    target.finishOrderBtn = (SwipeButton) finder.castView(view, R.id.finish_order_btn, "field 'finishOrderBtn'");
    view = finder.findRequiredView(source, R.id.intercity_bottom_lin, "field 'intercityBottomLin'");
    target.intercityBottomLin = (LinearLayout) finder.castView(view, R.id.intercity_bottom_lin, "field 'intercityBottomLin'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'commentTv'");
    target.commentTv = (TextView) finder.castView(view, R.id.comment_tv, "field 'commentTv'");
    view = finder.findRequiredView(source, R.id.comment_lin, "field 'commentLin'");
    target.commentLin = (LinearLayout) finder.castView(view, R.id.comment_lin, "field 'commentLin'");
    // The caller must keep this unbinder to release the views; nothing else in this class holds
    // it.
    return unbinder;
  }

  /**
   * Factory hook used by bind; the default simply wraps the target.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and releases every view field the binder assigned.
   */
  protected static class ViewUnbinder<T extends SpecialLineOrderFlowActivity> implements Unbinder {
    /**
     * Non-null while bound; set to null by unbind, which marks the bindings as cleared.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double release: a second unbind, or one after the target was dropped,
      // throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the target is still held, and only then is the reference dropped,
      // so clearFields always receives a non-null target.
      clearFields(target);
      target = null;
    }

    /**
     * Must null every field that bind assigned, in any order, so the activity keeps no view
     * references after unbinding; subclasses extend it to clear their own fields.
     */
    protected void clearFields(T target) {
      target.map = null;
      target.totalPerCount = null;
      target.lineNameTv = null;
      target.downUpImage = null;
      target.multiSnapRecyclerview = null;
      target.itemOrderTimeText = null;
      target.howManyPeople = null;
      target.itemOrderTime = null;
      target.itemOrderStartText = null;
      target.itemOrderStart = null;
      target.itemOrderEndText = null;
      target.itemOrderEnd = null;
      target.singleMoney = null;
      target.payStatus = null;
      target.phone = null;
      target.phoneRe = null;
      target.navigation = null;
      target.navigationRe = null;
      target.remove = null;
      target.removeOrder = null;
      target.lxLin = null;
      target.line = null;
      target.finishOrderBtn = null;
      target.intercityBottomLin = null;
      target.commentTv = null;
      target.commentLin = null;
    }
  }
}
