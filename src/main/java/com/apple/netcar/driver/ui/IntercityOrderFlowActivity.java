/*
 * Runs the driver's screen for one or more intercity orders. It shows the selected order's time
 * and addresses, plots pickup points and the car on a map, and moves each order through pickup and
 * trip end. initData parses the order list from the launching intent, takes the first entry as
 * currentOrder, registers a receiver for location, trip-start, cancel and exit broadcasts, and
 * wires the click listeners. Requests go out through the injected DriverOrderPresenter, and
 * replies come back by tag to the two onResult methods. The passengerState string decides what the
 * swipe button and navigation do, and currentOrder is reassigned whenever the selection changes or
 * an order leaves the list.
 */
package com.apple.netcar.driver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.IntercityOrderTopAdapter1;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.IntercityOrderInfo;
import com.apple.netcar.driver.mvp.model.IntercityOrderTripStatusBean;
import com.apple.netcar.driver.mvp.model.OrderListsBean;
import com.apple.netcar.driver.mvp.model.SocketCancleBean;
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
import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class IntercityOrderFlowActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback

{
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.from_address)
    TextView fromAddress;
    @BindView(R.id.to_address)
    TextView toAddress;
    @BindView(R.id.down_up_image)
    ImageView downUpImage;
    @BindView(R.id.multi_snap_recyclerview)
    MultiSnapRecyclerView multiSnapRecyclerview;
    @BindView(R.id.item_order_time_text)
    TextView itemOrderTimeText;
    @BindView(R.id.item_order_time)
    LinearLayout itemOrderTime;
    @BindView(R.id.item_order_start_text)
    TextView itemOrderStartText;
    @BindView(R.id.item_order_start)
    LinearLayout itemOrderStart;
    @BindView(R.id.item_order_end_text)
    TextView itemOrderEndText;
    @BindView(R.id.item_order_end)
    LinearLayout itemOrderEnd;
    @BindView(R.id.intercity_bottom_zoom_lin)
    RelativeLayout intercityBottomZoomLin;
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
    @BindView(R.id.cancle_re)
    RelativeLayout cancleRe;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.finish_order_btn)
    SwipeButton finishOrderBtn;
    @BindView(R.id.intercity_bottom_lin)
    LinearLayout intercityBottomLin;
    @Inject
    public DriverOrderPresenter presenter;
    private IntercityOrderTopAdapter1 topAdapter;
    private NetworkService connectivityService;
    private DriverPrefs sessionStore;
    private AMap aMap = null;
    private UiSettings uiSettings;
    private boolean tripStarted = false;
    /**
     * Holds either "start_passenters" or "over_passenters" and is compared by string equality in
     * the swipe listener and in onClick. Any other value makes both of them do nothing.
     */
    private String passengerState = "start_passenters";
    private String mileage = "0.0";
    /**
     * These are seconds-of-day strings from DateUtils.getSecondsOfDay. startTimeText stays "0" in
     * this class, so the cost time sent at pickup equals the current seconds of day.
     */
    private String startTimeText = "0";
    private String endTimeText = "0";
    private String nowTimeText = "0";
    /**
     * Set to endSeconds minus startSeconds when the trip is ended, and sent as drivertime by
     * submitEndTrip.
     */
    private int waitSeconds = 0;
    private int recordedStartSeconds = 0;
    private int startSeconds = 0;
    private MyOrderReceiver orderReceiver = new MyOrderReceiver(this);
    /**
     * The driver's last known position. It is first read from the stored stats, then replaced by
     * each successful background location broadcast. A zero in either coordinate blocks the pickup
     * request and the trip-start handling.
     */
    private double latitude = 0;
    private double longitude = 0;
    private LatLonPoint currentPoint;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private NaviLatLng startNaviPoint;
    private NaviLatLng endNaviPoint;
    private String passengerPhone;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private OrderListsBean.ResponseBean currentOrder;
    private List<OrderListsBean.ResponseBean> orderList = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Toggle state for down_up_image. When it is true, the next tap sets it false and shows line;
     * when it is false, the next tap hides line.
     */
    private boolean lineExpanded = true;
    private double transferStart = 0;
    private double transferEnd = 0;
    private NetworkService requestService;
    private int icu;
    private AppPrefs driverInfo;
    /**
     * Index into the marker list that gets the selected icon. It is set by an adapter selection
     * and reset to 0 when advanceToNextOrder moves to the first order.
     */
    private int selectedIndex = 0;
    private Marker carMarker;
    private LatLngBounds routeBounds;
    /**
     * Reached by the receiver through the activity's weak reference. It handles the forwarded
     * cancel and trip-start payloads.
     */
    private FlowHandler handler = new FlowHandler(this);

    @Override
    protected void initData(Bundle savedInstanceState) {

        driverInfo = AppContext.getInstance().getDriverInfo();
        sessionStore = AppContext.getInstance().getTripStats();
        // The stored coordinates are strings. parseDouble throws if either one is empty or not a
        // number, so a position must be stored before this screen opens.
        latitude = Double.parseDouble(sessionStore.getLatitude());
        longitude = Double.parseDouble(sessionStore.getLongitude());

        topAdapter = new IntercityOrderTopAdapter1(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        multiSnapRecyclerview.setLayoutManager(linearLayoutManager);
        multiSnapRecyclerview.setAdapter(topAdapter);

        icu = driverInfo.getIcu();
        requestService = NetworkService.getInstance();
        connectivityService = NetworkService.getInstance();


        driverInfo.setOrderType("1");

        // The launching intent must carry "OrderBean", a JSON array of orders. Lenient parsing
        // accepts slightly malformed JSON, and get(0) fails if the array is empty.
        String orderBean = getIntent().getStringExtra("OrderBean");

        Type type4 = new TypeToken<List<OrderListsBean.ResponseBean>>() {
        }.getType();

        JsonReader jsonReader4 = new JsonReader(new StringReader(orderBean));
        jsonReader4.setLenient(true);

        orderList = gson.fromJson(jsonReader4, type4);

        currentOrder = orderList.get(0);


        // For order type 1, a placeholder entry flagged as add-image is appended to the list.
        // Tapping it opens IntercityOrderActivity instead of selecting an order.
        if (currentOrder.getOrderType() == 1) {

            OrderListsBean.ResponseBean bean = new OrderListsBean.ResponseBean();
            bean.setAddImage(true);
            orderList.add(bean);
        }
        topAdapter.setOrderList(orderList);
        // The points are set before initMap and updateTripState, so the navigation targets exist
        // from the start.
        updatePoints(currentOrder);
        initMap(savedInstanceState);

        // These actions are handled by MyOrderReceiver. The receiver is unregistered again in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("location_in_background");
        intentFilter.addAction("com.apple.netcar.driver.ksPassenters");
        intentFilter.addAction("com.apple.netcar.driver.cancleOrder");
        intentFilter.addAction("com.apple.netcar.driver.exited");


        registerReceiver(orderReceiver, intentFilter);


        // A null first entry falls back to the pickup state, with its title and button text set
        // directly.
        if (currentOrder != null) {
            updateTripState(currentOrder.getTripStatus());
        } else {
            setToolbarTitle("去接乘客");
            passengerState = "start_passenters";
            finishOrderBtn.setText("乘客已上车开始行程");
        }
        topAdapter.setOnResponseSelectListener(new IntercityOrderTopAdapter1.OnResponseSelectListener() {
            @Override
            public void onResponseSelected(int p, OrderListsBean.ResponseBean responseBean) {


                // Only the placeholder carries the add flag, so tapping the last item opens
                // IntercityOrderActivity. Any other tap makes that order current and queries its
                // trip status; the reply then refreshes the state and markers in onResult.
                if (p == (topAdapter.getItemCount() - 1) && responseBean.isAddImage()) {
                    Intent intent = new Intent(activity, IntercityOrderActivity.class);
                    intent.putExtra("type", "from_intercity_order_flow_activity");
                    startActivity(intent);
                } else {
                    selectedIndex = p;
                    updatePoints(responseBean);
                    currentOrder = responseBean;
                    queryTripStatus(responseBean);
                }


            }
        });


        phoneRe.setOnClickListener(this);
        navigationRe.setOnClickListener(this);
        cancleRe.setOnClickListener(this);
        downUpImage.setOnClickListener(this);
        line.setOnClickListener(this);
        // Markers are drawn once here. Later redraws happen when a trip-status reply arrives.
        drawMarkers();


    }

    /**
     * MapView needs onCreate with the saved state before getMap is used. onResume, onPause,
     * onSaveInstanceState and onDestroy forward the remaining lifecycle calls.
     */
    private void initMap(Bundle savedInstanceState) {


        map.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = map.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setTrafficEnabled(true);
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);// 设置定位蓝点的Style

    }

    /**
     * currentPoint snapshots the driver's position. startNaviPoint and endNaviPoint become the
     * navigation targets used by onClick. A null order throws here.
     */
    private void updatePoints(OrderListsBean.ResponseBean responseBean) {
        currentPoint = new LatLonPoint(latitude, longitude);

        startPoint = new LatLonPoint(responseBean.getOrderStartLat(), responseBean.getOrderStartLng());
        endPoint = new LatLonPoint(responseBean.getOrderEndLat(), responseBean.getOrderEndLng());

        startNaviPoint = new NaviLatLng(responseBean.getOrderStartLat(), responseBean.getOrderStartLng());
        endNaviPoint = new NaviLatLng(responseBean.getOrderEndLat(), responseBean.getOrderEndLng());
    }

    /**
     * Applies a trip status to the screen. Status 0 sets the pickup state and status 1 sets the
     * in-trip state and tripStarted; 2 or any other value leaves passengerState unchanged. It then
     * fills the order details through the presenter, formats the arrival window and sets a new
     * swipe listener. Finally it shows the cancel button based on currentOrder's stored status,
     * not on the argument.
     */
    private void updateTripState(int tripStatus) {
        switch (tripStatus) {
            case 0:
                setToolbarTitle("去接乘客");
                passengerState = "start_passenters";
                finishOrderBtn.setText("乘客已上车开始行程");

                break;
            case 1:
                tripStarted = true;
                setToolbarTitle("行程中");
                passengerState = "over_passenters";
                finishOrderBtn.setText("结束行程");

                break;
            case 2:

                break;
            default:
                break;


        }
        presenter.bindOrderInfo(currentOrder, itemOrderTimeText, itemOrderStartText, itemOrderEndText, fromAddress, toAddress, topAdapter.getTotalPassengerCount());
        String earlistArriveTime = currentOrder.getEarlistArriveTime();
        String lastArriveTime = currentOrder.getLastArriveTime();

        // Keeps characters 0 to 15 of the earliest time and 11 to 15 of the last time, joined by
        // "--". Each string must be at least 16 characters long, or substring throws.
        if (earlistArriveTime != null && lastArriveTime != null) {
            earlistArriveTime = earlistArriveTime.substring(0, 16);
            lastArriveTime = lastArriveTime.substring(11, 16);
            itemOrderTimeText.setText(earlistArriveTime + "--" + lastArriveTime);
        }


        // With clicks disabled, the swipe gesture is the only way to fire the action. Each call to
        // this method sets a fresh listener.
        finishOrderBtn.setClickable(false);
        finishOrderBtn.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(boolean b) {
                // Only a true state acts; false is ignored.
                if (b) {
                    if (passengerState.equals("start_passenters")) {

                        // The pickup request needs both connectivity and a nonzero position.
                        // Without a position it does nothing; without a network it shows a toast.
                        // The loading indicator shown here is hidden when the trip-start broadcast
                        // arrives.
                        if (connectivityService.isConnected2()) {
                            if (latitude != 0 && longitude != 0) {
                                showLoading();
                                nowTimeText = DateUtils.getSecondsOfDay();
                                // startTimeText is still "0", so at seconds-of-day 30600 the cost
                                // time sent is 30600 - 0 = "30600".
                                startSeconds = Integer.valueOf(nowTimeText);
                                recordedStartSeconds = Integer.valueOf(startTimeText);
                                int costTimeSeconds = (startSeconds - recordedStartSeconds);
                                String costTime = costTimeSeconds + "";
                                presenter.sendIndentOrderCommand(costTime, mileage, 1, null,
                                        currentOrder, requestService, latitude, longitude);
                            }

                        } else {
                            showToast(activity, "网络异常，请重连网络");
                        }
                    } else if (passengerState.equals("over_passenters")) {

                        // If no pickup happened on this screen, startSeconds is still 0 and the
                        // stored pickup time is used instead. Example: a stored "30600.0" with an
                        // end of 34200 gives waitSeconds 3600.
                        endTimeText = DateUtils.getSecondsOfDay();
                        int endSeconds = Integer.valueOf(endTimeText);
                        if (startSeconds == 0 && !driverInfo.getGoPassengerTime().equals("")) {
                            startSeconds = (int) Double.parseDouble(driverInfo.getGoPassengerTime());
                        }
                        waitSeconds = (endSeconds - startSeconds);

                        submitEndTrip();
                    }
                }
            }
        });


        if (currentOrder != null && (
                currentOrder.getTripStatus() == 1 || currentOrder.getTripStatus() == 2)) {

            cancleRe.setVisibility(View.GONE);
        } else {
            cancleRe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_re:

                // Dials the passenger phone that the presenter delivered under the
                // OrderFlowActivity tag. If that is missing, it falls back to the driver's own
                // login number. ACTION_DIAL only opens the dialer.
                if (passengerPhone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + passengerPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (null != driverInfo.getLoginMobile()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverInfo.getLoginMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;
            case R.id.navigation_re:

                // Navigation starts at the driver's current position. It ends at the pickup point
                // before the trip and at the drop-off point during it.
                Intent naviIntent = new Intent(this, RouteNaviActivity.class);
                naviIntent.putExtra("start", new NaviLatLng(latitude, longitude));
                if (passengerState.equals("start_passenters")) {
                    naviIntent.putExtra("end", startNaviPoint);
                    startActivity(naviIntent);
                } else if (passengerState.equals("over_passenters")) {
                    naviIntent.putExtra("end", endNaviPoint);
                    startActivity(naviIntent);

                }
                break;
            case R.id.cancle_re:
                // A trip at status 1 or 2 cannot be cancelled, so the button is only hidden.
                // Otherwise the cancel reasons are fetched, and the getCancleOrderTypeInfo reply
                // opens the reason dialog.
                if (currentOrder != null && (
                        currentOrder.getTripStatus() == 1 || currentOrder.getTripStatus() == 2)) {
                    cancleRe.setVisibility(View.GONE);
                } else {
                    presenter.loadCancelOrderTypes(ApiRequestParams.buildLabelParams(activity, driverInfo));
                }
                break;

            case R.id.down_up_image:
                if (lineExpanded) {
                    lineExpanded = false;
                    downUpImage.setImageResource(R.drawable.downarrow);
                    line.setVisibility(View.VISIBLE);

                } else {
                    lineExpanded = true;
                    downUpImage.setImageResource(R.drawable.up_icon);
                    line.setVisibility(View.GONE);
                }

                break;


        }
    }

    /**
     * Rebuilds the shared params map from scratch for one order. The reply arrives in onResult
     * under getTripStatusByOrder.
     */
    private void queryTripStatus(OrderListsBean.ResponseBean bean) {

        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("tokenId", driverInfo.getAccessToken());
        params.put("driverId", driverInfo.getDrvId());
        params.put("icu", driverInfo.getIcu() + "");
        params.put("carId", driverInfo.getCarId());
        params.put("method", "order.getTripStatusByOrderId");
        params.put("orderId", bean.getOrderId());
        // The signature is computed from the map as filled so far, so it is added last.
        params.put("sign", SignatureUtils.sign(params, "SIGN_KEY_PLACEHOLDER"));

        presenter.getTripStatus(params);
    }

    /**
     * Builds the end-trip request for currentOrder. transferTime is the gap between the stored
     * pickup time and the start-flow time, in truncated whole minutes. An empty stored value
     * counts as 0, and a negative gap is sent as 0. Example: 30600 and 31500 give (31500 - 30600)
     * / 60 = 15.
     */
    private void submitEndTrip() {
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        if (driverInfo.getGoPassengerTime().equals("")) {
            transferStart = 0;
        } else {
            transferStart = Double.parseDouble(driverInfo.getGoPassengerTime());
        }
        if (driverInfo.getStartFlowTime().equals("")) {
            transferEnd = 0;
        } else {
            transferEnd = Double.parseDouble(driverInfo.getStartFlowTime());
        }
        int transferTime;
        if (transferEnd >= transferStart) {
            transferTime = (int) ((transferEnd - transferStart) / 60);
            params.put("transferTime", transferTime + "");

        } else {
            transferTime = 0;
            params.put("transferTime", transferTime + "");
        }
        params.put("transferMile", "");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("tokenId", driverInfo.getAccessToken());
        params.put("driverId", driverInfo.getDrvId());
        params.put("icu", driverInfo.getIcu() + "");
        params.put("carId", driverInfo.getCarId());
        params.put("orderId", currentOrder.getOrderId());
        params.put("passId", currentOrder.getPassId());
        params.put("tripEndLng", longitude + "");
        params.put("tripId", currentOrder.getTripId());
        params.put("tripEndLag", latitude + "");
        // waitSeconds was computed in the swipe listener just before this call.
        params.put("drivertime", waitSeconds + "");
        params.put("actualDistance", "0");
        params.put("optionType", "5");
        params.put("tokenId", driverInfo.getAccessToken());
        params.put("method", "driver.endTripGen");
        // Signed after every other entry is in place, matching queryTripStatus.
        String sign = SignatureUtils.sign(params, "SIGN_KEY_PLACEHOLDER");
        params.put("sign", sign);

        presenter.finishOrder(params);
    }

    /**
     * Handles success replies from the presenter. Each tag is checked on its own, and a tag that
     * matches none of the checks is ignored.
     */
    @Override
    public void onResult(Object data, String tag) {
        // data is the reason id chosen in the cancel dialog. Submitting it leads to the
        // cancleOrder reply handled below.
        if (tag.equals("cancle_order_")) {
            String reasonId = (String) data;
            Map<String, String> map = ApiRequestParams.buildSubmitCancelOrderParams(activity, driverInfo,
                    reasonId, currentOrder.getOrderId());
            presenter.cancelOrder(map);
        }
        if (tag.equals("getCancleOrderTypeInfo")) {
            if (tag.equals("getCancleOrderTypeInfo")) {

                List list = (List) data;

                if (list != null && list.size() > 0) {
                    presenter.showCancelOrderDialog(activity, list, "view");
                } else {
                    showToast(activity, "请检查网络连接");
                }

            }
        }
        // The server confirmed the driver's own cancellation, so the driver-cancel message is
        // spoken before the list is left or advanced.
        if (tag.equals("cancleOrder")) {

            handleOrderCancelled(currentOrder.getOrderId(), "driver_cancle_order", "");

        }
        if (tag.equals("OrderFlowActivity")) {
            passengerPhone = (String) data;
        }
        if (tag.equals("finishActivity")) {
            finish();
        }
        // advanceToNextOrder may finish the screen before the rest of this block runs. The stored
        // pickup and start-flow times are reset to "0" and the session start flag is cleared, so
        // the next order does not reuse them.
        if (tag.equals("finishOrder")) {

            advanceToNextOrder(currentOrder.getOrderId());
            setToolbarTitle("已送达");
            AppContext.getSpeechSynthesizer().startSpeaking("乘客已送达", speechListener);

            driverInfo.setGoPassengerTime("0");
            driverInfo.setStartFlowTime("0");
            sessionStore.setStart(false);


            if (finishOrderBtn.a()) {
                finishOrderBtn.b();
            }
        }
        // This is the status reply for the order just made current. Markers are redrawn even when
        // the list is empty.
        if (tag.equals("getTripStatusByOrder")) {

            List<IntercityOrderTripStatusBean> list = (List<IntercityOrderTripStatusBean>) data;

            if (list != null && !list.isEmpty() && list.get(0) != null) {
                updateTripState(list.get(0).getTripStatus());

                if (list.get(0) != null && (
                        list.get(0).getTripStatus() == 1 || list.get(0).getTripStatus() == 2)) {
                    cancleRe.setVisibility(View.GONE);
                } else {
                    cancleRe.setVisibility(View.VISIBLE);
                }
            }

            drawMarkers();
        }
    }

    /**
     * Handles failure replies that carry a message. Most tags show the message as a toast.
     * finishOrder_0009 instead treats the order as done: it sets the title, clears the start flag
     * and advances the list.
     */
    @Override
    public void onResult(String message, String tag) {
        if (tag.equals("cancleOrder")) {
            showToast(activity, message);
        }
        if (tag.equals("getCancleOrderTypeInfo")) {
            showToast(activity, message);
        }
        if (tag.equals("finishOrder_0009")) {
            setToolbarTitle("已送达");
            sessionStore.setStart(false);
            advanceToNextOrder(currentOrder.getOrderId());
        }
        if (tag.equals("finishOrder")) {
            showToast(activity, message);
            if (finishOrderBtn.a()) {
                finishOrderBtn.b();
            }
        }
        if (tag.equals("getTripStatusByOrder")) {
            showToast(activity, message);
        }
    }

    /**
     * The views are bound only after super.onCreate returns, so the fields are null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Parses a trip-start reply into QXBean. If the first sub-error's message matches the text
     * compared below, the presenter announces the cancellation. The reply must carry at least one
     * sub-error that has a message.
     */
    private void handleErrorResponse(String orderBean) {
        JsonReader jsonReader = new JsonReader(new StringReader(orderBean.trim()));
        jsonReader.setLenient(true);
        Gson gson = new Gson();
        Type type9 = new TypeToken<QXBean>() {
        }.getType();
        QXBean response = gson.fromJson(jsonReader, type9);

        if (response != null) {
            String mess = response.getSub_errors().get(0).getMessage();
            if (mess.equals("行程已取消")) {
                presenter.announceOrderCancelled(passengerPhone, speechListener);
            }
        }
    }

    /**
     * Subscribes to TaggedValue events on RxBus and keeps the subscription in subscriptions so
     * onDestroy can end it. update_intecity_order adds a new order and makes it current.
     * splash_intecity_order goes back to the first order. Both end with a trip-status query.
     */
    @Override
    protected void initEvents() {
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((TaggedValue) o);
            }

            public void handleEvent(TaggedValue taggedValue) {
                if (taggedValue.tag.equals("update_intecity_order")) {
                    IntercityOrderInfo orderInfo = (IntercityOrderInfo) taggedValue.value;

                    // Converts the IntercityOrderInfo to a ResponseBean by writing it to JSON and
                    // reading it back. Only fields with matching JSON names carry over.
                    Type type9 = new TypeToken<OrderListsBean.ResponseBean>() {
                    }.getType();

                    Gson gson = new Gson();
                    String json = gson.toJson(orderInfo);
                    JsonReader jsonReader = new JsonReader(new StringReader(json));
                    jsonReader.setLenient(true);
                    currentOrder = gson.fromJson(jsonReader, type9);

                    topAdapter.addOrder(currentOrder);
                    updatePoints(currentOrder);
                    queryTripStatus(currentOrder);


                }
                if (taggedValue.tag.equals("splash_intecity_order")) {

                    // Unlike update_intecity_order, this path resets selectedIndex so the first
                    // marker is the selected one.
                    selectedIndex = 0;
                    topAdapter.setSelectedPosition(-5);
                    topAdapter.notifyDataSetChanged();
                    updatePoints(topAdapter.getFirstOrder());
                    currentOrder = topAdapter.getFirstOrder();
                    queryTripStatus(currentOrder);


                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {

            }
        }));


    }

    /**
     * tripStarted is re-read from the session flag on every resume, so a change made while the
     * screen was paused is picked up.
     */
    @Override
    protected void onResume() {
        checkGpsEnabled();

        if (sessionStore.isStart()) {
            tripStarted = true;
        } else {
            tripStarted = false;
        }
        map.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Used as a loading toggle keyed by request tag: these four tags show the indicator, and
     * showMessage hides it for the same tags. Other values are ignored.
     */
    @Override
    public void showError(String errorMessage) {
        if (errorMessage.equals("finishOrder")) {
            showLoading();
        }
        if (errorMessage.equals("getTripStatusByOrder")) {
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
    public void showMessage(String message) {
        if (message.equals("finishOrder")) {
            hideLoading();
        }
        if (message.equals("getTripStatusByOrder")) {
            hideLoading();
        }
        if (message.equals("getCancleOrderTypeInfo")) {
            hideLoading();
        }
        if (message.equals("cancleOrder")) {
            hideLoading();
        }
    }

    /**
     * Releases what initData and initEvents set up: the broadcast receiver, the RxBus
     * subscriptions and the MapView.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();


        if (orderReceiver != null) {
            unregisterReceiver(orderReceiver);
        }


        // After unsubscribe, the CompositeSubscription also ends any subscription added to it
        // later.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        map.onDestroy();
    }

    /**
     * Fills the injected presenter field using a component built from the app component and a
     * PresenterModule that is given this activity.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder().appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.intercity_order_flow_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        map.onSaveInstanceState(outState);
    }

    /**
     * For the back key, it posts update_order on RxBus, finishes, and returns true to consume the
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TaggedValue<Object> taggedValue = new TaggedValue<>();
            taggedValue.tag = "update_order";
            RxBus.getInstance().post(taggedValue);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the same update_order event as onKeyDown for back presses that arrive through this
     * path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TaggedValue<Object> taggedValue = new TaggedValue<>();
        taggedValue.tag = "update_order";
        RxBus.getInstance().post(taggedValue);
        finish();
    }

    /**
     * Redraws all markers: one per start point from the adapter, plus the driver's position added
     * last. The marker at selectedIndex gets the selected head icon, the last one gets the car
     * icon, and the rest get the other head icon. Example: with two start points and selectedIndex
     * 0, the icons are head, head2, car. The camera then fits buildBounds with 50 px padding.
     */
    private void drawMarkers() {


        List<LatLng> points = topAdapter.getStartPoints();
        LatLng currentLa = new LatLng(latitude, longitude);
        points.add(currentLa);

        if (aMap == null) return;

        // Clearing first removes the old markers, so repeated calls do not stack them.
        aMap.clear();
        for (int i = 0; i < points.size(); i++) {
            //申明自定义图标
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng = points.get(i);
            //添加位置信息
            markerOptions.position(latLng);

            if (i == selectedIndex) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.default_head));
            } else {
                if (i == (points.size() - 1)) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.car_white));

                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.default_head2));
                }
            }
            // After the loop, carMarker refers to the last marker added, the one at the driver's
            // position.
            carMarker = aMap.addMarker(markerOptions);
            Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
            markerAnimation.setDuration(1000);
            carMarker.setAnimation(markerAnimation);
            carMarker.startAnimation();
        }


        // points always holds at least the driver's position, so get(0) exists.
        routeBounds = buildBounds(points.get(0), points);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 50));

    }

    /**
     * For each point, it also includes that point's mirror through fromPoint, which places
     * fromPoint at the centre of the box. Example: from (30, 120), the point (31, 121) also adds
     * (29, 119). A null fromPoint adds nothing to the builder.
     */
    private LatLngBounds buildBounds(LatLng fromPoint, List<LatLng> viaPoints) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (fromPoint != null) {

            for (int i = 0; i < viaPoints.size(); i++) {
                LatLng tp = viaPoints.get(i);
                LatLng vi = new LatLng((fromPoint.latitude * 2 - tp.latitude), (fromPoint.longitude * 2 - tp.longitude));
                boundsBuilder.include(tp);
                boundsBuilder.include(vi);
            }

        }

        return boundsBuilder.build();
    }

    /**
     * Announces a cancellation, then leaves the screen or moves on. For a passenger cancel, the
     * characters from index 7 onward are spoken one at a time; for an 11-character number, these
     * are its last four. Order type 0 finishes at once. When getOrderCount returns 2, it posts
     * update_order and finishes after 200 ms. Otherwise it removes the order and makes the first
     * one current.
     */
    private void handleOrderCancelled(String orderId, String who, String phone) {


        if (who.equals("passenger_cancle_order")) {
            AppContext.getSpeechSynthesizer().startSpeaking("尾号" + phone.substring(7, 8) + " " + phone.substring(8, 9) +
                    " " + phone.substring(9, 10) + " " + phone.substring(10) + "的乘客已取消订单", speechListener);
        } else {
            AppContext.getSpeechSynthesizer().startSpeaking("您已取消订单", speechListener);
        }
        if (currentOrder.getOrderType() == 0) {


            finish();
        } else {
            if (topAdapter.getOrderCount() == 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TaggedValue<Object> taggedValue = new TaggedValue<>();
                        taggedValue.tag = "update_order";
                        RxBus.getInstance().post(taggedValue);
                        finish();
                    }
                }, 200);

            } else {
                topAdapter.setSelectedPosition(-5);
                topAdapter.removeOrderById(orderId);

                updatePoints(topAdapter.getFirstOrder());
                currentOrder = topAdapter.getFirstOrder();
                queryTripStatus(currentOrder);
            }
        }


    }

    /**
     * Follows the same leave-or-advance rule as handleOrderCancelled, with three differences.
     * Order type 0 also posts update_order, the finish happens without a delay, and selectedIndex
     * is reset to 0.
     */
    private void advanceToNextOrder(String orderId) {
        if (currentOrder.getOrderType() == 0) {
            TaggedValue<Object> taggedValue = new TaggedValue<>();
            taggedValue.tag = "update_order";
            RxBus.getInstance().post(taggedValue);
            finish();
        } else {
            if (topAdapter.getOrderCount() == 2) {
                TaggedValue<Object> taggedValue = new TaggedValue<>();
                taggedValue.tag = "update_order";
                RxBus.getInstance().post(taggedValue);
                finish();
            } else {
                topAdapter.setSelectedPosition(-5);
                topAdapter.removeOrderById(orderId);

                updatePoints(topAdapter.getFirstOrder());
                selectedIndex = 0;
                currentOrder = topAdapter.getFirstOrder();
                queryTripStatus(currentOrder);
            }
        }
    }

    /**
     * The receiver is static and holds the activity only through a weak reference. Every action it
     * handles reads the activity through that reference.
     */
    public static class MyOrderReceiver extends BroadcastReceiver {

        private final WeakReference<IntercityOrderFlowActivity> activityRef;


        public MyOrderReceiver(IntercityOrderFlowActivity ac) {
            activityRef = new WeakReference<IntercityOrderFlowActivity>(ac);

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.apple.netcar.driver.exited")) {
                activityRef.get().finish();
            }

            // Cancel and trip-start payloads are passed to FlowHandler as raw strings in a Bundle.
            if (action.equals("com.apple.netcar.driver.cancleOrder")) {

                String orderBean = intent.getStringExtra("cancleOrder");

                Message msg = Message.obtain();
                msg.what = 101;
                Bundle bundle = new Bundle();
                bundle.putString("cancleOrder", orderBean);
                msg.setData(bundle);
                activityRef.get().handler.sendMessage(msg);
            }

            if (action.equals("com.apple.netcar.driver.ksPassenters")) {
                activityRef.get().hideLoading();

                // The pickup time is recorded as seconds of day as soon as the broadcast arrives,
                // before its payload is checked. The swipe listener and submitEndTrip later read
                // it.
                activityRef.get().driverInfo.setGoPassengerTime(DateUtils.getSecondsOfDay());
                String orderBean = intent.getStringExtra("ksPassenters");

                Message msg = Message.obtain();
                msg.what = 104;
                Bundle bundle = new Bundle();
                bundle.putString("ksPassenters", orderBean);
                msg.setData(bundle);
                activityRef.get().handler.sendMessage(msg);
            }
            // Only error code 0 updates the position. Any other result keeps the last coordinates.
            if (action.equals("location_in_background")) {
                AMapLocation locationFirst = intent.getParcelableExtra("AMapLocation");
                if (locationFirst.getErrorCode() == 0) {
                    activityRef.get().latitude = locationFirst.getLatitude();
                    activityRef.get().longitude = locationFirst.getLongitude();
                    activityRef.get().currentPoint = new LatLonPoint(activityRef.get().latitude, activityRef.get().longitude);
                }
            }

        }
    }

    /**
     * Processes the payloads that the receiver forwards. It does nothing once the activity has
     * been collected.
     */
    private static class FlowHandler extends Handler {
        private final WeakReference<IntercityOrderFlowActivity> activityRef;
        private Bundle bundle;

        public FlowHandler(IntercityOrderFlowActivity ac) {
            activityRef = new WeakReference<IntercityOrderFlowActivity>(ac);

        }

        @Override
        public void handleMessage(Message msg) {

            if (this.activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                // passengers picked up, trip started
                case 104:

                    bundle = msg.getData();
                    String orderBean2 = bundle.getString("ksPassenters");
                    // The code text must occur after the first character, so a payload that begins
                    // with it does not match. On a match with a known position, the screen
                    // switches to the in-trip state and sets the session start flag that onResume
                    // reads back.
                    if (orderBean2.indexOf("0000") > 0) {
                        if (activityRef.get().latitude != 0 && activityRef.get().longitude != 0) {
                            activityRef.get().setToolbarTitle("行程中");
                            activityRef.get().passengerState = "over_passenters";
                            activityRef.get().tripStarted = true;
                            if (activityRef.get().finishOrderBtn.a()) {
                                activityRef.get().finishOrderBtn.b();
                            }
                            activityRef.get().sessionStore.setStart(true);
                            activityRef.get().finishOrderBtn.setText("结束行程");
                            AppContext.getSpeechSynthesizer().startSpeaking("开始行程", activityRef.get().speechListener);
                            activityRef.get().cancleRe.setVisibility(View.GONE);
                        }
                    } else if (orderBean2.indexOf("0009") > 0) {
                        // The other code is passed to handleErrorResponse, which checks for the
                        // cancelled-trip message.
                        activityRef.get().handleErrorResponse(orderBean2);
                    }
                    break;
                // passenger cancelled the order
                case 101:
                    bundle = msg.getData();
                    String orderBean = bundle.getString("cancleOrder");

                    // A matching payload is parsed into SocketCancleBean and handled as a
                    // passenger cancel, using its order id and login mobile.
                    if (orderBean.indexOf("0000") > 0) {

                        SocketCancleBean passengerCancleOrderBean = new Gson().fromJson(orderBean, SocketCancleBean.class);

                        if (passengerCancleOrderBean != null) {
                            activityRef.get().handleOrderCancelled(passengerCancleOrderBean.getOrderId(), "passenger_cancle_order", passengerCancleOrderBean.getLoginMobile());
                        }
                    }

                    break;


            }

        }
    }

    /**
     * Passed to every startSpeaking call in this class. All of its callbacks are empty, so speech
     * progress and results are not acted on.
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
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }
    };
}
