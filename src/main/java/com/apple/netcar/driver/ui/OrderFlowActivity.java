/*
 * Runs the driver's screen for one order, from driving to the pickup point, through the trip, to
 * its end. initData picks the order source from the intent, builds the pickup and destination
 * points, and sets up the map and route search. It also registers a receiver whose broadcasts
 * become handler messages for start replies, cancellations and moving location updates. The swipe
 * button moves passengerState from start_passenters to over_passenters once the start reply
 * succeeds. Swiping again measures the recorded track and submits the end request, then a trip log
 * is uploaded and the end announced, chained through the tagged onResult callbacks.
 */
package com.apple.netcar.driver.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.apple.netcar.driver.db.LocationInfoManager;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.DrivingRouteOverlay;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.LocationInfo;
import com.apple.netcar.driver.mvp.model.OrderListsBean;
import com.apple.netcar.driver.mvp.model.QXBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.AppUtils;
import com.apple.netcar.driver.utils.DateUtils;
import com.apple.netcar.driver.utils.DecimalInputFilter2;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.LocationFilter;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.apple.netcar.driver.utils.TrackDiagnostics;
import com.ebanx.swipebtn.SwipeButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.xw.repo.XEditText;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开始或结束行程
 *     提交结束行程的数值，例如：总里程，附加费，实际行程
 */
