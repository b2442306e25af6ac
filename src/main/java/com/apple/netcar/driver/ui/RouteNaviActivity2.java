package com.apple.netcar.driver.ui;

import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;

/**
 * Navigation on the route that SelectNativeLineActivity selected on the shared AMapNavi just before
 * starting this screen. When the screen closes, it posts "finish" so that the route choice screen
 * closes too, and that screen destroys the navi.
 */
public class RouteNaviActivity2 extends RouteNaviActivity {

    /**
     * The route is already planned and selected, so navigation starts at once.
     */
    @Override
    protected void prepareRoute() {
        startNavigation();
    }

    @Override
    protected void onNaviClosed() {
        TaggedValue<Object> taggedValue = new TaggedValue<>();
        taggedValue.tag = "finish";
        RxBus.getInstance().post(taggedValue);
    }
}
