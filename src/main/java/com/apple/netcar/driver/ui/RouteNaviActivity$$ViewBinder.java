package com.apple.netcar.driver.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apple.netcar.driver.R;

/**
 * Also binds RouteNaviActivity2, which has no binder of its own.
 */
public class RouteNaviActivity$$ViewBinder<T extends RouteNaviActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.mapView = finder.castView(finder.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'");
        target.naviText = finder.castView(finder.findRequiredView(source, R.id.navi_text, "field 'naviText'"), R.id.navi_text, "field 'naviText'");
        target.endNaviBtn = finder.castView(finder.findRequiredView(source, R.id.end_navi_btn, "field 'endNaviBtn'"), R.id.end_navi_btn, "field 'endNaviBtn'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends RouteNaviActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mapView = null;
            target.naviText = null;
            target.endNaviBtn = null;
            target = null;
        }
    }
}
