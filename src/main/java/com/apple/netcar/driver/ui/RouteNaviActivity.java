package com.apple.netcar.driver.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.utils.NaviFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation screen: plans the drive route between the "start" and "end" NaviLatLng extras on the
 * shared AMapNavi and navigates it. Arriving, the end button and leaving the screen all stop the
 * navigation and close the screen.
 */
public class RouteNaviActivity extends BaseActivity implements View.OnClickListener, AMapNaviListener {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.navi_text)
    TextView naviText;
    @BindView(R.id.end_navi_btn)
    Button endNaviBtn;

    protected AMapNavi aMapNavi;

    private AMap map;

    private RouteOverLay routeOverLay;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("导航");

        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();

        endNaviBtn.setOnClickListener(this);

        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);

        prepareRoute();
    }

    /**
     * Plans the route; navigation starts in {@link #onCalculateRouteSuccess(int[])}.
     */
    protected void prepareRoute() {
        List<NaviLatLng> startPoints = new ArrayList<>();
        List<NaviLatLng> endPoints = new ArrayList<>();
        startPoints.add((NaviLatLng) getIntent().getParcelableExtra("start"));
        endPoints.add((NaviLatLng) getIntent().getParcelableExtra("end"));

        aMapNavi.calculateDriveRoute(startPoints, endPoints, null,
                aMapNavi.strategyConvert(true, false, false, false, false));
    }

    /**
     * Shows the selected route of the navi, replacing any earlier one, and starts GPS navigation on
     * the first plan.
     */
    protected void startNavigation() {
        AMapNaviPath naviPath = aMapNavi.getNaviPath();
        if (naviPath == null) {
            showToast(activity, "路线规划失败");
            finish();
            return;
        }

        boolean rerouted = routeOverLay != null;
        if (rerouted) {
            routeOverLay.removeFromMap();
            routeOverLay.destroy();
        }
        routeOverLay = new RouteOverLay(map, naviPath, this);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_marker_icon));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.dest_marker_icon));
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan();

        naviText.setText(NaviFormatter.formatDistance(naviPath.getAllLength()) + "  "
                + NaviFormatter.formatDuration(naviPath.getAllTime()));

        if (!rerouted) {
            aMapNavi.startNavi(NaviType.GPS);
        }
    }

    /**
     * Runs once the screen is closing, after navigation has stopped. This screen planned the route
     * itself, so it releases the navi.
     */
    protected void onNaviClosed() {
        aMapNavi.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end_navi_btn://结束导航
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        if (routeOverLay != null) {
            routeOverLay.destroy();
        }
        mapView.onDestroy();
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
            // Arriving, the end button, the toolbar and the back key all end up here.
            if (isFinishing()) {
                onNaviClosed();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.route_navi_activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        startNavigation();
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        showToast(activity, "路线规划失败");
        finish();
    }

    @Override
    public void onArriveDestination() {
        showToast(activity, "已到达目的地");
        finish();
    }

    @Override
    public void onEndEmulatorNavi() {
        finish();
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        naviText.setText(s);
    }

    @Override
    public void onGetNavigationText(String s) {
        naviText.setText(s);
    }
}
