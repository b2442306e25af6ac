/*
 * Connects OrderFlowActivity's view fields to its layout and later clears them again. bind looks
 * up each required view by id in the source, casts it to the field's declared type and assigns it
 * to the target. It then returns an unbinder that holds the target. Calling unbind on that
 * unbinder nulls every bound field and drops its own reference, so a second unbind throws instead
 * of running twice.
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
import com.apple.netcar.driver.customview.CircleImageView;
import com.ebanx.swipebtn.SwipeButton;

/**
 * The type parameter accepts OrderFlowActivity or any subclass, so one binder can fill these
 * package-visible fields on any of those instances.
 */
public class OrderFlowActivity$$ViewBinder<T extends OrderFlowActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails at once when an id is missing from the layout, and its message
     * carries the quoted field name, so no field is left null. castView then checks the found view
     * against the field's type. The binding list matches the one released in releaseViews field
     * for field.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        OrderFlowUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.map, "field 'map'");
        target.map = finder.castView(view, R.id.map, "field 'map'");
        view = finder.findRequiredView(source, R.id.down_up_image, "field 'downUpImage'");
        target.downUpImage = finder.castView(view, R.id.down_up_image, "field 'downUpImage'");
        view = finder.findRequiredView(source, R.id.passenger_image, "field 'passengerImage'");
        target.passengerImage = finder.castView(view, R.id.passenger_image, "field 'passengerImage'");
        view = finder.findRequiredView(source, R.id.item_order_phone, "field 'itemOrderPhone'");
        target.itemOrderPhone = finder.castView(view, R.id.item_order_phone, "field 'itemOrderPhone'");
        view = finder.findRequiredView(source, R.id.item_order_start_text, "field 'itemOrderStartText'");
        target.itemOrderStartText = finder.castView(view, R.id.item_order_start_text, "field 'itemOrderStartText'");
        view = finder.findRequiredView(source, R.id.item_order_start, "field 'itemOrderStart'");
        target.itemOrderStart = finder.castView(view, R.id.item_order_start, "field 'itemOrderStart'");
        view = finder.findRequiredView(source, R.id.item_order_end_text, "field 'itemOrderEndText'");
        target.itemOrderEndText = finder.castView(view, R.id.item_order_end_text, "field 'itemOrderEndText'");
        view = finder.findRequiredView(source, R.id.item_order_end, "field 'itemOrderEnd'");
        target.itemOrderEnd = finder.castView(view, R.id.item_order_end, "field 'itemOrderEnd'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.phone_re, "field 'phoneRe'");
        target.phoneRe = finder.castView(view, R.id.phone_re, "field 'phoneRe'");
        view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
        target.navigation = finder.castView(view, R.id.navigation, "field 'navigation'");
        view = finder.findRequiredView(source, R.id.navigation_re, "field 'navigationRe'");
        target.navigationRe = finder.castView(view, R.id.navigation_re, "field 'navigationRe'");
        view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
        target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
        view = finder.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv'");
        target.cancleTv = finder.castView(view, R.id.cancle_tv, "field 'cancleTv'");
        view = finder.findRequiredView(source, R.id.cancle_re, "field 'cancleRe'");
        target.cancleRe = finder.castView(view, R.id.cancle_re, "field 'cancleRe'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.finish_order_btn, "field 'finishOrderBtn'");
        target.finishOrderBtn = finder.castView(view, R.id.finish_order_btn, "field 'finishOrderBtn'");
        view = finder.findRequiredView(source, R.id.bottom_lin, "field 'bottomLin'");
        target.bottomLin = finder.castView(view, R.id.bottom_lin, "field 'bottomLin'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return an unbinder that also releases its own
     * extra fields.
     */
    protected OrderFlowUnbinder<T> createUnbinder(T target) {
        return new OrderFlowUnbinder<T>(target);
    }

    protected static class OrderFlowUnbinder<T extends OrderFlowActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind runs; null means the bindings were already
         * cleared.
         */
        private T target;

        protected OrderFlowUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A repeated unbind throws here instead of touching a target it has already let go.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Clearing the reference after releasing means the unbinder no longer keeps the
            // activity reachable, and any later call fails the check above.
            target = null;
        }

        /**
         * Nulls the same eighteen fields that bind assigned, so the views can be collected while
         * the activity object itself stays alive.
         */
        protected void releaseViews(T target) {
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
            target.bottomLin = null;
        }
    }
}
