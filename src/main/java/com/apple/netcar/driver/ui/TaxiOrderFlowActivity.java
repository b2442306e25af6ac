/*
 * Takes a taxi driver through one order, from heading to the passenger to ending the trip.
 * initData reads the order from the launching intent, either as a serialized status entity or as a
 * JSON list, then builds the route points, sets up the map, registers a broadcast receiver and
 * applies the trip status to the title, swipe button and first route search. MyOrderReceiver turns
 * location, trip-start and cancellation broadcasts into handler messages 105, 104 and 101, or
 * finishes the activity on exit; OrderFlowHandler then updates shared fields such as tripStage,
 * driverLat and driverLng. Presenter results return through the two onResult methods and
 * showError/showMessage, matched by string tags.
 */
package com.apple.netcar.driver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.DrivingRouteOverlay;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.OrderListsBean;
import com.apple.netcar.driver.mvp.model.QXBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DateUtils;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.ebanx.swipebtn.SwipeButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 出租车订单流程：去接乘客、开始行程、结束行程
 */
public class TaxiOrderFlowActivity extends BaseActivity
        implements View.OnClickListener,
        RouteSearch.OnRouteSearchListener, Callbacks.SimpleResultCallback {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.down_up_image)
    ImageView downUpImage;
    @BindView(R.id.passenger_image)
    CircleImageView passengerImage;
    @BindView(R.id.item_order_phone)
    TextView itemOrderPhone;
    @BindView(R.id.item_order_start_text)
    TextView itemOrderStartText;
    @BindView(R.id.item_order_start)
    LinearLayout itemOrderStart;
    @BindView(R.id.item_order_end_text)
    TextView itemOrderEndText;
    @BindView(R.id.item_order_end)
    LinearLayout itemOrderEnd;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.phone_re)
    RelativeLayout phoneRe;
    @BindView(R.id.navigation)
    ImageView navigation;
    @BindView(R.id.navigation_re)
    RelativeLayout navigationRe;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.cancle_re)
    RelativeLayout cancleRe;
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * A swipe button whose state-change listener, not a click, drives both the start-trip and
     * end-trip requests.
     */
    @BindView(R.id.finish_order_btn)
    SwipeButton finishOrderBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private AMap aMap = null;      //地图
    private UiSettings uiSettings;
    private RouteSearch routeSearch;
    /**
     * Holds the last known coordinates as strings and the trip-started flag that onResume reads.
     */
    private DriverPrefs locationStore;
    public DriverOrderPresenter presenter;
    /**
     * Supplies credentials for request parameters plus the stored go-to-passenger and trip-start
     * times used to time the trip at the end.
     */
    private AppPrefs driverSession;
    private NetworkService networkService;
    /**
     * The receiver and the handler reach the activity only through weak references and check them
     * before use.
     */
    private MyOrderReceiver orderReceiver = new MyOrderReceiver(this);       //广播接收器
    private OrderFlowHandler handler = new OrderFlowHandler(this);
    /**
     * Collects the RxBus subscription so onDestroy can unsubscribe everything in one call.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Replaced on each successful location broadcast; every route search starts from it.
     */
    private LatLonPoint driverPoint;
    private double driverLat = 0.0;
    private double driverLng = 0.0;
    private LatLonPoint startPoint;         //路线起点(乘客起点)
    private LatLonPoint endPoint;
    private NaviLatLng startNaviPoint;      //路线起点(乘客起点)
    private NaviLatLng endNaviPoint;        //路线终点(乘客终点)

    /**
     * Mirrors the stored start flag in onResume and is set to true when message 104 starts the
     * trip.
     */
    private boolean tripStarted = false;
    private String phoneNumber;
    private boolean expanded = false;
    private RouteOverLay routeOverlay;
    private int orderSource = 0;         //0---表示从首页抢单，1-----表示从订单列表点击接驾进来
    /**
     * Either "start_passenters" while heading to the pickup or "over_passenters" once the trip is
     * under way; the swipe listener, the navigation click and the camera update all branch on it.
     */
    private String tripStage = "start_passenters";
    /**
     * Never reassigned in this class, so every start-trip request sends "0.0".
     */
    private String distance = "0.0";
    private String baseTime = "0";
    private String nowTime = "0";
    private int nowSeconds = 0;
    private int baseSeconds = 0;
    private String endTimeText = "0";
    private int driveDuration = 0;
    private int routeDistance = 0;
    /**
     * Only one of orderBean and statusEntity is set, depending on how the screen was opened;
     * orderSource decides which one each lookup reads.
     */
    private OrderListsBean.ResponseBean orderBean;
    private List<OrderListsBean.ResponseBean> orderBeans;
    private IndentStatusEntity statusEntity;
    /**
     * Keeps at most the two latest driver positions after each message 105, used as the path of
     * the smooth-move marker.
     */
    private ArrayList<LatLng> trackPoints = new ArrayList<>();
    private int icu;
    private String orderType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleTv.setText("出租车");
        driverSession = AppContext.getInstance().getDriverInfo();
        locationStore = AppContext.getInstance().getTripStats();
        // The stored coordinates must be numeric strings: Double.parseDouble throws on anything
        // else, which would stop the activity during setup.
        driverLat = Double.parseDouble(locationStore.getLatitude());
        driverLng = Double.parseDouble(locationStore.getLongitude());
        icu = driverSession.getIcu();

        orderType = getIntent().getStringExtra("type");
        networkService = NetworkService.getInstance();
        // The launching intent must carry a "type" extra. "robOrder" reads a serialized
        // statusEntity; any other value reads a JSON list from "OrderBean".
        if (orderType.equals("robOrder")){
            orderSource = 0;   //0---表示从首页抢单，1-----表示从订单列表点击接驾进来
            driverSession.setOrderType("0");   //0---表示从首页抢单，1-----表示从订单列表点击接驾进来
            statusEntity= (IndentStatusEntity) getIntent().getSerializableExtra("statusEntity");
        }else {
            orderSource = 1;   //0---表示从首页抢单，1-----表示从订单列表点击接驾进来
            driverSession.setOrderType("1");   //0---表示从首页抢单，1-----表示从订单列表点击接驾进来
            String stringExtra = getIntent().getStringExtra("OrderBean");
            Type type = new TypeToken<List<OrderListsBean.ResponseBean>>() {}.getType();
            // Lenient parsing lets Gson accept JSON that strict mode would reject, such as
            // unquoted names.
            JsonReader reader = new JsonReader(new StringReader(stringExtra));
            reader.setLenient(true);
            orderBeans= gson.fromJson(reader, type);
            // Only the first order of the list is used; an empty list throws here.
            orderBean = orderBeans.get(0);
        }

        // The points must exist before initOrderState, whose first route search uses driverPoint
        // together with startPoint or endPoint.
        initPoints();
        initMap(savedInstanceState);   //初始化地图
        //从后台获取经纬度
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("location_in_background");
        intentFilter.addAction("com.apple.netcar.driver.ksPassenters");
        intentFilter.addAction("com.apple.netcar.driver.cancleOrder");
        intentFilter.addAction("com.apple.netcar.driver.exited");
        // From API 33 the receiver has to declare whether it is exported; registering it as not
        // exported limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderReceiver, intentFilter);
        }

        // Runs after initMap because it calls searchDriveRoute, which needs the routeSearch
        // created there.
        initOrderState();

        // The car marker is created last; onDriveRouteSearched only rebuilds it when it already
        // exists, after clearing the map.
        carMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        carMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car_white));
    }

    /**
     * The driver's position is the origin; the order's pickup and drop-off points become the
     * search targets and navigation targets.
     */
    private void initPoints() {
        //订单起点坐标   起点是司机的定位  终点是乘客的起点
        driverPoint = new LatLonPoint(driverLat,driverLng);

        // Each coordinate is read from statusEntity when orderSource is 0 and from orderBean
        // otherwise, matching whichever object initData filled.
        startPoint = new LatLonPoint(orderSource==0 ? statusEntity.getOrderStartLat():
                orderBean.getOrderStartLat(),orderSource==0? statusEntity.getOrderStartLng():
                orderBean.getOrderStartLng());

        endPoint = new LatLonPoint(orderSource==0 ? statusEntity.getOrderEndLat():
                orderBean.getOrderEndLat(),orderSource==0? statusEntity.getOrderEndLng():
                orderBean.getOrderEndLng());
        startNaviPoint = new NaviLatLng(orderSource==0 ? statusEntity.getOrderStartLat():
                orderBean.getOrderStartLat(), orderSource==0? statusEntity.getOrderStartLng():
                orderBean.getOrderStartLng());       //路线起点(乘客起点)
        endNaviPoint = new NaviLatLng(orderSource==0 ? statusEntity.getOrderEndLat():
                orderBean.getOrderEndLat(), orderSource==0? statusEntity.getOrderEndLng():
                orderBean.getOrderEndLng());
    }

    /**
     * The MapView's onCreate must run before getMap and any overlay work, as its lifecycle
     * requires; onResume, onPause, onSaveInstanceState and onDestroy forward the other lifecycle
     * calls.
     */
    private void initMap(Bundle savedInstanceState) {
        //获取地图控件引用
        map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);

        aMap.setTrafficEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);

        // This activity receives the asynchronous results; only the driving callback does any
        // work.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        routeOverlay = new RouteOverLay(aMap,null,activity);
    }

    private void initOrderState() {
        //判断订单状态  判断用户当前流程     用户到达起点之前  起点往中间     起点与终点之间    到达之后    终点往中间
        //初始化监听   拨打电话与获取导航

        phoneRe.setOnClickListener(this);
        navigationRe.setOnClickListener(this);
        cancleRe.setOnClickListener(this);
        downUpImage.setOnClickListener(this);

        if (orderBean!=null){
            // Status 0 routes the driver to the pickup and status 1 routes to the drop-off and
            // stores the started flag; any other status leaves the default stage
            // "start_passenters" with no route search or title change.
            switch (orderBean.getTripStatus()){
                case 0:
                    finishOrderBtn.setText("乘客已上车开始行程");  //可滑动按钮
                    setToolbarTitle("去接乘客");
                    tripStage = "start_passenters";
                    // The first argument 2 selects the driving query in searchDriveRoute.
                    searchDriveRoute(2,routeMode,driverPoint,startPoint);
                    break;
                case 1:
                    locationStore.setStart(true);
                    setToolbarTitle("行程中");
                    tripStage = "over_passenters";
                    finishOrderBtn.setText("结束行程");  //可滑动按钮
                    searchDriveRoute(2,routeMode,driverPoint,endPoint);
                    break;
            }
        }else {
            setToolbarTitle("去接乘客");
            tripStage = "start_passenters";
            finishOrderBtn.setText("乘客已上车开始行程");  //可滑动按钮
            searchDriveRoute(2,routeMode,driverPoint,startPoint);
        }
        presenter.bindPassengerInfo(orderBean,statusEntity,
                itemOrderPhone,passengerImage,itemOrderStartText,itemOrderEndText);

        // The button's clicks are switched off so only a completed swipe triggers a request.
        finishOrderBtn.setClickable(false);
        finishOrderBtn.setOnStateChangeListener(new com.ebanx.swipebtn.c() {
            @Override
            public void a(boolean active) {
                // Only the swipe reaching its active state acts; going back to inactive does
                // nothing.
                if (active) {
                    if (tripStage.equals("start_passenters")) {
                        //发送订单状态  并做网络校验
                        if (networkService.isConnected2()) {
                            // Without a non-zero position nothing is sent and no message is shown,
                            // so the swipe has no visible effect until a location arrives.
                            if (driverLat != 0.0 && driverLng!=0.0) {
                                showLoading();
                                nowTime = DateUtils.getSecondsOfDay();
                                nowSeconds =Integer.valueOf(nowTime);
                                baseSeconds =Integer.valueOf(baseTime);
                                // baseTime is never reassigned, so baseSeconds stays 0 and
                                // routeTime is nowSeconds itself; a reading of 36000 sends
                                // "36000". nowSeconds is also kept for the end-trip duration.
                                int duration = nowSeconds - baseSeconds;
                                String routeTime = duration + "";
                                presenter.sendIndentOrderCommand(routeTime, distance,
                                        orderSource, statusEntity, orderBean,networkService,
                                        driverLat,driverLng);
                            }
                        } else {
                            showToast(activity, "网络异常，请重连网络");
                        }
                    }else if (tripStage.equals("over_passenters")){
                        /**汇报用车结束*/
                        endTimeText = DateUtils.getSecondsOfDay();
                        int endSeconds = Integer.valueOf(endTimeText);
                        // Trip time in seconds is measured from nowSeconds, which only the start
                        // swipe in this instance sets. For example, 36000 at start and 37800 at
                        // end give 1800. If the screen opened with the trip already started,
                        // nowSeconds is taken from the stored start time.
                        if (nowSeconds == 0 && !driverSession.getStartFlowTime().equals("")) {
                            nowSeconds = (int) Double.parseDouble(driverSession.getStartFlowTime());
                        }
                        driveDuration = endSeconds - nowSeconds;
                        // Clearing first keeps keys from an earlier request out of the end-trip
                        // request.
                        params.clear();
                        params.put("appKey", "android");
                        params.put("v", "1.0");

                        //司机出发时间
                        if (driverSession.getGoPassengerTime().equals("")){
                            startTimeValue = 0;
                        }else {
                            startTimeValue = Double.parseDouble(driverSession.getGoPassengerTime());
                        }
                        if (driverSession.getStartFlowTime().equals("")){
                            endTimeValue = 0;
                        }else {
                            endTimeValue = Double.parseDouble(driverSession.getStartFlowTime());
                        }
                        // transferTime is the gap between going to the passenger and starting the
                        // trip, in whole minutes; a start before the go-time sends "0".
                        if (endTimeValue < startTimeValue){
                            params.put("transferTime", "0");
                        }else {
                            // The gap is divided by 60 and truncated by the cast: go-time 36000
                            // and start 36930 give 930 / 60 = 15.5, sent as "15".
                            int transferTime = (int)((endTimeValue - startTimeValue)/60);
                            params.put("transferTime",  transferTime+"");
                        }
                        params.put("transferMile","");
                        params.put("deviceId", DeviceUtils.getDeviceId(activity));
                        params.put("tokenId", driverSession.getAccessToken());
                        params.put("driverId", driverSession.getDrvId());
                        params.put("icu", driverSession.getIcu()+"");
                        params.put("carId", driverSession.getCarId());

                        // The order, passenger and trip ids come from whichever order object
                        // orderSource selects.
                        params.put("orderId", orderSource==0? statusEntity.getOrderId():
                                orderBean.getOrderId());
                        params.put("passId", orderSource==0? statusEntity.getPassId():
                                orderBean.getPassId());
                        params.put("tripEndLng", driverLng + "");
                        params.put("tripId", orderSource==0? statusEntity.getTripId():
                                orderBean.getTripId());
                        params.put("tripEndLag", driverLat + "");
                        params.put("drivertime", driveDuration+"");  //单位s
                        params.put("actualDistance", "0");
                        params.put("optionType", "5");
                        params.put("tokenId", driverSession.getAccessToken());
                        params.put("method", "driver.endTripGen");
                        // The signature covers every key put before it, so any new parameter has
                        // to be added above this call to be signed; "sign" itself is added
                        // afterwards.
                        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
                        params.put("sign", sign);
                        presenter.finishOrder(params);
                    }
                }
            }
        });
    }

    private DriveRouteResult driveRouteResult;
    private SmoothMoveMarker carMarker;
    private final int routeMode = 2;

    /**开始搜索路径规划方案*/
    public void searchDriveRoute(int routeToType, int mode, LatLonPoint start, LatLonPoint end) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        if (routeToType == 2) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // All overlays are removed before the error code is checked, so a failed search also
        // leaves the map empty.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only error code 1000 draws a route; any other code shows no message.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // The first of the returned paths is the one drawn; an empty path list shows
                // nothing.
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(
                            activity, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    routeOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    routeOverlay.setIsColorfulline(false);
                    // Removing before adding avoids drawing the same overlay twice; zoomToSpan
                    // then fits the camera to the route.
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();

                    // The path distance is truncated to an int by the cast.
                    routeDistance = (int) drivePath.getDistance();

                    if (carMarker != null) {
                        // aMap.clear() above also removed the old car marker, so a new one is made
                        // in either stage.
                        carMarker = new SmoothMoveMarker(aMap);
                        // 设置滑动的图标
                        carMarker.setDescriptor(BitmapDescriptorFactory
                                .fromResource(R.drawable.car_white));
                    }
                } else if (result != null && result.getPaths() == null) {
                    showToast(activity, getResources().getString(R.string.no_result));
                }
            } else {
                showToast(activity, getResources().getString(R.string.no_result));
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_flow_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showError(String e) {
        // Maps the three request tags to the loading indicator; any other tag is ignored.
        if (e.equals("finishOrder"))
            showLoading();
        if (e.equals("getCancleOrderTypeInfo"))
            showLoading();
        if (e.equals("cancleOrder"))
            showLoading();
    }

    @Override
    public void showMessage(String msg) {
        // Hides the loading indicator for the same three tags; any other message text is ignored.
        if (msg.equals("finishOrder"))
            hideLoading();
        if (msg.equals("getCancleOrderTypeInfo"))
            hideLoading();
        if (msg.equals("cancleOrder"))
            hideLoading();
    }

    @Override
    protected void initEvents() {
        // Listens for "cancle_order" events, including the one this activity posts itself after a
        // successful cancellation, and closes the screen; stream errors are swallowed.
        subscriptions.add(RxBus.getInstance()
                .toObservable(TaggedValue.class)
                .subscribe(new Action1<TaggedValue>() {
                    @Override
                    public void call(TaggedValue taggedValue) {
                        if (taggedValue.tag.equals("cancle_order")) {
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    @Override
    protected void onResume() {
        // The started flag is re-read on each resume so a trip begun elsewhere shows as started.
        checkGpsEnabled();
        if (locationStore.isStart()) {
            tripStarted = true;
        } else {
            tripStarted = false;
        }
        map.onResume();
        if (locationStore == null) locationStore = AppContext.getInstance().getTripStats();

        // Resuming reloads the last stored position, which location broadcasts may have moved on
        // while the screen was paused.
        driverLat = Double.parseDouble(locationStore.getLatitude());
        driverLng = Double.parseDouble(locationStore.getLongitude());

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered and the subscriptions dropped so no broadcast or bus event
        // reaches a destroyed activity.
        if (orderReceiver != null)
            unregisterReceiver(orderReceiver);
        if (!subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        map.onDestroy();
    }

    /**
     * Field initializers run at construction, before initData parses the order list with this
     * instance.
     */
    private Gson gson = new Gson();
    /**
     * Both hold parsed stored times only while the end-trip swipe builds its request.
     */
    private double startTimeValue = 0;
    private double endTimeValue = 0;
    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent
                .builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling is not reached from
        // here; both back paths post "update_order" before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //监听退出键
            TaggedValue t = new TaggedValue();
            t.tag = "update_order";
            RxBus.getInstance().post(t);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TaggedValue t = new TaggedValue();
        t.tag = "update_order";
        RxBus.getInstance().post(t);
        finish();
    }

    @Override
    public void onResult(Object result, String customTag) {
        // Receives the chosen cancel reason id as a String and requests the cancellation for the
        // current order.
        if (customTag.equals("cancle_order_")) {
            String reason_id = (String) result;
            presenter.cancelOrder(ApiRequestParams.buildSubmitCancelOrderParams(activity, driverSession,
                    reason_id,orderSource==0? statusEntity.getOrderId():
                    orderBean.getOrderId()));
        }
        if (customTag.equals("OrderFlowActivity")) {
            // Stores the number later used for dialling and passed to the presenter's spoken
            // announcements.
            phoneNumber = (String) result;
        }
        if (customTag.equals("finishOrder")) {
            // After the end-trip request succeeds, an announcement is made and the order list is
            // asked to refresh through "update_order".
            presenter.announceOrderSent(orderSource,phoneNumber,speechListener,activity,
                    statusEntity,orderBean);
            TaggedValue t = new TaggedValue();
            t.tag = "update_order";
            RxBus.getInstance().post(t);
        }
        if (customTag.equals("finishActivity")) {
            finish();
        }
        if (customTag.equals("getCancleOrderTypeInfo")) {
            if (customTag.equals("getCancleOrderTypeInfo")) {
                List lists = (List) result;
                if (lists != null && lists.size() > 0) {
                    presenter.showCancelOrderDialog(activity, lists, "view");
                } else {
                    showToast(activity, "请检查网络连接");
                }
            }
        }
        // A successful cancellation posts the cancelled order id under "cancle_order" and closes
        // the screen.
        if (customTag.equals("cancleOrder")) {
            showToast(activity, "取消订单成功");
            TaggedValue t = new TaggedValue();
            t.tag = "cancle_order";
            t.value = orderSource==0? statusEntity.getOrderId():
                    orderBean.getOrderId();
            RxBus.getInstance().post(t);
            finish();
        }
    }

    @Override
    public void onResult(String msg, String customTag) {
        // A failed end-trip request shows the message and, when a() returns true, calls b() on the
        // swipe button, the same pair the trip-start message uses.
        if (customTag.equals("finishOrder")) {
            showToast(activity,msg);
            if (finishOrderBtn.a())
                finishOrderBtn.b();
        }
        if (customTag.equals("cancleOrder"))
            showToast(activity,msg);
        if (customTag.equals("getCancleOrderTypeInfo"))
            showToast(activity,msg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_re:
                // Once the trip status is 1 or 2 the cancel row is hidden instead of loading
                // cancel reasons.
                if (orderBean!=null && (orderBean.getTripStatus()==1 ||
                        orderBean.getTripStatus()==2)){
                    cancleRe.setVisibility(View.GONE);
                }else {
                    presenter.loadCancelOrderTypes(ApiRequestParams.buildLabelParams(activity, driverSession));
                }
                break;
            case R.id.down_up_image:
                // Toggles between collapsed and expanded: expanding hides the line layout and
                // swaps the arrow icon, collapsing restores both.
                if (expanded) {
                    expanded = false;
                    downUpImage.setImageResource(R.drawable.downarrow);
                    line.setVisibility(View.VISIBLE);
                } else {
                    expanded = true;
                    downUpImage.setImageResource(R.drawable.up_icon);
                    line.setVisibility(View.GONE);
                }
                break;
            case R.id.finish_order_btn:
                if (tripStage.equals("start_passenters")) {
                    //发送订单状态  并做网络校验
                    if (networkService.isConnected2()) {
                        if (driverLat != 0.0 && driverLng!=0.0) {
                            showLoading();
                            presenter.sendIndentOrderCommand("0", distance,
                                    orderSource, statusEntity, orderBean,networkService,
                                    driverLat,driverLng);
                        }
                    } else {
                        showToast(activity, "网络异常，请重连网络");
                    }
                }
                break;
            case R.id.navigation_re:
                //显示自定义的路线选择器
                Intent intent = new Intent(this,SelectNativeLineActivity.class);
                // The route starts from the last known position, which location broadcasts keep
                // current. With neither stage matched, no activity starts.
                intent.putExtra("start",new NaviLatLng(driverLat,driverLng));
                if (tripStage.equals("start_passenters")) {
                    intent.putExtra("end",startNaviPoint);
                    startActivity(intent);
                }  else if (tripStage.equals("over_passenters")){
                    intent.putExtra("end",endNaviPoint);
                    startActivity(intent);
                }
                break;
            case R.id.phone_re:
                if (phoneNumber!=null){
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call; the driver's login number is the fallback when no passenger number has
                    // arrived.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }else {
                    if (driverSession.getLoginMobile()!=null){
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverSession.getLoginMobile()));
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * Applies broadcast results to the activity in message order: 101 for cancellation, 104 for
     * trip start and 105 for position updates.
     */
    private static class OrderFlowHandler extends Handler {
        private final WeakReference<TaxiOrderFlowActivity> activityRef;
        private Bundle data;
        public OrderFlowHandler(TaxiOrderFlowActivity fragment) {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be gone when a queued message runs; the message is then
            // dropped.
            if (activityRef.get() == null) return;
            switch (msg.what) {
                case 101:
                    data = msg.getData();
                    String cancleMessage = data.getString("cancleOrder");
                    /**取消成功时播报取消订单信息*/
                    if (cancleMessage.indexOf("0000")>0){
                        activityRef.get().presenter.announceOrderCancelled(
                                activityRef.get().phoneNumber,activityRef.get().speechListener);
                    }
                    break;
                case 104:
                    data = msg.getData();
                    String ksMessage = data.getString("ksPassenters");
                    if (ksMessage.indexOf("0000")>0){
                        // The trip switches to the drop-off stage only when a position is known;
                        // it persists the started flag, relabels the button and re-routes from
                        // driverPoint to endPoint.
                        if (activityRef.get().driverLat != 0.0 && activityRef.get().driverLng!=0.0){
                            activityRef.get().setToolbarTitle("行程中");
                            activityRef.get().tripStage = "over_passenters";
                            activityRef.get().tripStarted = true;
                            activityRef.get().locationStore.setStart(true);
                            if (activityRef.get().finishOrderBtn.a())
                                activityRef.get().finishOrderBtn.b();
                            activityRef.get().finishOrderBtn.setText("结束行程");  //可滑动按钮
                            AppContext.getSpeechSynthesizer()
                                    .startSpeaking("开始行程",activityRef.get().speechListener);
                            activityRef.get().cancleRe.setVisibility(View.GONE);

                            activityRef.get().searchDriveRoute(2,
                                    activityRef.get().routeMode,
                                    activityRef.get().driverPoint,
                                    activityRef.get().endPoint);
                        }
                    }else if (ksMessage.indexOf("0009")>0){
                        /**检查行程是否已被乘客取消*/
                        activityRef.get().checkTripCancelled(ksMessage);
                    }
                    break;
                case 105:
                    //根据最新位置  移动地图上的浮标
                    ArrayList<LatLng> searchLatlng = activityRef.get().trackPoints;
                    searchLatlng.add(new LatLng(activityRef.get().driverLat,
                            activityRef.get().driverLng));
                    // Dropping the oldest point keeps the list at two positions, the previous one
                    // and the newest.
                    if (searchLatlng.size() > 2) {
                        searchLatlng.remove(0);// 移除第一个点
                    }

                    LatLng start = searchLatlng.get(0);
                    Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(
                            searchLatlng, start);
                    // The point at the returned index is replaced with the first point, and the
                    // sublist from that index to the end becomes the marker's path.
                    searchLatlng.set(pair.first, start);
                    List<LatLng> drawList = null;
                    final List<LatLng> subList = searchLatlng.subList(pair.first,
                            searchLatlng.size());
                    drawList = subList;
                    // The sublist is a view of trackPoints, so the marker is handed part of the
                    // same list the next message will change.
                    activityRef.get().carMarker.setPoints(drawList);// 设置平滑移动的轨迹list
                    // Each move is animated over a total duration of 3.
                    activityRef.get().carMarker.setTotalDuration(3);
                    activityRef.get().carMarker.startSmoothMove();

                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    // While heading to the pickup the camera is left as it is; only the trip stage
                    // reframes it.
                    if (activityRef.get().tripStage.equals("start_passenters")){

                    }else if (activityRef.get().tripStage.equals("over_passenters")){
                        builder.include(new LatLng(activityRef.get().driverLat,
                                activityRef.get().driverLng));
                        builder.include(new LatLng(activityRef.get().endPoint.getLatitude(),
                                activityRef.get().endPoint.getLongitude()));
                        // The third point mirrors the destination through the driver, so the
                        // bounds are centred on the driver: driver latitude 30.0 and destination
                        // 30.2 add 29.8, giving a span of 29.8 to 30.2.
                        builder.include(new LatLng(activityRef.get().driverLat*2-activityRef.get().endPoint.getLatitude(),
                                activityRef.get().driverLng*2-activityRef.get().endPoint.getLongitude()));
                        LatLngBounds bounds = builder.build();
                        // The bounds are shown with 80 pixels of padding.
                        activityRef.get().aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**仅做接受广播处理 交由handler处理传回的数据*/
    public static class MyOrderReceiver extends BroadcastReceiver {
        private final WeakReference<TaxiOrderFlowActivity> activityRef;
        public MyOrderReceiver(TaxiOrderFlowActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An exit broadcast closes the screen; the other actions are checked independently.
            if (action.equals("com.apple.netcar.driver.exited"))
                activityRef.get().finish();
            if (action.equals("com.apple.netcar.driver.ksPassenters")) {
                activityRef.get().hideLoading();
                // The trip-start time is stored on receipt; the end-trip swipe later reads it back
                // to compute the drive duration and transfer time.
                activityRef.get().driverSession.setStartFlowTime(DateUtils.getSecondsOfDay());
                String ksPassangers = intent.getStringExtra("ksPassenters");
                Message msg = Message.obtain();
                msg.what = 104;
                Bundle data = new Bundle();
                data.putString("ksPassenters", ksPassangers);
                msg.setData(data);
                activityRef.get().handler.sendMessage(msg);
            }
            if (action.equals("com.apple.netcar.driver.cancleOrder")) {
                String cancleOrder = intent.getStringExtra("cancleOrder");
                Message msg = Message.obtain();
                msg.what = 101;
                Bundle data = new Bundle();
                data.putString("cancleOrder", cancleOrder);
                msg.setData(data);
                activityRef.get().handler.sendMessage(msg);
            }
            if (action.equals("location_in_background")) {
                AMapLocation location = intent.getParcelableExtra("AMapLocation");
                // Only successful fixes update the position; failed ones are ignored.
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    activityRef.get().driverLat = location.getLatitude();
                    activityRef.get().driverLng = location.getLongitude();
                    activityRef.get().driverPoint = new LatLonPoint(activityRef.get().driverLat,
                            activityRef.get().driverLng);
                    float speed = location.getSpeed();
                    // The marker moves only while the car has speed, so a stationary car leaves it
                    // in place even though the position was updated.
                    if (speed > 0) { //有车速时才计算
                        Message msg = new Message();
                        msg.what = 105;
                        activityRef.get().handler.sendMessage(msg);
                    }

                }
            }
        }
    }
    /**
     * 解析返回信息，行程已取消时播报*/
    private void checkTripCancelled(String ksPassangers) {
        // Parses the trip-start reply leniently and announces a cancellation when the first
        // sub-error's message is "行程已取消"; the reply must contain at least one sub-error for
        // get(0).
        JsonReader jsonReader = new JsonReader(new StringReader(
                ksPassangers.trim()));
        jsonReader.setLenient(true);
        Gson gson = new Gson();
        Type type = new TypeToken<QXBean>(){}
                .getType();
        QXBean passangerInfo = gson.fromJson(jsonReader, type);

        if (passangerInfo != null) {
            if (passangerInfo.getSub_errors().get(0).getMessage().equals("行程已取消")) {
                presenter.announceOrderCancelled(phoneNumber,speechListener);
            }
        }
    }

    /**
     * Every callback is empty, so the speech calls it is passed to run with no follow-up action.
     */
    private SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }
        @Override
        public void onSpeakResumed() {
        }
        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
        }

        @Override
        public void onCompleted(SpeechError speechError) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };
}