public class OrderFlowActivity extends BaseActivity implements View.OnClickListener,
        RouteSearch.OnRouteSearchListener,
        Callbacks.SimpleResultCallback {

    /**
     * Map controller taken from the MapView in initMap. carMarker, the route overlays and every
     * camera move draw on it.
     */
    private AMap aMap = null;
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
    /**
     * The text of this label doubles as a mode flag. onClick compares it with the extra-fee text
     * to choose between cancelling the order and entering an extra fee.
     */
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.cancle_re)
    RelativeLayout cancleRe;
    @BindView(R.id.line)
    LinearLayout line;
    /**
     * Swipe control that drives both trip steps through the state listener set in initListeners.
     */
    @BindView(R.id.finish_order_btn)
    SwipeButton finishOrderBtn;

    private UiSettings uiSettings;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    private RouteOverLay routeOverlay;
    /**
     * True while line is hidden. Flipped by the down_up_image toggle in onClick.
     */
    private boolean expanded = false;

    private AppPrefs userInfo;
    private NetworkService orderService;
    /**
     * Receives what codes 101, 104 and 105 from MyOrderReceiver and applies them on the looper of
     * the thread that created the activity.
     */
    private OrderFlowHandler handler = new OrderFlowHandler(this);
    /**
     * Latest known driver position. 0 means none yet: both start paths send nothing while either
     * coordinate is 0.
     */
    private double driverLat = 0;
    private double driverLng = 0;
    private LatLonPoint driverPoint;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private NaviLatLng startNaviPoint;
    private NaviLatLng endNaviPoint;
    /**
     * Set in initData from the type extra. Every order id, passenger id, trip id and coordinate
     * lookup branches on it between statusEntity and orderBean.
     */
    private int flowType = 0;   //0为抢单，1为预约单

    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    private DriverPrefs driverPrefs;
    private String type;
    private int driverId;
    /**
     * Assigned only for flowType 0. orderBean and orderBeans are assigned only for flowType 1, so
     * the other source stays null.
     */
    private IndentStatusEntity statusEntity;
    private OrderListsBean.ResponseBean orderBean;
    private List<OrderListsBean.ResponseBean> orderBeans;
    private MyOrderReceiver orderReceiver = new MyOrderReceiver(this);
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public DriverOrderPresenter presenter;
    private int waitCount = 0;
    /**
     * Holds either start_passenters (on the way to the pickup point) or over_passenters (trip
     * under way). The swipe listener, the navigation button and the camera refit in message 105
     * all branch on it.
     */
    private String passengerState = "start_passenters";
    /**
     * One-decimal distance produced by calculateDistance. It starts at 0.0, which is what the
     * start command carries.
     */
    private String distanceText = "0.0";
    private int driveTime = 0;  //获取乘客行程时长
    private int distanceMeters = 0; //获取乘客行程距离
    /**
     * Store of recorded locations. createTable is called when the trip starts and again after the
     * end log is posted, and calculateDistance reads the whole track from it.
     */
    private LocationInfoManager tripRecorder;
    /**
     * Keeps at most the last two driver positions, used to animate carMarker.
     */
    private ArrayList<LatLng> trackPoints = new ArrayList<>();
    private SmoothMoveMarker carMarker;
    /**
     * Both lists are filled in calculateDistance and read by uploadTrackLog for the point counts
     * before and after filtering.
     */
    private List<LocationInfo> rawLocations;
    private List<LocationInfo> correctedLocations;
    private final int routeMode = 2;    //2为驾车模式
    private Gson gson = new Gson();
    /**
     * Assigned when the presenter reports tag OrderFlowActivity. While it is null, the phone
     * button dials userInfo's login mobile instead.
     */
    private String contactPhone; //获取乘客信息里的手机号

    /**
     * Both values are read as seconds from userInfo in submitEndTrip and turned into whole minutes
     * for transferTime. An empty stored string counts as 0.
     */
    private double transferStartTime = 0.0;  // 空载开始时间
    private double transferEndTime = 0.0;  //空载结束时间

    /**
     * Amount confirmed in the extra-fee dialog, sent as extraMoney in the end request. It is empty
     * when none was confirmed or the dialog was cancelled.
     */
    private String extraMoney = "";

    @Override
    protected int getLayoutId() {
        return R.layout.order_flow_activity;
    }

    /**
     * Order of steps matters here. The order data must be read before initLocations dereferences
     * it, and initMap must create aMap and routeSearch before initListeners plans the first route.
     * carMarker is built last, on that same aMap.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.tripRecorder = AppContext.getInstance().getLocationHelper();
        userInfo = AppContext.getInstance().getDriverInfo();
        driverPrefs = AppContext.getInstance().getTripStats();
        // Last saved coordinates are kept as strings. They stand in until the first background
        // location broadcast arrives.
        driverLat = Double.parseDouble(driverPrefs.getLatitude());
        driverLng = Double.parseDouble(driverPrefs.getLongitude());
        driverId = userInfo.getIcu();
        type = getIntent().getStringExtra("type");
        orderService = NetworkService.getInstance();
        // robOrder means a grabbed order whose IndentStatusEntity travels in the intent. Any other
        // type is a reservation passed as a JSON list, and only its first entry is used.
        if (type.equals("robOrder")) {
            flowType = 0;
            userInfo.setOrderType("0");
            statusEntity = (IndentStatusEntity) getIntent().getSerializableExtra("statusEntity");
        } else {
            flowType = 1;
            userInfo.setOrderType("1");
            String orderBeanStr = getIntent().getStringExtra("OrderBean");
            Type listType = new TypeToken<List<OrderListsBean.ResponseBean>>() {
            }.getType();
            JsonReader reader = new JsonReader(new StringReader(orderBeanStr));
            // Lenient reading lets Gson accept JSON that strict parsing would reject.
            reader.setLenient(true);
            orderBeans = gson.fromJson(reader, listType);
            orderBean = orderBeans.get(0);
        }
        initLocations();
        initMap(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("location_in_background");
        filter.addAction("com.apple.netcar.driver.ksPassenters");
        filter.addAction("com.apple.netcar.driver.cancleOrder");
        filter.addAction("com.apple.netcar.driver.exited");
        // From API 33 a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderReceiver, filter);
        }


        initListeners();
        //重新构造小车标注点
        carMarker = new SmoothMoveMarker(aMap);
        carMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car_white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through OrderFlowActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * Desc 构造路线起点 和 终点
     *
     */
    private void initLocations() {
        // driverPoint is replaced on every background fix.
        driverPoint = new LatLonPoint(driverLat, driverLng);
        // Each point takes statusEntity's coordinates for a grabbed order and orderBean's for a
        // reservation. The LatLonPoints feed route search, and the NaviLatLngs are handed to the
        // navigation screen.
        startPoint = new LatLonPoint(
                flowType == 0 ? statusEntity.getOrderStartLat() : orderBean.getOrderStartLat(),
                flowType == 0 ? statusEntity.getOrderStartLng() : orderBean.getOrderStartLng());
        endPoint = new LatLonPoint(
                flowType == 0 ? statusEntity.getOrderEndLat() : orderBean.getOrderEndLat(),
                flowType == 0 ? statusEntity.getOrderEndLng() : orderBean.getOrderEndLng()
        );
        //定制路线专用
        startNaviPoint = new NaviLatLng(flowType == 0 ? statusEntity.getOrderStartLat() : orderBean.getOrderStartLat(),
                flowType == 0 ? statusEntity.getOrderStartLng() : orderBean.getOrderStartLng());
        endNaviPoint = new NaviLatLng(flowType == 0 ? statusEntity.getOrderEndLat() : orderBean.getOrderEndLat(),
                flowType == 0 ? statusEntity.getOrderEndLng() : orderBean.getOrderEndLng());

    }

    /**
     * The MapView lifecycle starts here and continues in onResume, onPause, onSaveInstanceState
     * and onDestroy. The saved state given to onCreate comes from onSaveInstanceState.
     */
    private void initMap(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        // The traffic layer is on. The built-in location button, zoom controls and location layer
        // are off, because the driver is shown by carMarker instead.
        aMap.setTrafficEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(2);


        // 初始化线路对象
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        routeOverlay = new RouteOverLay(aMap, null, activity);


    }

    /**
     * Sets the first screen state, plans the first route and wires the click and swipe handlers.
     */
    private void initListeners() {
        phoneRe.setOnClickListener(this);
        navigationRe.setOnClickListener(this);
        cancleRe.setOnClickListener(this);
        downUpImage.setOnClickListener(this);
        if (orderBean != null) {
            // A reservation resumes from its tripStatus. Status 0 heads to the pickup point.
            // Status 1 is already on the trip, so the extra-fee mode, the start flag and the route
            // to the destination are restored. Other statuses keep the field defaults and plan no
            // route.
            switch (orderBean.getTripStatus()) {
                case 0:
                    finishOrderBtn.setText("乘客已上车开始行程");
                    setToolbarTitle("去接乘客");
                    passengerState = "start_passenters";
                    planDriveRoute(2, 2, driverPoint, startPoint);
                    break;
                case 1:
                    cancle.setImageResource(R.drawable.fjf_icon); //附加费
                    cancleTv.setText("附加费");
                    driverPrefs.setStart(true);
                    setToolbarTitle("行程中");
                    passengerState = "over_passenters";
                    finishOrderBtn.setText("结束行程");
                    planDriveRoute(2, 2, driverPoint, endPoint);
                    break;
                default:
                    break;
            }
        } else {
            setToolbarTitle("去接乘客");
            passengerState = "start_passenters";
            finishOrderBtn.setText("乘客已上车开始行程");
            planDriveRoute(2, 2, driverPoint, startPoint);
        }
        // Exactly one of orderBean and statusEntity is non-null here, depending on flowType.
        presenter.bindPassengerInfo(orderBean, statusEntity, itemOrderPhone, passengerImage, itemOrderStartText, itemOrderEndText);
        finishOrderBtn.setClickable(false);
        // In start_passenters the swipe sends the start command and waits for the ksPassenters
        // broadcast, which handler message 104 turns into trip mode. In over_passenters it starts
        // the end sequence.
        finishOrderBtn.setOnStateChangeListener(new com.ebanx.swipebtn.c() {
            @Override
            public void a(boolean active) {
                if (active) {
                    if (passengerState.equals("start_passenters")) {
                        //发送开始行程
                        //设置成为接单状态
                        if (orderService.isConnected2()) {
                            // With no location yet (either coordinate 0), the swipe sends nothing
                            // and shows no message.
                            if (driverLat != 0 && driverLng != 0) {
                                showLoading();
                                // The loading indicator is hidden when the ksPassenters broadcast
                                // reaches MyOrderReceiver.
                                presenter.sendIndentOrderCommand("0", distanceText, flowType, statusEntity, orderBean, orderService, driverLat, driverLng);
                            }
                        } else {
                            showToast(activity, "网络异常，请重连网络");
                        }
                    } else if (passengerState.equals("over_passenters")) {
                        //结束行程
                        //1.停止服务
                        //2.提交计费
                        //3.电话告知用户

                        int endOrderTime = (int) (new Date(System.currentTimeMillis()).getTime() / 1000);
                        // Both times are whole seconds since the epoch, matching how message 104
                        // stored the start. For example, a stored start of 1000 and an end of 1900
                        // give a driveTime of 900, sent as drivertime.
                        driveTime = endOrderTime - userInfo.getStartOrderTime();
                        // calculateDistance continues the end sequence off this thread and finally
                        // submits the end request.
                        calculateDistance();
                    }
                }
            }
        });

    }

    /**
     * 拨打客服电话和显示附加费
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_re:
                // The label is switched to the extra-fee text by message 104, or in initListeners
                // for a tripStatus 1 reservation. Until then this button asks the presenter for
                // cancel reasons, which come back to onResult as getCancleOrderTypeInfo.
                if (cancleTv.getText().toString().equals("附加费")) {
                    //附加费状态
                    final Dialog dialog = new Dialog(OrderFlowActivity.this, R.style.BottomDialog);
                    dialog.setCanceledOnTouchOutside(false);
                    View dialogView = LayoutInflater.from(OrderFlowActivity.this).inflate(R.layout.fjf_customview_dialog, null);
                    TextView affirmBtn = (TextView) dialogView.findViewById(R.id.affirm_btn);
                    TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancle_btn);
                    final XEditText moneyInput = (XEditText) dialogView.findViewById(R.id.fj_money);

                    // Reopening the dialog shows the last confirmed amount. DecimalInputFilter2
                    // limits what can be typed into the field.
                    moneyInput.setText(extraMoney);
                    moneyInput.setFilters(new InputFilter[]{new DecimalInputFilter2()});
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling discards any earlier amount, so the end request then
                            // sends an empty extraMoney.
                            extraMoney = "";
                            dialog.dismiss();
                        }
                    });
                    affirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            extraMoney = moneyInput.getText().toString();
                            // An empty confirm keeps the dialog open and prompts for the amount.
                            if (extraMoney.equals("")) {
                                showToast(activity, "请输入附加费");
                            } else {
                                dialog.dismiss();

                            }
                        }
                    });
                    dialog.setContentView(dialogView);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
                    // The dialog is as wide as the screen minus 16dp converted to pixels, and its
                    // window is anchored to the bottom with the dialog's own animation.
                    params.width = getResources().getDisplayMetrics().widthPixels - AppUtils.dp2px(this, 16.0F);
                    dialogView.setLayoutParams(params);

                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    dialog.show();
                } else {
                    //请求数据
                    presenter.loadCancelOrderTypes(ApiRequestParams.buildLabelParams(activity, userInfo));
                }


                break;
            // When expanded is true, line is hidden and the up arrow is shown. Tapping again
            // restores line and the down arrow.
            case R.id.down_up_image:
                //判断展开或收缩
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
            case R.id.phone_re:
                // ACTION_DIAL only opens the dialer with the number filled in. If neither the
                // passenger phone nor the login mobile is known, nothing happens.
                if (contactPhone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (userInfo.getLoginMobile() != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getLoginMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            // The navigation screen gets the current driver position as its start. Its end is the
            // pickup point before the trip and the destination during it.
            case R.id.navigation_re:
                //导航，使用自定义导航路线，根据乘客的上车点 和 目的地，获取路线
                Intent intent = new Intent(this, SelectNativeLineActivity.class);
                intent.putExtra("start", new NaviLatLng(driverLat, driverLng));
                if (passengerState.equals("start_passenters")) {
                    intent.putExtra("end", startNaviPoint);
                    startActivity(intent);
                } else if (passengerState.equals("over_passenters")) {
                    intent.putExtra("end", endNaviPoint);
                    startActivity(intent);
                }
                break;
            case R.id.finish_order_btn:
                //发送开始行程
                //设置成为接单状态
                if (passengerState.equals("start_passenters")) {
                    // Same start step as the swipe listener. In any state other than
                    // start_passenters this case does nothing.
                    if (orderService.isConnected2()) {
                        if (driverLat != 0 && driverLng != 0) {
                            showLoading();
                            presenter.sendIndentOrderCommand("0", distanceText, flowType, statusEntity, orderBean, orderService, driverLat, driverLng);
                        }
                    } else {
                        showToast(activity, "网络异常，请重连网络");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Success results from the presenter, dispatched by tag; several tags can be checked for one
     * call. The end of a trip chains through here: finishOrder runs uploadTrackLog, whose
     * postLogInfo reply shows the distance, recreates the track table, announces the end and asks
     * the order list to refresh.
     */
    @Override
    public void onResult(Object data, String tag) {

        if (tag.equals("cancle_order_")) {
            // data is the reason picked in the cancel dialog that getCancleOrderTypeInfo opened.
            // The order id is sent with it, chosen by flowType.
            String showDialogValue = (String) data;
            //提交取消订单的原因 和 行程ID
            presenter.cancelOrder(ApiRequestParams.buildSubmitCancelOrderParams(
                    activity, userInfo, showDialogValue,
                    flowType == 0 ? statusEntity.getOrderId() : orderBean.getOrderId()));
        }
        if (tag.equals("OrderFlowActivity")) {

            // The passenger phone is later used by the dial button and passed to the spoken
            // announcements.
            contactPhone = (String) data;
        }
        if (tag.equals("finishOrder")) {
            //发送日志信息
            uploadTrackLog();
        }

        if (tag.equals("postLogInfo")) {
            //行程总里程
            showToast(activity, "总距离：" + distanceText + "米");
            // createTable runs only after the log that used the recorded track has been posted.
            tripRecorder.createTable();
            //提示结束行程信息
            presenter.announceOrderSent(flowType, contactPhone, speechListener, activity, statusEntity, orderBean);
            //更新订单列表
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.tag = "update_order";
            RxBus.getInstance().post(taggedValue);


        }
        if (tag.equals("finishActivity")) {

            finish();

        }


        if (tag.equals("getCancleOrderTypeInfo")) {
            //显示取消订单选择框
            if (tag.equals("getCancleOrderTypeInfo")) {
                // A null or empty reason list is reported with a network hint instead of opening
                // an empty dialog.
                List orderDataEntities = (List) data;
                if (orderDataEntities != null && orderDataEntities.size() > 0) {
                    presenter.showCancelOrderDialog(activity, orderDataEntities, "view");
                } else {
                    showToast(activity, "请检查网络连接");
                }

            }
        }
        //订单取消成功
        if (tag.equals("cancleOrder")) {
            showToast(activity, "取消订单成功");
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.tag = "cancle_order";
            // Other RxBus subscribers receive cancle_order with the cancelled order id. This
            // activity's own subscription in initEvents matches the same tag.
            taggedValue.value = flowType == 0 ? statusEntity.getOrderId() : orderBean.getOrderId();
            RxBus.getInstance().post(taggedValue);
            finish();
        }
    }

    /**
     * Failure or message text for a tagged request. Most tags just show the text.
     */
    @Override
    public void onResult(String result, String tag) {

        if (tag.equals("cancleOrder")) {
            showToast(activity, result);
        }

        if (tag.equals("getCancleOrderTypeInfo")) {
            showToast(activity, result);
        }

        //结束当前界面
        if (tag.equals("finishOrder_0009")) {
            // Clears the start flag set when the trip began, then shows the text and closes the
            // screen.
            driverPrefs.setStart(false);
            showToast(activity, result);
            finish();
        }

        // For a plain finishOrder failure the screen stays open after the message.
        if (tag.equals("finishOrder")) {
            showToast(activity, result);
            if (finishOrderBtn.a()) {
                finishOrderBtn.b();
            }
        }
    }

    /**
     * 处理结束行程时的错误信息
     *
     * @param errors
     */
    private void handleSubErrors(String errors) {
        // Reads the 0009 reply leniently into QXBean. When the first sub-error carries the
        // trip-cancelled text, the presenter announces the cancellation with contactPhone.
        JsonReader jsonReader = new JsonReader(new StringReader(errors.trim()));
        jsonReader.setLenient(true);
        QXBean qxBean = new Gson().fromJson(jsonReader, new TypeToken<QXBean>() {
        }.getType());
        if (qxBean != null) {
            if (qxBean.getSub_errors().get(0).getMessage().equals("行程已取消")) {
                presenter.announceOrderCancelled(contactPhone, speechListener);
            }
        }
    }


    /**
     * No-op listener handed to every speech call here, so progress, completion and errors of
     * speech are ignored.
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
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity alive, and
     * drops any message once it is collected. Code 101 carries a cancel reply, 104 a start-trip
     * reply, and 105 a moving location update.
     */
    private static class OrderFlowHandler extends Handler {
        private Bundle data;
        private final WeakReference<OrderFlowActivity> activityRef;
        private LatLng lastPoint;

        public OrderFlowHandler(OrderFlowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 101:
                    data = msg.getData();
                    String cancle_result = data.getString("cancleOrder");
                    // A reply counts as success when 0000 occurs after its first character.
                    if (cancle_result.indexOf("0000") > 0) {
                        //取消成功，提示语音
                        activityRef.get().presenter.announceOrderCancelled(activityRef.get().contactPhone, activityRef.get().speechListener);
                    }
                    break;
                case 104:
                    data = msg.getData();
                    String result_1 = data.getString("ksPassenters");
                    // Success with a known location switches the screen to trip mode. The track
                    // table is created, the label and icon switch to extra fee, and the start time
                    // is stored in seconds. The state becomes over_passenters, the trip start is
                    // spoken, and the route is replanned to the destination. Without a location
                    // nothing changes.
                    if (result_1.indexOf("0000") > 0) {
                        if (activityRef.get().driverLat != 0 && activityRef.get().driverLng != 0) {
                            //开始记录程序
                            activityRef.get().tripRecorder.createTable();
                            activityRef.get().finishOrderBtn.setText("结束行程");
                            if (activityRef.get().finishOrderBtn.a()) {
                                activityRef.get().finishOrderBtn.b();
                            }
                            activityRef.get().cancleTv.setText("附加费");
                            activityRef.get().cancle.setImageResource(R.drawable.fjf_icon); //附加费
                            int startOrderTime = (int) (new Date(System.currentTimeMillis()).getTime() / 1000);
                            activityRef.get().userInfo.setStartOrderTime(startOrderTime);
                            activityRef.get().setToolbarTitle("行程中");
                            activityRef.get().passengerState = "over_passenters";
                            activityRef.get().driverPrefs.setStart(true);
                            AppContext.getSpeechSynthesizer().startSpeaking("开始行程", activityRef.get().speechListener);
                            activityRef.get().planDriveRoute(2, 2, activityRef.get().driverPoint, activityRef.get().endPoint);
                        }

                    } else {
                        // A 0009 reply is checked for a cancelled trip. Any other reply is
                        // ignored.
                        if (result_1.indexOf("0009") > 0) {
                            activityRef.get().handleSubErrors(result_1);
                        } else {
                            return;
                        }
                    }

                    break;
                case 105:

                    //收集点，计算该点的方向和角度
                    activityRef.get().trackPoints.add(new LatLng(activityRef.get().driverLat, activityRef.get().driverLng));
                    // After a third point is added the oldest is removed, so the car animates from
                    // the previous position to the new one.
                    if (activityRef.get().trackPoints.size() > 2) {
                        activityRef.get().trackPoints.remove(0);
                    }
                    //判断点和录制线有最短距离,可以修改小车的位置
                    LatLng drivePoint = activityRef.get().trackPoints.get(0);
                    // The index returned for the first kept point marks where the animated part of
                    // the list begins, and that slot is overwritten with the point itself.
                    Pair<Integer, LatLng> locIndexPair = SpatialRelationUtil.calShortestDistancePoint(activityRef.get().trackPoints, drivePoint);
                    activityRef.get().trackPoints.set(locIndexPair.first, drivePoint);
                    // 移动的点
                    List<LatLng> pointsToTake = activityRef.get().trackPoints.subList(locIndexPair.first, activityRef.get().trackPoints.size());

                    activityRef.get().carMarker.setPoints(pointsToTake);
                    // The value 3 sets the animation length for the whole sub-list.
                    activityRef.get().carMarker.setTotalDuration(3);
                    activityRef.get().carMarker.startSmoothMove();
                    LatLngBounds.Builder bounds = LatLngBounds.builder();
                    // The camera is refitted only during the trip. The two conditions together
                    // reduce to passengerState being over_passenters.
                    if (!activityRef.get().passengerState.equals("start_passenters")
                            && activityRef.get().passengerState.equals("over_passenters")) {
                        bounds.include(new LatLng(activityRef.get().driverLat, activityRef.get().driverLng));
                        bounds.include(new LatLng(activityRef.get().endPoint.getLatitude(), activityRef.get().endPoint.getLongitude()));
                        // Mirrors the destination through the driver, so the driver sits at the
                        // center of the bounds. For example, driver (30.0, 120.0) and destination
                        // (30.2, 120.1) give (29.8, 119.9).
                        lastPoint = new LatLng(activityRef.get().driverLat * 2 - activityRef.get().endPoint.getLatitude(),
                                activityRef.get().driverLng * 2 - activityRef.get().endPoint.getLongitude());
                        bounds.include(lastPoint);
                        LatLngBounds latLngBounds = bounds.build();
                        // 80 is the padding in pixels kept around the bounds.
                        activityRef.get().aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 80));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Handles the four actions registered in initData. Trip replies go through handler, while
     * location updates write the activity's fields directly.
     */
    public static class MyOrderReceiver extends BroadcastReceiver {
        private final WeakReference<OrderFlowActivity> activityRef;

        public MyOrderReceiver(OrderFlowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String extra_Data = "";

            // The exited broadcast closes this screen.
            if (action.equals("com.apple.netcar.driver.exited")) {
                //用户已经退出了系统
                activityRef.get().finish();
            }
            //用户已上车 或 取消了订单
            if (action.equals("com.apple.netcar.driver.ksPassenters")) {
                // Ends the loading shown when the start command was sent.
                activityRef.get().hideLoading();
                // Stores DateUtils.getSecondsOfDay() as the go-passenger time, which submitEndTrip
                // uses as the start of transferTime.
                activityRef.get().userInfo.setGoPassengerTime(DateUtils.getSecondsOfDay());
                extra_Data = intent.getStringExtra("ksPassenters");
                Message message = Message.obtain();
                message.what = 104;
                Bundle bundle = new Bundle();
                bundle.putString("ksPassenters", extra_Data);
                message.setData(bundle);
                activityRef.get().handler.sendMessage(message);
            }

            //取消抢单
            if (action.equals("com.apple.netcar.driver.cancleOrder")) {
                extra_Data = intent.getStringExtra("cancleOrder");
                Message message = Message.obtain();
                message.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString("cancleOrder", extra_Data);
                message.setData(bundle);
                activityRef.get().handler.sendMessage(message);
            }

            //后台定位更新
            if (action.equals("location_in_background")) {
                AMapLocation aMapLocation = intent.getParcelableExtra("AMapLocation");
                // Every update replaces driverLat, driverLng and driverPoint. Later route plans,
                // the navigation start and the trip end position all use the newest values.
                activityRef.get().driverLat = aMapLocation.getLatitude();
                activityRef.get().driverLng = aMapLocation.getLongitude();
                activityRef.get().driverPoint = new LatLonPoint(activityRef.get().driverLat, activityRef.get().driverLng);
                // Updates with zero speed never animate the car.
                if (aMapLocation.getSpeed() > 0) {
                    Message message = new Message();
                    message.what = 105;
                    activityRef.get().handler.sendMessage(message);
                }
            }


        }

    }


    /**
     * 规划驾车路线
     *
     * @param routeType(2为驾车模式)
     */
    public void planDriveRoute(int routeType, int mode, LatLonPoint startPlan, LatLonPoint endRoute) {
        // 位置点
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPlan, endRoute);
        // Only routeType 2 issues a query; other values do nothing. mode is passed as the drive
        // strategy, and the null arguments leave out passing points and avoid areas. The result
        // arrives asynchronously in onDriveRouteSearched.
        if (routeType == 2) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }


    /**
     * The subscription is kept in subscriptions and released in onDestroy. A cancle_order event
     * from any poster closes this screen, and stream errors are swallowed.
     */
    @Override
    protected void initEvents() {

        //监听取消订单
        subscriptions.add(
                RxBus.getInstance().toObservable(TaggedValue.class).subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleEvent((TaggedValue) o);
                    }

                    public void handleEvent(TaggedValue taggedValue) {
                        if (taggedValue.tag.equals("cancle_order")) {
                            //返回首页
                            finish();
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {

                    }
                })
        );
    }

    /**
     * 需要实时更新位置
     */
    @Override
    protected void onResume() {
        // Reloads the stored coordinates, so the zero checks and the navigation start use current
        // values after the screen returns. driverPrefs is fetched again if it is null.
        checkGpsEnabled();
        map.onResume();
        if (driverPrefs == null) {
            driverPrefs = AppContext.getInstance().getTripStats();
        }
        driverLat = Double.parseDouble(driverPrefs.getLatitude());
        driverLng = Double.parseDouble(driverPrefs.getLongitude());
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // clear removes every overlay, including the car marker, even when the search fails. That
        // is why the marker is rebuilt below in either stage.
        aMap.clear();
        // 1000 为查询成功
        if (errorCode == 1000) {
            // Any other error code leaves the map cleared with no message. A null result or a null
            // path list shows the no-result text, and an empty path list shows nothing.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    //规划路线
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            activity, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);// 转弯的节点标记是否显示,线路
                    drivingRouteOverlay.setIsColorfulline(false);// 是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    distanceMeters = (int) drivePath.getDistance();
                    if (carMarker != null) {
                        //重新构造小车标注点
                        carMarker = new SmoothMoveMarker(aMap);
                        carMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car_white));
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
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * For these three request tags it shows the loading indicator, and showMessage with the same
     * tags hides it. Other values are ignored.
     */
    @Override
    public void showError(String errorMessage) {
        if (errorMessage.equals("finishOrder")) {
            showLoading();
        }

        if (errorMessage.equals("getCancleOrderTypeInfo")) {
            showLoading();
        }
        if (errorMessage.equals("cancleOrder")) {
            showLoading();
        }
    }

    @Override
    public void showMessage(String errorMessage) {
        if (errorMessage.equals("finishOrder")) {
            hideLoading();
        }

        if (errorMessage.equals("getCancleOrderTypeInfo")) {
            hideLoading();
        }

        if (errorMessage.equals("cancleOrder")) {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration from initData and the RxBus subscription from
        // initEvents, then ends the MapView lifecycle.
        if (orderReceiver != null) {
            unregisterReceiver(orderReceiver);
        }
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        map.onDestroy();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the dependency component with this activity and injects it. presenter is never
        // assigned anywhere in this class, so every presenter call relies on this injection.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView state saved here is what initMap later passes to map.onCreate.
        map.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here: the order list is told to refresh through update_order,
        // and the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.tag = "update_order";
            RxBus.getInstance().post(taggedValue);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回时通知更新未完成订单状态
     */
    @Override
    public void onBackPressed() {
        // Posts the same update_order event as the back-key path in onKeyDown.
        super.onBackPressed();
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.tag = "update_order";
        RxBus.getInstance().post(taggedValue);
        finish();
    }

    /**
     * 计算行程距离
     */
    private void calculateDistance() {

        // Reading the stored track, filtering it and summing its length all happen inside the
        // runnable passed to runInBackground. submitEndTrip is called from inside it once
        // distanceText is set.
        presenter.runInBackground(new Runnable() {
            @Override
            public void run() {
                //提交结束行程
                driverPrefs.setStart(false);
                // The start flag is cleared before the request is sent, whatever its outcome.
                String preferredFormat = "0.0";
                // Pattern 0.0 keeps one decimal: 1234.56 becomes 1234.6, and 0 becomes 0.0.
                DecimalFormat ratioFmt = new DecimalFormat(preferredFormat);
                rawLocations = tripRecorder.queryLocations();
                correctedLocations = LocationFilter.filterLocations(rawLocations);
                double totalDistance = TrackDiagnostics.totalDistance(correctedLocations);

                distanceText = ratioFmt.format(totalDistance);

                submitEndTrip();
            }
        });


    }

    /**
     * @Desc 提交结束命令
     */
    private void submitEndTrip() {
        //提交结束行程
        params.clear();
        // params is shared with uploadTrackLog, so it is cleared first to keep earlier keys out of
        // this request and out of its signature.
        params.put("appKey", "android");
        params.put("v", "1.0");
        if (userInfo.getGoPassengerTime().equals("")) {
            transferStartTime = 0.0;
        } else {
            transferStartTime = Double.parseDouble(userInfo.getGoPassengerTime());
        }

        if (userInfo.getStartFlowTime().equals("")) {
            transferEndTime = 0.0;
        } else {
            transferEndTime = Double.parseDouble(userInfo.getStartFlowTime());
        }
        // transferTime is the whole minutes from go-passenger time to start-flow time, truncated.
        // For example, 36000 and 36750 differ by 750 seconds, which is 12.5 minutes, sent as 12.
        // An end before the start sends 0.
        if (transferEndTime >= transferStartTime) {
            int tranferMinutes = (int) ((transferEndTime - transferStartTime) / 60.0);
            params.put("transferTime", "" + tranferMinutes);
        } else {
            params.put("transferTime", "0");
        }
        params.put("transferMile", "");
        // The order, passenger and trip ids come from statusEntity or orderBean according to
        // flowType.
        params.put("orderId", flowType == 0 ? statusEntity.getOrderId() : orderBean.getOrderId());
        params.put("passId", flowType == 0 ? statusEntity.getPassId() : orderBean.getPassId());
        params.put("tripEndLng", "" + driverLng);
        params.put("tripId", flowType == 0 ? statusEntity.getTripId() : orderBean.getTripId());
        // tripEndLag carries the latitude and tripEndLng the longitude of the latest location.
        params.put("tripEndLag", "" + driverLat);
        params.put("drivertime", "" + driveTime);
        params.put("actualDistance", distanceText);
        params.put("extraMoney", extraMoney);
        params.put("optionType", "5");
        params.put("icu", "" + userInfo.getIcu());
        params.put("tokenId", userInfo.getAccessToken());
        params.put("method", "driver.endTripGen");
        // sign is added only after signing, so it is not part of the signed content, and nothing
        // may be put after it.
        String after_sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", after_sign);

        // onResult reacts to tag finishOrder by calling uploadTrackLog.
        presenter.finishOrder(params);
    }

    /**
     * 上传结束行程日志
     */
    private void uploadTrackLog() {

        // Reads rawLocations and correctedLocations, which only calculateDistance fills. The log
        // text joins the app version, order id, distance, the TrackDiagnostics summaries and the
        // point counts before and after filtering. If building it throws, the exception is printed
        // and postLogInfo is never called, so the postLogInfo steps in onResult do not run.
        try {
            //1. 当前版本
            String version = AppUtils.getVersionName(activity);
            //2. 行程里程信息
            String finishLogInfo = "轨迹纠偏安卓司机端V：" + version +
                    "  ;orderId=" + (flowType == 0 ? statusEntity.getOrderId() : orderBean.getOrderId()) +
                    "  ;行程里程=" + distanceText + "米" + TrackDiagnostics.getTraceSummary()
                    + TrackDiagnostics.getFilterSummary() + TrackDiagnostics.getDistanceSummary()
                    + "纠偏前轨迹点：" + rawLocations.size() + "个，纠偏后轨迹点：" + correctedLocations.size() + "个";
            //3.提交接口参数
            params.clear();
            // Same params map and signing as submitEndTrip, with the log method and the driver's
            // number from userInfo.getTel().
            params.put("appKey", "android");
            params.put("v", "1.0");
            params.put("method", "exception.appExceptionLog");
            params.put("loginMobile", this.userInfo.getTel());
            params.put("excTitle", "安卓司机端结束行程日志记录");
            params.put("excContent", finishLogInfo);
            String after_sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
            params.put("sign", after_sign);
            presenter.postLogInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
