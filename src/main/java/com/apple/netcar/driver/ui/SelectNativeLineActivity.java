/*
 * Shows up to three driving routes between a start and end point taken from the launching Intent,
 * lets the user pick one, and opens navigation on it. initData reads the points and wires clicks.
 * Once the map loads, calculateRoute asks AMapNavi for routes, and its int[] success callback
 * redraws the overlays into routeOverlays and fills the three rows through updateRouteLabels. Each
 * row carries its route id as a view tag. Tapping a row sets selectedRouteId and tells AMapNavi,
 * and startNavigation proceeds only once an id is selected. The strategy popup edits the shared
 * StrategyBean and triggers a recalculation on dismissal, and an RxBus "finish" event closes the
 * screen.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.StrategyPopup;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.model.StrategyBean;
import com.apple.netcar.driver.utils.NaviFormatter;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectNativeLineActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener,
        AMapNaviListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.title1_tv)
    TextView title1Tv;
    @BindView(R.id.time1_tv)
    TextView time1Tv;
    @BindView(R.id.distance1_tv)
    TextView distance1Tv;
    @BindView(R.id.line1_lin)
    LinearLayout line1Lin;
    @BindView(R.id.title2_tv)
    TextView title2Tv;
    @BindView(R.id.time2_tv)
    TextView time2Tv;
    @BindView(R.id.distance2_tv)
    TextView distance2Tv;
    @BindView(R.id.line2_lin)
    LinearLayout line2Lin;
    @BindView(R.id.title3_tv)
    TextView title3Tv;
    @BindView(R.id.time3_tv)
    TextView time3Tv;
    @BindView(R.id.distance3_tv)
    TextView distance3Tv;
    @BindView(R.id.line3_lin)
    LinearLayout line3Lin;
    @BindView(R.id.native_btn)
    Button nativeBtn;

    /**
     * Rebuilt on every tap of tuijianTv; it is never reused across taps.
     */
    private StrategyPopup strategyPopup;

    @BindView(R.id.traffic_lights_tv1)
    TextView trafficLightsTv1;
    @BindView(R.id.traffic_lights_tv2)
    TextView trafficLightsTv2;
    @BindView(R.id.traffic_lights_tv3)
    TextView trafficLightsTv3;
    @BindView(R.id.tuijian_tv)
    TextView tuijianTv;


    /**
     * Taken from the MapView once in initMap; null before that.
     */
    private AMap map;

    /**
     * Holds the RxBus subscription made in initEvents, released in onDestroy.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private NaviLatLng startPoint;
    private NaviLatLng endPoint;

    /**
     * -1 means no route chosen. startNavigation ignores taps while it is -1, and it is reset to -1
     * when a calculation returns no ids.
     */
    private int selectedRouteId = -1;
    /**
     * Four route preferences, all false at first. The popup listeners change them and
     * calculateRoute converts them into a strategy code.
     */
    private StrategyBean strategy;

    /**
     * Route overlays keyed by the AMapNavi route id. They are rebuilt on every successful
     * calculation and looked up by the row tags in the fill and select methods.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();

    /**
     * One-element lists holding startPoint and endPoint, because calculateDriveRoute takes lists
     * of points.
     */
    private List<NaviLatLng> startPoints = new ArrayList<>();
    private List<NaviLatLng> endPoints = new ArrayList<>();


    @Override
    protected void initData(Bundle savedInstanceState) {

        setToolbarTitle("选择路线");

        // If the "start" or "end" extra is absent, these stay null and the null is still added to
        // the point lists in initNavi.
        startPoint = getIntent().getParcelableExtra("start");
        endPoint = getIntent().getParcelableExtra("end");

        // The MapView has to receive onCreate before initMap calls getMap; this is also why
        // initMap runs after this line.
        mapView.onCreate(savedInstanceState);

        line1Lin.setOnClickListener(this);
        line2Lin.setOnClickListener(this);
        line3Lin.setOnClickListener(this);
        nativeBtn.setOnClickListener(this);
        tuijianTv.setOnClickListener(this);

        // initNavi runs after the extras are read, because it copies startPoint and endPoint into
        // the point lists.
        initMap();
        initNavi();
    }

    private void initMap() {
        // The guard keeps one map instance and one load listener even if initMap is called again.
        if (map == null) {
            map = mapView.getMap();
            map.setTrafficEnabled(true);
            // The first route calculation starts from onMapLoaded, so no route is requested before
            // the map is ready to draw it.
            map.setOnMapLoadedListener(this);
            map.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    private void initNavi() {
        strategy = new StrategyBean(false, false, false, false);

        startPoints.add(startPoint);
        endPoints.add(endPoint);

        // Registering this activity as the listener is what delivers route results to
        // onCalculateRouteSuccess(int[]).
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
    }



    @Override
    public void onClick(View v) {
        // Each row passes exactly one true flag, so exactly one visible row ends up highlighted.
        switch (v.getId()) {
            case R.id.line1_lin:
                selectLines(true, false, false);
                break;
            case R.id.line2_lin:
                selectLines(false, true, false);
                break;
            case R.id.line3_lin:
                selectLines(false, false, true);
                break;
            case R.id.native_btn:
                startNavigation();
                break;
            case R.id.tuijian_tv:
                // The popup receives the same StrategyBean object, so the listener changes below
                // act directly on the strategy used by calculateRoute.
                strategyPopup = new StrategyPopup(activity, strategy);
                strategyPopup.a(new razerdp.a.c.f() {
                    @Override
                    public void onDismiss() {
                        // Every dismissal recalculates with whatever flags are set at that moment,
                        // even if nothing was changed.
                        calculateRoute();
                    }
                });
                strategyPopup.setListener(new StrategyPopup.StrategyFilterListener() {
                    @Override
                    public void onCongestionSelected(View v, TextView textView) {
                        if (textView.isSelected()) {
                            strategy.setCongestion(true);
                        } else {
                            strategy.setCongestion(false);
                        }
                    }

                    @Override
                    public void onCostSelected(View v, TextView one, TextView rep) {
                        // Choosing cost clears high speed, and choosing high speed clears both
                        // cost and avoid-highway. For example, selecting high speed and then cost
                        // leaves cost true and high speed false, while cost and avoid-highway can
                        // both be true.
                        if (one.isSelected()) {
                            strategy.setCost(true);
                            strategy.setHightspeed(false);
                        } else {
                            strategy.setCost(false);
                        }
                    }

                    @Override
                    public void onAvoidHighwaySelected(View v, TextView one, TextView rep) {
                        if (one.isSelected()) {
                            strategy.setAvoidhightspeed(true);
                            strategy.setHightspeed(false);
                        } else {
                            strategy.setAvoidhightspeed(false);
                        }
                    }

                    @Override
                    public void onHighspeedSelected(View v, TextView one, TextView rep, TextView two) {
                        if (one.isSelected()) {
                            strategy.setHightspeed(true);
                            strategy.setAvoidhightspeed(false);
                            strategy.setCost(false);
                        } else {
                            strategy.setHightspeed(false);
                        }
                    }
                });
                strategyPopup.a(v);
                break;
            default:
                break;
        }
    }

    private void startNavigation() {
        // With no selection the tap does nothing. Otherwise the chosen id is selected again on
        // AMapNavi right before RouteNaviActivity2 starts.
        if (selectedRouteId != -1) {
            aMapNavi.selectRouteId(selectedRouteId);
            startActivity(new Intent(getApplicationContext(), RouteNaviActivity2.class));
        }
    }

    /**
     * Updates all three rows on every call: the row given true is drawn at transparency 1.0 and
     * highlighted, and the others get 0.3 and lose their highlight. Rows that are not visible are
     * skipped, so selectedRouteId ends up as the tag of the visible row passed true.
     */
    private void selectLines(boolean c1, boolean c2, boolean c3) {
        selectFirstLine(c1);
        selectSecondLine(c2);
        selectThirdLine(c3);
    }

    private void selectFirstLine(boolean b) {

        // Hidden rows may still hold a tag from an earlier calculation, so they are skipped before
        // the tag is read.
        if (line1Lin.getVisibility() != View.VISIBLE) {
            return;
        }

        try {
            // The tag is the Integer stored by fillFirstLine. Any exception in this block, such as
            // a missing tag or overlay, is printed and the row keeps its current state from that
            // point on.
            RouteOverLay routeOverLay = routeOverlays.get((int) line1Lin.getTag());

            if (b) {
                // select first line
                selectedRouteId = (int) line1Lin.getTag();
                aMapNavi.selectRouteId(selectedRouteId);

                routeOverLay.setTransparency(1.0f);

                // setSelected lets selector-based text colours and drawables switch between the
                // highlighted and dimmed looks.
                title1Tv.setSelected(true);
                time1Tv.setSelected(true);
                distance1Tv.setSelected(true);
                trafficLightsTv1.setSelected(true);
            } else {
                routeOverLay.setTransparency(0.3f);

                title1Tv.setSelected(false);
                time1Tv.setSelected(false);
                distance1Tv.setSelected(false);
                trafficLightsTv1.setSelected(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectSecondLine(boolean b) {

        if (line2Lin.getVisibility() != View.VISIBLE) {
            return;
        }

        try {
            RouteOverLay routeOverLay = routeOverlays.get((int) line2Lin.getTag());

            if (b) {
                // select second line
                selectedRouteId = (int) line2Lin.getTag();
                aMapNavi.selectRouteId(selectedRouteId);

                routeOverLay.setTransparency(1.0f);

                title2Tv.setSelected(true);
                time2Tv.setSelected(true);
                distance2Tv.setSelected(true);
                trafficLightsTv2.setSelected(true);

            } else {
                routeOverLay.setTransparency(0.3f);

                title2Tv.setSelected(false);
                time2Tv.setSelected(false);
                distance2Tv.setSelected(false);
                trafficLightsTv2.setSelected(false);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectThirdLine(boolean b) {

        if (line3Lin.getVisibility() != View.VISIBLE) {
            return;
        }

        try {
            RouteOverLay routeOverLay = routeOverlays.get((int) line3Lin.getTag());

            // Unlike the first two rows, an absent overlay returns early, leaving this row's
            // highlight and selectedRouteId unchanged.
            if (routeOverLay == null) {
                return;
            }

            if (b) {
                // select third line
                selectedRouteId = (int) line3Lin.getTag();
                aMapNavi.selectRouteId(selectedRouteId);

                routeOverLay.setTransparency(1.0f);

                title3Tv.setSelected(true);
                time3Tv.setSelected(true);
                distance3Tv.setSelected(true);
                trafficLightsTv3.setSelected(true);

            } else {
                routeOverLay.setTransparency(0.3f);

                title3Tv.setSelected(false);
                time3Tv.setSelected(false);
                distance3Tv.setSelected(false);
                trafficLightsTv3.setSelected(false);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last converted strategy code, starting at 0. If a conversion throws, the previous value is
     * sent again.
     */
    int strategyCode = 0;

    private void calculateRoute() {
        try {
            // The four StrategyBean flags plus a fixed true are turned into one code. The results
            // arrive asynchronously in onCalculateRouteSuccess(int[]), not as a return value.
            strategyCode = aMapNavi.strategyConvert(strategy.isCongestion(), strategy.isCost(),
                    strategy.isAvoidhightspeed(), strategy.isHightspeed(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 计算结果回调 {@link #onCalculateRouteSuccess(int[])}
        aMapNavi.calculateDriveRoute(startPoints, endPoints, null, strategyCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle forwarded to it (resume, pause, save state,
        // destroy) to keep drawing and release its resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // aMapNavi is only assigned in initNavi, so it can be null if the screen is destroyed
        // before initialisation.
        if (aMapNavi != null) {
            aMapNavi.destroy();
        }
        // Ends the RxBus subscription so finish events no longer reach this destroyed activity.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_native_line_activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initEvents() {
        // Receives every TaggedValue on the bus; only the tag "finish" has an effect, closing this
        // screen.
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object event) {
                handleEvent((TaggedValue) event);
            }
            public void handleEvent(TaggedValue event) {
                if (event.tag.equals("finish")) {
                    finish();
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object throwable) {
                handleError((Throwable) throwable);
            }

            // With an empty error handler, an error ends the subscription without being logged,
            // and later events are no longer received.
            public void handleError(Throwable e) {
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through SelectNativeLineActivity$$ViewBinder once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }





    @Override
    public void onMapLoaded() {
        // Triggers the first route calculation; after that, only dismissing the strategy popup
        // recalculates.
        calculateRoute();
    }


    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // The previous calculation's lines are removed first so only the current routes remain on
        // the map.
        clearRouteOverlays();

        HashMap<Integer, AMapNaviPath> paths = aMapNavi.getNaviPaths();

        for (int i = 0; i < ids.length; i++) {
            // Ids with no matching path get no overlay and are skipped here.
            AMapNaviPath naviPath = paths.get(ids[i]);
            if (naviPath != null) {
                addRouteOverlay(ids[i], naviPath);
            }
        }

        // Runs after the overlays are added, because the fill methods look up each row's overlay
        // by route id.
        updateRouteLabels(paths, ids);

        map.setMapType(AMap.MAP_TYPE_NAVI);

        // The strategy button and the lin container are revealed only after the first successful
        // calculation; later calculations leave their visibility alone.
        if (firstCalculation) {
            tuijianTv.setVisibility(View.VISIBLE);
            lin.setVisibility(View.VISIBLE);
            firstCalculation = false;
        }
    }


    @BindView(R.id.lin)
    LinearLayout lin;
    private boolean firstCalculation = true;

    private void addRouteOverlay(int id, AMapNaviPath naviPath) {

        // Resets the camera tilt to 0 before the route is added.
        map.moveCamera(CameraUpdateFactory.changeTilt(0));

        RouteOverLay routeOverLay = new RouteOverLay(map, naviPath, this);

        // Start and end marker bitmaps are decoded again for every route drawn.
        Bitmap startPointBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.start_marker_icon);
        Bitmap endPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dest_marker_icon);
        routeOverLay.setStartPointBitmap(startPointBitmap);
        routeOverLay.setEndPointBitmap(endPointBitmap);

        routeOverLay.setTrafficLine(true);

        // Traffic lights are not drawn on the map here; the rows show their count instead.
        routeOverLay.setTrafficLightsVisible(false);

        // One texture for each traffic state, plus the pass-route texture, replaces the overlay's
        // default colouring.
        RouteOverlayOptions options = new RouteOverlayOptions();
        options.setUnknownTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.amap_route_color_texture_4_arrow));
        options.setSmoothTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.amap_route_color_texture_6_arrow));
        options.setSlowTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.amap_route_color_texture_3_arrow));
        options.setJamTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.amap_route_color_texture_2_arrow));
        options.setVeryJamTraffic(BitmapFactory.decodeResource(getResources(), R.drawable.amap_route_color_texture_9_arrow));

        options.setPassRoute(BitmapFactory.decodeResource(getResources(), R.drawable.amap_route_color_texture_0_arrow));

        // Line width of 35 for every route drawn by this screen.
        options.setLineWidth(35);

        routeOverLay.setRouteOverlayOptions(options);
        routeOverLay.addToMap();
        // Stored under its route id, replacing any earlier overlay with the same id.
        routeOverlays.put(id, routeOverLay);
    }

    private void clearRouteOverlays() {

        // Each overlay is removed from the map and destroyed while the keys are still indexable.
        // clear() runs after the loop so the indexes stay valid during it.
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            RouteOverLay overLay = routeOverlays.get(key);
            overLay.removeFromMap();
            overLay.destroy();
        }

        routeOverlays.clear();
    }

    private void updateRouteLabels(HashMap<Integer, AMapNaviPath> paths, int[] ids) {

        // No routes: the selection resets to -1 and all rows hide, so the navigate button does
        // nothing.
        if (ids.length < 1) {
            selectedRouteId = -1;
            setLineVisibilities(false, false, false);
            return;
        }

        // Rows are filled in id order and at most three are shown. For example, ids {12,13,14,15}
        // fill rows with 12, 13 and 14, while 15 is drawn on the map but gets no row.
        AMapNaviPath path0 = paths.get(ids[0]);

        String label = path0.getLabels();

        fillFirstLine(ids[0], label);

        if (ids.length == 1) {
            // Visibility is set before selectLines, because the select methods skip rows that are
            // not VISIBLE. In every branch the first route ends up selected.
            setLineVisibilities(true, false, false);
            selectLines(true, false, false);
        } else {
            AMapNaviPath path1 = paths.get(ids[1]);
            String label1 = path1.getLabels();

            fillSecondLine(ids[1], label1);

            if (ids.length == 2) {
                setLineVisibilities(true, true, false);
                selectLines(true, false, false);
            } else {
                AMapNaviPath path2 = paths.get(ids[2]);
                String label2 = path2.getLabels();

                fillThirdLine(ids[2], label2);

                if (ids.length >= 3) {
                    setLineVisibilities(true, true, true);
                    selectLines(true, false, false);
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden rows take no layout space.
     */
    private void setLineVisibilities(boolean one, boolean two, boolean three) {
        setFirstLineVisible(one);
        setSecondLineVisible(two);
        setThirdLineVisible(three);
    }

    private void setFirstLineVisible(boolean b) {
        if (b) {
            line1Lin.setVisibility(View.VISIBLE);
        } else {
            line1Lin.setVisibility(View.GONE);
        }
    }

    private void setSecondLineVisible(boolean b) {
        if (b) {
            line2Lin.setVisibility(View.VISIBLE);
        } else {
            line2Lin.setVisibility(View.GONE);
        }
    }

    private void setThirdLineVisible(boolean b) {
        if (b) {
            line3Lin.setVisibility(View.VISIBLE);
        } else {
            line3Lin.setVisibility(View.GONE);
        }
    }

    private void fillFirstLine(int id, String label) {

        // The route id is kept as the row tag, for selectFirstLine and the later lookups.
        line1Lin.setTag(id);

        RouteOverLay overLay = routeOverlays.get(id);

        // Only the first row zooms the camera, so the view fits the first route returned.
        overLay.zoomToSpan();

        AMapNaviPath naviPath = overLay.getAMapNaviPath();

        title1Tv.setText(label);

        String allTime = NaviFormatter.formatDuration(naviPath.getAllTime());
        time1Tv.setText(allTime);

        String allLength = NaviFormatter.formatDistance(naviPath.getAllLength());
        distance1Tv.setText(allLength);

        // The same field shows either the traffic-light count with the traffic_select icon when
        // there is no toll, or the toll with the icon removed. For example, toll 0 with 8 lights
        // shows "8", and toll 15 shows "¥15".
        if (naviPath.getTollCost() == 0) {
            trafficLightsTv1.setText("" + NaviFormatter.countTrafficLights(naviPath));
            Drawable drawable = getResources().getDrawable(R.drawable.traffic_select);
            trafficLightsTv1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            trafficLightsTv1.setCompoundDrawablePadding(2);
        } else {
            trafficLightsTv1.setText("¥" + naviPath.getTollCost());
            // The icon has to be cleared explicitly because this row is refilled on each
            // recalculation and may still hold the icon from a toll-free route.
            trafficLightsTv1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Same as fillFirstLine except that the camera is not moved.
     */
    private void fillSecondLine(int id, String label) {

        line2Lin.setTag(id);

        RouteOverLay overLay = routeOverlays.get(id);

        AMapNaviPath naviPath = overLay.getAMapNaviPath();

        title2Tv.setText(label);

        String allTime = NaviFormatter.formatDuration(naviPath.getAllTime());
        time2Tv.setText(allTime);

        String allLength = NaviFormatter.formatDistance(naviPath.getAllLength());
        distance2Tv.setText(allLength);

        if (naviPath.getTollCost() == 0) {
            trafficLightsTv2.setText("" + NaviFormatter.countTrafficLights(naviPath));
            Drawable drawable = getResources().getDrawable(R.drawable.traffic_select);
            trafficLightsTv2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            trafficLightsTv2.setCompoundDrawablePadding(2);
        } else {
            trafficLightsTv2.setText("¥" + naviPath.getTollCost());
            trafficLightsTv2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Same as fillSecondLine, for the third row.
     */
    private void fillThirdLine(int id, String label) {

        line3Lin.setTag(id);

        RouteOverLay overLay = routeOverlays.get(id);

        AMapNaviPath naviPath = overLay.getAMapNaviPath();

        title3Tv.setText(label);

        String allTime = NaviFormatter.formatDuration(naviPath.getAllTime());
        time3Tv.setText(allTime);

        String allLength = NaviFormatter.formatDistance(naviPath.getAllLength());
        distance3Tv.setText(allLength);

        if (naviPath.getTollCost() == 0) {
            trafficLightsTv3.setText("" + NaviFormatter.countTrafficLights(naviPath));
            Drawable drawable = getResources().getDrawable(R.drawable.traffic_select);
            trafficLightsTv3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            trafficLightsTv3.setCompoundDrawablePadding(2);
        } else {
            trafficLightsTv3.setText("¥" + naviPath.getTollCost());
            trafficLightsTv3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    // AMapNaviListener
    AMapNavi aMapNavi;

    /**
     * Nothing happens here; this screen acts on the int[] overload of this callback.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * A failed calculation changes nothing on screen, so the rows and overlays from the last
     * success stay in place.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    /**
     * This and the following guidance callbacks have empty bodies; the screen only plans and picks
     * routes.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Route calculation is not tied to this callback; it starts from onMapLoaded.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    /**
     * An initialisation failure has no visible effect on this screen.
     */
    @Override
    public void onInitNaviFailure() {


    }
}
