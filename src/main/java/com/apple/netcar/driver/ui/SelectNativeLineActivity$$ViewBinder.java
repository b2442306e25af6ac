/*
 * Binds each view field of a SelectNativeLineActivity to the view with the matching id inside the
 * given source, and returns an Unbinder that later nulls the same fields. bind resolves every id
 * through the Finder and casts the view to the field's declared type. createUnbinder supplies the
 * Unbinder, so a subclass can return its own ViewUnbinder. The unbinder keeps a reference to the
 * target until unbind runs, and unbind may run only once.
 */
package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

public class SelectNativeLineActivity$$ViewBinder<T extends SelectNativeLineActivity> implements ViewBinder<T> {
    /**
     * Fields are assigned in order. A missing or wrongly typed view stops binding at that field
     * with the Finder's error, so the fields before it stay set and the rest stay unset.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is assigned, so it captures the target even if
        // a later lookup fails.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view's class does not fit the field. The quoted text names the field in either error
        // message.
        target.mapView = finder.castView(finder.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'");
        target.title1Tv = finder.castView(finder.findRequiredView(source, R.id.title1_tv, "field 'title1Tv'"), R.id.title1_tv, "field 'title1Tv'");
        target.time1Tv = finder.castView(finder.findRequiredView(source, R.id.time1_tv, "field 'time1Tv'"), R.id.time1_tv, "field 'time1Tv'");
        target.distance1Tv = finder.castView(finder.findRequiredView(source, R.id.distance1_tv, "field 'distance1Tv'"), R.id.distance1_tv, "field 'distance1Tv'");
        target.line1Lin = finder.castView(finder.findRequiredView(source, R.id.line1_lin, "field 'line1Lin'"), R.id.line1_lin, "field 'line1Lin'");
        target.title2Tv = finder.castView(finder.findRequiredView(source, R.id.title2_tv, "field 'title2Tv'"), R.id.title2_tv, "field 'title2Tv'");
        target.time2Tv = finder.castView(finder.findRequiredView(source, R.id.time2_tv, "field 'time2Tv'"), R.id.time2_tv, "field 'time2Tv'");
        target.distance2Tv = finder.castView(finder.findRequiredView(source, R.id.distance2_tv, "field 'distance2Tv'"), R.id.distance2_tv, "field 'distance2Tv'");
        target.line2Lin = finder.castView(finder.findRequiredView(source, R.id.line2_lin, "field 'line2Lin'"), R.id.line2_lin, "field 'line2Lin'");
        target.title3Tv = finder.castView(finder.findRequiredView(source, R.id.title3_tv, "field 'title3Tv'"), R.id.title3_tv, "field 'title3Tv'");
        target.time3Tv = finder.castView(finder.findRequiredView(source, R.id.time3_tv, "field 'time3Tv'"), R.id.time3_tv, "field 'time3Tv'");
        target.distance3Tv = finder.castView(finder.findRequiredView(source, R.id.distance3_tv, "field 'distance3Tv'"), R.id.distance3_tv, "field 'distance3Tv'");
        target.line3Lin = finder.castView(finder.findRequiredView(source, R.id.line3_lin, "field 'line3Lin'"), R.id.line3_lin, "field 'line3Lin'");
        target.nativeBtn = finder.castView(finder.findRequiredView(source, R.id.native_btn, "field 'nativeBtn'"), R.id.native_btn, "field 'nativeBtn'");
        target.trafficLightsTv1 = finder.castView(finder.findRequiredView(source, R.id.traffic_lights_tv1, "field 'trafficLightsTv1'"), R.id.traffic_lights_tv1, "field 'trafficLightsTv1'");
        target.trafficLightsTv2 = finder.castView(finder.findRequiredView(source, R.id.traffic_lights_tv2, "field 'trafficLightsTv2'"), R.id.traffic_lights_tv2, "field 'trafficLightsTv2'");
        target.trafficLightsTv3 = finder.castView(finder.findRequiredView(source, R.id.traffic_lights_tv3, "field 'trafficLightsTv3'"), R.id.traffic_lights_tv3, "field 'trafficLightsTv3'");
        target.tuijianTv = finder.castView(finder.findRequiredView(source, R.id.tuijian_tv, "field 'tuijianTv'"), R.id.tuijian_tv, "field 'tuijianTv'");
        target.lin = finder.castView(finder.findRequiredView(source, R.id.lin, "field 'lin'"), R.id.lin, "field 'lin'");
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass of the activity can pair its own releaseViews with the same
     * bind logic.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound activity between bind and unbind. It clears exactly the fields that bind
     * set.
     */
    protected static class ViewUnbinder<T extends SelectNativeLineActivity> implements Unbinder {
        /**
         * Non-null until unbind succeeds; null is the marker that the bindings were already
         * released.
         */
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Views are released before the reference is dropped, because releaseViews needs the
            // target.
            releaseViews(target);
            target = null;
        }

        /**
         * Nulls every field that bind assigns, all nineteen, so the views can be collected even
         * while the activity object itself is still referenced.
         */
        protected void releaseViews(T target) {
            target.mapView = null;
            target.title1Tv = null;
            target.time1Tv = null;
            target.distance1Tv = null;
            target.line1Lin = null;
            target.title2Tv = null;
            target.time2Tv = null;
            target.distance2Tv = null;
            target.line2Lin = null;
            target.title3Tv = null;
            target.time3Tv = null;
            target.distance3Tv = null;
            target.line3Lin = null;
            target.nativeBtn = null;
            target.trafficLightsTv1 = null;
            target.trafficLightsTv2 = null;
            target.trafficLightsTv3 = null;
            target.tuijianTv = null;
            target.lin = null;
        }
    }
}
