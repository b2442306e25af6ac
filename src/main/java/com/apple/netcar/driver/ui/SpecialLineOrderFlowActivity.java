/*
 * Runs the driver's screen for a grouped special-line trip: a map of pickup points, a horizontal
 * list of the trip's orders, the selected order's details and a swipe button that moves that order
 * from pickup, to in-trip, to finished or awaiting payment. Input arrives three ways: presenter
 * replies come through the two onResult overloads and showError/showMessage, keyed by a method
 * string. Broadcasts reach MyOrderReceiver, which stores location data or posts a Message to
 * OrderFlowHandler. RxBus TaggedValue events are handled in initEvents. All paths read and change
 * the shared fields currentOrder, currentOrderIndex, passengerStage and the driver coordinates,
 * and these decide which request or screen change follows.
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
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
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
import com.apple.netcar.driver.adapter.IntercityOrderTopAdapter;
import com.apple.netcar.driver.customview.PayDialog;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.IntentOneBean;
import com.apple.netcar.driver.mvp.model.IntercityOrderTripStatusBean;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.SocketCancleBean;
import com.apple.netcar.driver.mvp.model.PayBean;
import com.apple.netcar.driver.mvp.model.QXBean;
import com.apple.netcar.driver.mvp.model.SQianBean;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean1;
import com.apple.netcar.driver.mvp.model.WeChatInfoBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks.SimpleResultCallback;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DateUtils;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.apple.netcar.driver.wxapi.WXPayEntryActivity;
import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as click listener for the phone, navigation, collapse, detail and remove views, and as the
 * presenter's result callback for every request it issues.
 */
public class SpecialLineOrderFlowActivity extends BaseActivity implements View.OnClickListener, SimpleResultCallback {
    /**
     * Receives the Messages that MyOrderReceiver builds, so broadcast handling runs through one
     * Handler that holds the activity only weakly.
     */
    private OrderFlowHandler handler = new OrderFlowHandler(this);
    private double driverLat = 0.0;//司机纬度
    private double driverLng = 0.0;//司机经度
    private AMap aMap = null;//地图对象
    /**
     * Registered in initData for six actions and unregistered in onDestroy.
     */
    private MyOrderReceiver orderReceiver = new MyOrderReceiver(this);//订单广播
    /**
     * Holds the RxBus subscription made in initEvents; onDestroy unsubscribes it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();//Rx订阅组合
    private PayDialog payQrDialog;//二维码对话框

    private IntercityOrderTopAdapter orderAdapter;//行程列表适配器
    private MainDataBean.OrderListBean currentOrder;//当前订单

    /**
     * Filled by the component built in injectComponent, whose PresenterModule receives this
     * activity as the result callback.
     */
    public DriverOrderPresenter presenter;//数据请求派遣类
    private String orderPhone;//乘客电话
    private AppPrefs driverInfo;//司机信息
    private boolean tripStarted = false;//标记是否开始行程
    /**
     * One of "start_passenters", "over_passenters" or "no_pay"; the swipe handler and the
     * navigation button branch on it, and "no_pay" matches neither swipe branch.
     */
    private String passengerStage = "start_passenters";//行程阶段
    /**
     * Passed as is to the start-of-trip command built by the presenter.
     */
    private String waitMoney = "0.0";
    private LatLonPoint driverPoint;//司机
    private LatLonPoint startPoint;//起点
    private LatLonPoint endPoint;//终点
    /**
     * Read when the start swipe fires; nothing in this class assigns it, so with "0" the elapsed
     * value sent is the getSecondsOfDay result itself, e.g. 30600 - 0 = 30600.
     */
    private String tripStartTime = "0";//行程开始时间
    private String tripEndTime = "0";//行程结束时间
    /**
     * Set when the start swipe fires; the finish swipe later subtracts it from the current seconds
     * to get the in-trip duration.
     */
    private int tripEndSeconds = 0;//结束行程秒
    private int tripStartSeconds = 0;//开始行程秒
    private String payTime = "0";//付费时间
    /**
     * Computed by the finish swipe and sent as "drivertime" by endTrip.
     */
    private int tripDurationSeconds = 0;//行程时长
    private DriverPrefs locationStore;
    private NetworkService networkMonitor;//网络连接状态
    private Gson gson = new Gson();//Json解析器
    /**
     * True while the detail block (line) is hidden; toggled by the arrow and restored by
     * updateOrderStatus.
     */
    private boolean infoCollapsed = false;//是否折叠标志
    /**
     * Both transfer times are reloaded from driver prefs on each endTrip call and give the minutes
     * between going to the passenger and starting the trip.
     */
    private double transferStartTime = 0.0;//调度开始时间
    private double transferEndTime = 0.0;//调度结束时间
    /**
     * Index of the selected order in the adapter; refreshMarkers also uses it to pick the
     * highlighted marker.
     */
    private int currentOrderIndex = 0;//当前行程顺序
    /**
     * Parsed from a receiveOrder broadcast by handler case 103 and read by showRobOrderDialog and
     * its buttons.
     */
    private IntentOneBean robOrderInfo;//抢单信息
    private int icuValue;
    private com.apple.netcar.driver.customview.LayoutDialog wechatDialog;
    private String payType;
    private com.apple.netcar.driver.customview.LayoutDialog robDialog;
    /**
     * The running 20-second countdown of the rob dialog, kept so a new countdown or onDestroy can
     * cancel it.
     */
    private Disposable countdownSubscription;

    /**
     * Receives only the orders whose carBusn is 2 from the list reply before they are handed to
     * the adapter.
     */
    private List<MainDataBean.OrderListBean> allOrders = new ArrayList<>();//订单列表
    /**
     * Raw payload of the last shouqian broadcast; handler case 105 reads it from here because that
     * Message carries no bundle.
     */
    private String shouqianJson;

    //控件绑定
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.total_per_count)
    TextView totalPerCount;
    @BindView(R.id.line_name_tv)
    TextView lineNameTv;
    @BindView(R.id.down_up_image)
    ImageView downUpImage;
    @BindView(R.id.multi_snap_recyclerview)
    MultiSnapRecyclerView multiSnapRecyclerview;
    @BindView(R.id.item_order_time_text)
    TextView itemOrderTimeText;
    @BindView(R.id.how_many_people)
    TextView howManyPeople;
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
    @BindView(R.id.single_money)
    TextView singleMoney;
    @BindView(R.id.pay_status)
    TextView payStatus;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.phone_re)
    RelativeLayout phoneRe;
    @BindView(R.id.navigation)
    ImageView navigation;
    @BindView(R.id.navigation_re)
    RelativeLayout navigationRe;
    @BindView(R.id.remove)
    ImageView remove;
    @BindView(R.id.remove_order)
    RelativeLayout removeOrder;
    @BindView(R.id.lx_lin)
    LinearLayout lxLin;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.finish_order_btn)
    SwipeButton finishOrderBtn;//滑动按钮
    @BindView(R.id.intercity_bottom_lin)
    LinearLayout intercityBottomLin;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.comment_lin)
    LinearLayout commentLin;

    private UiSettings uiSettings;
    private NaviLatLng startNaviPoint;
    private NaviLatLng endNaviPoint;

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; its ids must match the @BindView fields below.
        return R.layout.special_line_order_flow_activity;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Loads the driver profile and last stored location, sets up the order list, asks the server
     * for the trip's orders, starts the map, and registers the receiver and click listeners. The
     * stored latitude and longitude must be numeric strings, since Double.parseDouble throws on
     * anything else.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        driverInfo = AppContext.getInstance().getDriverInfo();
        locationStore = AppContext.getInstance().getTripStats();
        driverLat = Double.parseDouble(locationStore.getLatitude());
        driverLng = Double.parseDouble(locationStore.getLongitude());
        orderAdapter = new IntercityOrderTopAdapter(activity);
        // A horizontal, non-reversed layout lets the order cards scroll sideways across the top of
        // the map.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        multiSnapRecyclerview.setLayoutManager(linearLayoutManager);
        multiSnapRecyclerview.setAdapter(orderAdapter);
        icuValue = driverInfo.getIcu();
        networkMonitor = NetworkService.getInstance();
        // The order type is stored in the driver prefs before the list request is built.
        driverInfo.setOrderType("1");
        // The reply arrives in onResult under "getAllSpecialFlowOrder", which selects the first
        // order and draws the markers.
        presenter.getAllSpecialFlowOrder(ApiRequestParams.buildIntercityJoinTripParams(this.activity, driverInfo));
        initMap(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.apple.netcar.driver.receiveOrder");
        filter.addAction("location_in_background");
        filter.addAction("com.apple.netcar.driver.ksPassenters");
        filter.addAction("com.apple.netcar.driver.cancleOrder");
        filter.addAction("com.apple.netcar.driver.exited");
        filter.addAction("com.apple.netcar.driver.shouqian");
        // From API 33 the receiver is registered as not exported, so only broadcasts sent by this
        // app reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderReceiver, filter);
        }
        // A card flagged isAddImage opens SpacialLinOrderActivity1, tagged with this screen's
        // name. Any other card becomes the current order, and its trip status is fetched before
        // the view updates.
        orderAdapter.setOnOrderSelectListener(new IntercityOrderTopAdapter.OnOrderSelectListener() {
            @Override
            public void onOrderSelected(int position, MainDataBean.OrderListBean order) {
                if (order.isAddImage()) {
                    Intent intent = new Intent(activity, SpacialLinOrderActivity1.class);
                    intent.putExtra("from_activity", "SpecialLineOrderFlowActivity");
                    startActivity(intent);
                } else {
                    // The index is stored first so that refreshMarkers, run after the status
                    // reply, highlights the tapped order's pickup point.
                    currentOrderIndex = position;
                    updateRoute(order);
                    currentOrder = order;
                    // The reply is handled under "getTripStatusByOrder", which calls
                    // updateOrderStatus and refreshMarkers.
                    requestTripStatus(currentOrder.getOrderId());
                }
            }
        });
        phoneRe.setOnClickListener(this);
        navigationRe.setOnClickListener(this);
        downUpImage.setOnClickListener(this);
        line.setOnClickListener(this);
        removeOrder.setOnClickListener(this);
        // Built once and reused; updateOrderStatus re-initialises its view and listener each time
        // payment is requested.
        payQrDialog = new PayDialog(activity, R.style.BaseDialog, R.layout.pay_qr_code_dialog_layout1);
    }

    //初始化地图
    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap; the other
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        map.onCreate(savedInstanceState);
        // The map object is taken only once, so a later initMap keeps the same AMap.
        if (aMap == null) aMap = map.getMap();
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setTrafficEnabled(true);//显示实时交通状况
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(2);
    }

    //更新行程坐标
    private void updateRoute(MainDataBean.OrderListBean order) {
        // Rebuilds the coordinates for the given order; the navigation button reads only the
        // NaviLatLng pair, choosing pickup or drop-off by stage.
        driverPoint = new LatLonPoint(driverLat, driverLng);
        startPoint = new LatLonPoint(order.getOrderStartLat(), order.getOrderStartLng());
        endPoint = new LatLonPoint(order.getOrderEndLat(), order.getOrderEndLng());
        startNaviPoint = new NaviLatLng(order.getOrderStartLat(), order.getOrderStartLng());
        endNaviPoint = new NaviLatLng(order.getOrderEndLat(), order.getOrderEndLng());
    }

    //更新并绑定订单状态
    private void updateOrderStatus(int n) {
        switch (n) {
            case 0:
                setToolbarTitle("去接乘客");
                passengerStage = "start_passenters";
                finishOrderBtn.setText("乘客已上车开始行程");
                break;
            case 1:
                tripStarted = true;
                setToolbarTitle("行程中");
                passengerStage = "over_passenters";
                finishOrderBtn.setText("结束行程");
                removeOrder.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The adapter's total passenger count is passed to the presenter and shown in the header,
        // e.g. 3 gives "总3人".
        int n1 = orderAdapter.getTotalPassengerCount();
        presenter.bindOrderListItem(currentOrder, lineNameTv, singleMoney, payStatus, howManyPeople, itemOrderTimeText, itemOrderStartText, itemOrderEndText, n1);
        totalPerCount.setText("总" + n1 + "人");

        // The remark row is hidden when the order's comment is null or empty and shown with the
        // text otherwise.
        if (currentOrder.getComment() == null || currentOrder.getComment().equals("")) {
            commentLin.setVisibility(View.GONE);
        } else {
            commentLin.setVisibility(View.VISIBLE);
            commentTv.setText(currentOrder.getComment());
        }
        String orderTime = currentOrder.getOrderTime();
        // Keeps the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm"; a
        // non-null time shorter than 16 characters makes substring throw.
        if (orderTime != null) itemOrderTimeText.setText(orderTime.substring(0, 16));
        // Re-enables the swipe for each status update so the driver can act on the newly selected
        // order.
        finishOrderBtn.setClickable(true);
        finishOrderBtn.setEnabled(true);
        //绑定SwipeButton 滑动事件
        finishOrderBtn.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(boolean active) {
                // Only the activated state is handled; resetting the button fires with false and
                // is ignored.
                if (active) {
                    // Pickup stage: the start command is sent only with a network connection and a
                    // non-zero position. With no position the swipe does nothing; with no network
                    // a toast is shown.
                    if (passengerStage.equals("start_passenters")) {//表示点击接到乘客
                        if (networkMonitor.isConnected2()) {
                            if (driverLat != 0.0 && driverLng != 0.0) {
                                showLoading();
                                // Elapsed seconds are end minus start, e.g. 36000 - 0 gives
                                // "36000". The string is sent with waitMoney, the order and the
                                // position.
                                tripEndTime = DateUtils.getSecondsOfDay();
                                tripEndSeconds = Integer.valueOf(tripEndTime);
                                tripStartSeconds = Integer.valueOf(tripStartTime);
                                int i = tripEndSeconds - tripStartSeconds;
                                String s = i + "";
                                // The loading shown above is hidden by MyOrderReceiver when a
                                // ksPassenters broadcast arrives. Handler case 104 then switches
                                // the screen to the in-trip stage.
                                presenter.sendMainOrderCommand(s, waitMoney, currentOrder, networkMonitor, driverLat, driverLng);
                            }
                        } else {
                            showToast(activity, "网络异常，请重连网络");
                        }
                    } else if (passengerStage.equals("over_passenters")) {
                        if (currentOrder.getPayStatus() == 1) {
                            payTime = DateUtils.getSecondsOfDay();
                            //表示结束行程
                            int n2 = Integer.valueOf(payTime);
                            // When this screen did not record the start (tripEndSeconds still 0),
                            // the start-flow time stored by the receiver is used. E.g. pay at
                            // 40000 with stored 38200 gives a duration of 1800.
                            if (tripEndSeconds == 0 && !driverInfo.getStartFlowTime().equals("")) {
                                tripEndSeconds = (int) Double.parseDouble(driverInfo.getStartFlowTime());
                            }
                            int s = n2 - tripEndSeconds;
                            tripDurationSeconds = s;
                            endTrip("0");
                        } else {
                            if (finishOrderBtn.a()) finishOrderBtn.b();
                            // Spoken reminder that the passenger has arrived and must pay.
                            AppContext.getSpeechSynthesizer().startSpeaking("乘客已送达，请提醒乘客付款", speechListener);
                            payQrDialog.initView();
                            // The choice is remembered in payType. "3" asks for WeChat pay info
                            // and "0" or "1" asks for a QR code; other values only close the
                            // dialog. Handler case 105 later ends the trip only for "0" or "1".
                            payQrDialog.setPayListener(new PayDialog.PayTypeListener() {
                                @Override
                                public void onPayTypeSelected(String payTypeValue) {
                                    payType = payTypeValue;
                                    if (payType.equals("3")) {//微信付款

                                        // The reply, under "getWeChatInfo", launches
                                        // WXPayEntryActivity with this order's id and price.
                                        presenter.getWeChatInfo(ApiRequestParams.buildDriverWxPayParams(activity,
                                                currentOrder.getOrderId(), currentOrder.getPreMoney() + ""));
                                    } else if (payType.equals("0") || payType.equals("1")) {

                                        // The reply, under "getQRCodeUrl", shows the QR dialog for
                                        // this pay type; the amount is the order's preMoney passed
                                        // through formatMoney.
                                        presenter.requestQrCode(ApiRequestParams.buildQrPayParams("4", activity, driverInfo,
                                                payTypeValue, currentOrder.getOrderId(), NumberFormatter.formatMoney(currentOrder.getPreMoney())));
                                    }
                                    payQrDialog.dismiss();
                                }
                            });
                        }
                    }
                }
            }
        });

        // Unpaid orders always show the details expanded. Status 2 becomes the "no_pay" stage with
        // the contact row hidden, so the swipe does nothing. Statuses 0 and 1 reapply the same
        // title, stage and text as above.
        if (currentOrder.getPayStatus() == 0) {
            line.setVisibility(View.VISIBLE);
            infoCollapsed = false;
            downUpImage.setImageResource(R.drawable.downarrow);
            if (n == 2) {
                setToolbarTitle("已送达");
                finishOrderBtn.setText("乘客已送达");
                passengerStage = "no_pay";
                lxLin.setVisibility(View.GONE);
            } else {
                lxLin.setVisibility(View.VISIBLE);
                switch (n) {
                    case 0:
                        setToolbarTitle("去接乘客");
                        passengerStage = "start_passenters";
                        finishOrderBtn.setText("乘客已上车开始行程");
                        break;
                    case 1:
                        tripStarted = true;
                        setToolbarTitle("行程中");
                        passengerStage = "over_passenters";
                        finishOrderBtn.setText("结束行程");
                        removeOrder.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Paid orders keep the driver's current collapsed choice and only bring the arrow icon
            // and detail visibility in line with it.
            if (infoCollapsed) {//收起
                infoCollapsed = true;
                downUpImage.setImageResource(R.drawable.up_icon);
                line.setVisibility(View.GONE);
            } else {//展示
                infoCollapsed = false;
                downUpImage.setImageResource(R.drawable.downarrow);
                line.setVisibility(View.VISIBLE);
                lxLin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Dials the passenger's number from the "OrderFlowActivity" reply; until that arrives
            // the driver's own login mobile is used. ACTION_DIAL opens the dialer without placing
            // the call.
            case R.id.phone_re:
                //拨打客户电话
                if (orderPhone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (driverInfo.getLoginMobile() != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverInfo.getLoginMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.navigation_re:
                // Navigation starts from the driver's position and goes to the pickup point before
                // the trip or the drop-off point during it; in the "no_pay" stage no screen opens.
                Intent intent = new Intent(this, SelectNativeLineActivity.class);
                intent.putExtra("start", new NaviLatLng(driverLat, driverLng));
                if (passengerStage.equals("start_passenters")) {
                    intent.putExtra("end", startNaviPoint);
                    startActivity(intent);
                } else if (passengerStage.equals("over_passenters")) {
                    intent.putExtra("end", endNaviPoint);
                    startActivity(intent);
                }
                break;
            // Toggles the detail block and swaps the arrow icon to match the new state.
            case R.id.down_up_image:
                //实现订单信息的收起和展示
                if (infoCollapsed == true) {
                    infoCollapsed = false;
                    downUpImage.setImageResource(R.drawable.downarrow);
                    line.setVisibility(View.VISIBLE);
                } else {
                    infoCollapsed = true;
                    downUpImage.setImageResource(R.drawable.up_icon);
                    line.setVisibility(View.GONE);
                }
                break;
            // Removes the current order from the grouped trip; the "deleteFlow" reply moves on
            // with advanceToNextOrder.
            case R.id.remove_order:
                //删除当前组合行程的一个订单
                presenter.deleteFlowOrder(ApiRequestParams.buildDeleteTripParams(driverInfo, activity, currentOrder.getTripId(), currentOrder.getOrderId()));
                break;
        }
    }

    //查询订单状态
    private void requestTripStatus(String orderID) {
        // The map is shared with endTrip, so it is cleared first; otherwise keys from the previous
        // request would be signed and sent too.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("tokenId", driverInfo.getAccessToken());
        params.put("driverId", driverInfo.getDrvId());
        params.put("icu", driverInfo.getIcu() + "");
        params.put("carId", driverInfo.getCarId());
        params.put("method", "order.getTripStatusByOrderId");
        params.put("orderId", orderID);
        // The signature covers every key already in the map, so it must be computed after all
        // other entries and added last.
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        presenter.getTripStatus(params);
    }

    //终止行程
    private void endTrip(String n) {
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        String string = driverInfo.getGoPassengerTime();
        // An empty stored time counts as 0.0; a stored "0", written after each finished order,
        // parses to the same value.
        if (string.equals("")) {
            transferStartTime = 0.0;
        } else {
            transferStartTime = Double.parseDouble(driverInfo.getGoPassengerTime());
        }
        String string1 = driverInfo.getStartFlowTime();
        if (string1.equals("")) {
            transferEndTime = 0.0;
        } else {
            transferEndTime = Double.parseDouble(driverInfo.getStartFlowTime());
        }

        // Transfer minutes are truncated, e.g. start 36000 and end 36125 give 125 / 60 = 2. An end
        // before the start sends "0".
        if (transferEndTime >= transferStartTime) {
            int n1 = (int) ((transferEndTime - transferStartTime) / 60.0f);
            params.put("transferTime", n1 + "");
        } else {
            params.put("transferTime", "0");
        }
        params.put("transferMile", "");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("tokenId", driverInfo.getAccessToken());
        params.put("driverId", driverInfo.getDrvId());
        params.put("icu", driverInfo.getIcu() + "");
        params.put("carId", driverInfo.getCarId());
        params.put("orderId", currentOrder.getOrderId());
        params.put("passId", currentOrder.getPassId());
        params.put("tripEndLng", driverLng + "");
        params.put("tripId", currentOrder.getTripId());
        params.put("tripEndLag", driverLat + "");
        params.put("drivertime", tripDurationSeconds + "");
        params.put("actualDistance", "0");
        params.put("optionType", "5");
        params.put("payFlag", n);
        params.put("tokenId", driverInfo.getAccessToken());
        params.put("method", "driver.endTripGen");
        // Signed after every parameter is in place; adding a key after this line would leave it
        // outside the signature.
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        presenter.finishOrder(params);
    }

    /**
     * Empty listener handed to every startSpeaking call; no speech event changes the screen.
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
     * Success replies from the presenter, dispatched by method tag. The checks are independent
     * ifs, so each tag reaches only its own block.
     */
    @Override
    public void onResult(Object data, String method) {
        //获取微信支付信息
        if (method.equals("getWeChatInfo")) {
            // The payload is a WeChatInfoBean; the pay screen starts only when both it and a
            // current order exist, and the WeChat dialog closes either way.
            WeChatInfoBean bean = (WeChatInfoBean) data;
            if (bean != null && currentOrder != null) {
                Intent intent1 = new Intent(activity, WXPayEntryActivity.class);
                intent1.putExtra("WeChatInfoBean", bean);
                intent1.putExtra("orderId", currentOrder.getOrderId());
                intent1.putExtra("orderPrice", currentOrder.getPreMoney() + "");
                startActivity(intent1);
            }
            if (wechatDialog != null) wechatDialog.dismiss();
        }
        // A non-null status means the rob succeeded: the dialog closes and a success prompt is
        // spoken; null speaks a failure prompt.
        if (method.equals("robOrder")) {
            IndentStatusEntity info = (IndentStatusEntity) data;
            if (info != null) {
                if (robDialog != null) if (robDialog.isShowing()) robDialog.dismiss();
                AppContext.getSpeechSynthesizer().startSpeaking("抢单成功,请至已接订单中查看", speechListener);
            } else {
                AppContext.getSpeechSynthesizer().startSpeaking("抢单失败", speechListener);
            }
        }
        //获取专线订单列表
        if (method.equals("getAllSpecialFlowOrder")) {
            // Keeps only carBusn 2 orders, selects the first one and applies its trip status. If
            // none are kept, the pickup stage is set without a current order. Markers are drawn
            // only when the reply held at least one order.
            MainDataBean mainDataBean = (MainDataBean) data;
            if (mainDataBean != null) {
                List<MainDataBean.OrderListBean> orderListBeen = mainDataBean.getOrderList();
                if (orderListBeen != null && orderListBeen.size() > 0) {
                    for (MainDataBean.OrderListBean item : orderListBeen) {
                        int n = item.getCarBusn();
                        if (n == 2) allOrders.add(item);
                    }
                    orderAdapter.setOrderList(allOrders);
                    if (allOrders.size() > 0) {
                        currentOrder = allOrders.get(0);
                        updateRoute(currentOrder);
                    }
                    if (currentOrder != null) {
                        int n = currentOrder.getTripStatus();
                        updateOrderStatus(n);
                    } else {
                        setToolbarTitle("去接乘客");
                        passengerStage = "start_passenters";
                        finishOrderBtn.setText("乘客已上车开始行程");
                    }
                    refreshMarkers();
                }
            }
        }
        //取消订单
        if (method.equals("cancle_order_")) {
            // The payload is the reason id picked in the cancel dialog; it is sent with the
            // current order's id.
            String cancleID = (String) data;
            presenter.cancelOrder(ApiRequestParams.buildSubmitCancelOrderParams(activity, driverInfo, cancleID, currentOrder.getOrderId()));
        }
        //显示取消原因选择
        if (method.equals("getCancleOrderTypeInfo")) {
            if (method.equals("getCancleOrderTypeInfo")) {
                List params = (List) data;
                if (params != null && params.size() > 0) {
                    // Shows the list of reasons; the chosen id comes back under "cancle_order_".
                    presenter.showCancelOrderDialog(activity, params, "view");
                } else {
                    showToast(activity, "请检查网络连接");
                }
            }
        }
        //取消行程
        if (method.equals("cancleOrder")) {
            // After the server confirms the cancel, the driver-cancel branch speaks and moves on
            // or closes the screen.
            onOrderCancelled(currentOrder.getOrderId(), "driver_cancle_order", "");
        }
        //获取乘客电话
        if (method.equals("OrderFlowActivity")) {
            // Stores the passenger's number for the phone button.
            orderPhone = (String) data;
        }
        if (method.equals("finishActivity")) {
            finish();
        }
        //结束行程
        if (method.equals("finishOrder")) {
            // Moves on first, then resets the stored go-passenger and start-flow times to "0" so
            // the next endTrip starts from clean transfer times. It also clears the started flag
            // that onResume reads.
            advanceToNextOrder(currentOrder.getOrderId());
            setToolbarTitle("已送达");
            AppContext.getSpeechSynthesizer().startSpeaking("乘客已送达", speechListener);
            driverInfo.setStartFlowTime("0");
            driverInfo.setGoPassengerTime("0");
            locationStore.setStart(false);
            if (finishOrderBtn.a()) finishOrderBtn.b();
        }
        //查询行程订单状态
        if (method.equals("getTripStatusByOrder")) {
            List<IntercityOrderTripStatusBean> intercityOrderTripStatusBean = (List<IntercityOrderTripStatusBean>) data;
            // Only the first status entry is applied, and only when the list is non-empty; markers
            // are redrawn either way.
            if (intercityOrderTripStatusBean != null && !intercityOrderTripStatusBean.isEmpty() && intercityOrderTripStatusBean.get(0) != null) {
                IntercityOrderTripStatusBean item = intercityOrderTripStatusBean.get(0);
                int n = item.getTripStatus();
                updateOrderStatus(n);
            }
            refreshMarkers();
        }
        if (method.equals("getQRCodeUrl")) {
            PayBean bean2 = (PayBean) data;
            if (bean2 != null) {
                String codeUrl = bean2.getCodeurl();
                // The QR dialog is shown only when the reply holds a code URL, using the pay type
                // the driver picked.
                if (codeUrl != null) presenter.showQrCodeDialog(activity, codeUrl, payType);
            }
        }
        //删除行程中的订单
        if (method.equals("deleteFlow")) {
            // The order removed from the trip is dropped from the list, and the first remaining
            // order is selected.
            advanceToNextOrder(currentOrder.getOrderId());
        }
        if (method.equals("rejectOrder")) {
            if (robDialog != null) if (robDialog.isShowing()) robDialog.dismiss();
        }
    }

    /**
     * Failure and message replies, carrying text. Most tags only show the text; the
     * "finishOrder_0009" tag marks the order delivered and moves on, like a success.
     */
    @Override
    public void onResult(String result, String method) {
        if (method.equals("getWeChatInfo")) {
            if (wechatDialog != null) wechatDialog.dismiss();
            showToast(activity, result);
        }
        if (method.equals("rejectOrder")) showToast(activity, result);
        if (method.equals("robOrder_0009")) {
            AppContext.getSpeechSynthesizer().startSpeaking("订单已被抢", speechListener);

        }
        if (method.equals("robOrder")) showToast(activity, result);
        if (method.equals("deleteFlow")) showToast(activity, result);
        if (method.equals("getAllSpecialFlowOrder")) showToast(activity, result);
        if (method.equals("getQRCodeUrl")) showToast(activity, result);
        if (method.equals("cancleOrder")) showToast(activity, result);
        if (method.equals("getCancleOrderTypeInfo")) showToast(activity, result);
        if (method.equals("finishOrder_0009")) {
            setToolbarTitle("已送达");
            locationStore.setStart(false);
            // Stops the trip flag and advances exactly as a finishOrder success would, but without
            // the spoken prompt or the time reset.
            advanceToNextOrder(currentOrder.getOrderId());
        }
        if (method.equals("finishOrder")) {
            showToast(activity, result);
            if (finishOrderBtn.a()) {
                finishOrderBtn.b();
            }
        }
        if (method.equals("getTripStatusByOrder")) {
            showToast(activity, result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields via the generated ViewBinder after the base activity's
        // onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity reachable;
     * a message arriving after collection is dropped.
     */
    private static class OrderFlowHandler extends Handler {
        private final WeakReference<SpecialLineOrderFlowActivity> activity;
        /**
         * Reused for each message's bundle; case 105 does not read it.
         */
        private Bundle data;

        public OrderFlowHandler(SpecialLineOrderFlowActivity activity) {
            this.activity = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SpecialLineOrderFlowActivity currentActivity = activity.get();
            if (currentActivity == null) return;
            switch (msg.what) {
                // receiveOrder payload: parsed leniently into robOrderInfo, and the rob dialog
                // opens only for carBusn 2 orders.
                case 103:
                    data = msg.getData();
                    String orderInfoStr = data.getString("orderInfo");
                    if (orderInfoStr != null && orderInfoStr.length() > 0) {
                        JsonReader reader = new JsonReader(new StringReader(orderInfoStr));
                        reader.setLenient(true);
                        currentActivity.robOrderInfo = new Gson().fromJson(reader, (new TypeToken<IntentOneBean>() {
                        }).getType());
                        if (currentActivity.robOrderInfo != null) {
                            int carBusn = currentActivity.robOrderInfo.getCarBusn();
                            if (carBusn == 2) currentActivity.showRobOrderDialog();
                        }
                    }
                    break;
                // ksPassenters payload: a string containing "0000" after its first character
                // switches to the in-trip stage, but only with a non-zero position. A string
                // containing "0009" goes to handleTripCancelled.
                case 104:
                    data = msg.getData();
                    String orderIdAndStatus = data.getString("ksPassenters");
                    if (orderIdAndStatus.indexOf("0000") > 0) {
                        if (currentActivity.driverLat != 0.0 && currentActivity.driverLng != 0.0) {
                            currentActivity.setToolbarTitle("行程中");
                            currentActivity.passengerStage = "over_passenters";
                            currentActivity.tripStarted = true;
                            if (currentActivity.finishOrderBtn.a()) currentActivity.finishOrderBtn.b();
                            currentActivity.orderAdapter.startTrip();
                            currentActivity.removeOrder.setVisibility(View.GONE);
                            // Persists the started state that onResume reads to restore
                            // tripStarted.
                            currentActivity.locationStore.setStart(true);
                            currentActivity.finishOrderBtn.setText("结束行程");
                            AppContext.getSpeechSynthesizer().startSpeaking("开始行程", currentActivity.speechListener);
                        }
                    } else {
                        if (orderIdAndStatus.indexOf("0009") > 0) currentActivity.handleTripCancelled(orderIdAndStatus);
                    }
                    break;
                // cancleOrder payload: when it contains "0000" after its first character, it is
                // parsed and handled as a passenger cancel with that passenger's mobile.
                case 101:
                    data = msg.getData();
                    String cancelJson = data.getString("cancleOrder");
                    if (cancelJson.indexOf("0000") > 0) {
                        SocketCancleBean cancleOrderBean = new Gson().fromJson(cancelJson, SocketCancleBean.class);
                        if (cancleOrderBean != null)
                            currentActivity.onOrderCancelled(cancleOrderBean.getOrderId(), "passenger_cancle_order", cancleOrderBean.getLoginMobile());
                    }
                    break;
                // shouqian payload: finds the adapter order with the same id and ends its trip
                // with payFlag "0". This happens only if that order is unpaid and the driver last
                // picked pay type "0" or "1"; only the first match is used.
                case 105:
                    if (currentActivity.shouqianJson != null) {
                        JsonReader reader = new JsonReader(new StringReader(currentActivity.shouqianJson));
                        reader.setLenient(true);
                        SQianBean qianBean = currentActivity.gson.fromJson(reader, SQianBean.class);
                        String orderId = qianBean.getOrderId();
                        if (orderId != null) {
                            Iterator<MainDataBean.OrderListBean> it = currentActivity.orderAdapter.getOrders().iterator();
                            while (it.hasNext()) {
                                MainDataBean.OrderListBean bean = it.next();
                                String s = bean.getOrderId();
                                // 找到对应的未付款订单，且已选择二维码付款时结束行程
                                if (s != null && s.equals(orderId) && bean.getPayStatus() == 0
                                        && currentActivity.payType != null
                                        && (currentActivity.payType.equals("0") || currentActivity.payType.equals("1"))) {
                                    // endTrip reads currentOrder, so the matched order must become
                                    // current before the call.
                                    currentActivity.currentOrder = bean;
                                    currentActivity.endTrip("0");
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Parses the status string leniently and speaks the cancel notice when the first sub-error's
     * message equals "行程已取消". The parsed object must carry at least one sub-error, since the first
     * one is read unconditionally.
     */
    private void handleTripCancelled(String orderIdAndStatus) {
        JsonReader reader = new JsonReader(new StringReader(orderIdAndStatus.trim()));
        reader.setLenient(true);
        QXBean bean = (new Gson()).fromJson(reader, (new TypeToken<QXBean>() {
        }).getType());
        if (bean != null) {
            String message = ((QXBean.SubErrorsBean) bean.getSub_errors().get(0)).getMessage();
            if (message.equals("行程已取消")) presenter.announceOrderCancelled(orderPhone, speechListener);
        }
    }

    /**
     * Subscribes once to RxBus TaggedValue events for three tags: a new order added to the trip, a
     * reset to the first order, and a payment callback. The subscription lives in subscriptions
     * until onDestroy.
     */
    @Override
    protected void initEvents() {
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((TaggedValue) o);
            }

            public void handleEvent(TaggedValue tv) {
                // The incoming SpecialLineOrderBean1 is turned into an OrderListBean by
                // serialising it to JSON and parsing that with the other type, so fields carry
                // over by matching JSON names. The new order is added, selected and its status
                // fetched.
                if (tv.tag.equals("update_special_line_order")) {
                    SpecialLineOrderBean1 result = (SpecialLineOrderBean1) tv.value;
                    Type type = (new TypeToken<MainDataBean.OrderListBean>() {
                    }).getType();
                    JsonReader reader = new JsonReader(new StringReader(new Gson().toJson(result)));
                    reader.setLenient(true);
                    currentOrder = SpecialLineOrderFlowActivity.this.gson.fromJson(reader, type);
                    orderAdapter.addOrder(currentOrder);
                    updateRoute(currentOrder);
                    requestTripStatus(currentOrder.getOrderId());
                }
                // Resets the selection and current index, then selects the adapter's first order
                // and fetches its status.
                if (tv.tag.equals("splash_special_line_order")) {
                    //重置适配器选中项，并显示第一个订单
                    currentOrderIndex = 0;
                    orderAdapter.setSelectedPosition(-5);
                    orderAdapter.notifyDataSetChanged();
                    updateRoute(orderAdapter.getFirstOrder());
                    currentOrder = orderAdapter.getFirstOrder();
                    requestTripStatus(currentOrder.getOrderId());
                }
                //付款回调设置支付状态
                if (tv.tag.equals("update_order1")) {
                    currentOrder.setPayStatus(1);
                    orderAdapter.markPaid(currentOrderIndex);
                    endTrip("0");
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            // Stream errors are consumed with no action, so a failing event does not reach the
            // default error handler.
            public void handleError(Throwable error) {
            }
        }));
    }

    /**
     * Restores tripStarted from the stored flag, resumes the map and reloads the driver's position
     * from the stored strings; these must parse as doubles.
     */
    @Override
    protected void onResume() {
        checkGpsEnabled();
        if (locationStore.isStart()) {
            tripStarted = true;
        } else {
            tripStarted = false;
        }
        map.onResume();
        if (locationStore == null) locationStore = AppContext.getInstance().getTripStats();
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
    public void showError(String method) {
        // This hook shows the loading indicator for the listed request tags; showMessage below
        // hides it for the same tags.
        if (method.equals("getAllSpecialFlowOrder")) showLoading();
        if (method.equals("deleteFlow")) showLoading();
        if (method.equals("finishOrder")) showLoading();
        if (method.equals("getTripStatusByOrder")) showLoading();
        if (method.equals("getCancleOrderTypeInfo")) showLoading();
        if (method.equals("cancleOrder")) showLoading();
        if (method.equals("rejectOrder")) showLoading();
    }

    @Override
    public void showMessage(String method) {
        // Hides the loading indicator for the request tags that showError starts it for.
        if (method.equals("rejectOrder")) hideLoading();
        if (method.equals("getAllSpecialFlowOrder")) hideLoading();
        if (method.equals("deleteFlow")) hideLoading();
        if (method.equals("finishOrder")) hideLoading();
        if (method.equals("getTripStatusByOrder")) hideLoading();
        if (method.equals("getCancleOrderTypeInfo")) hideLoading();
        if (method.equals("cancleOrder")) hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Releases everything this screen set up: the receiver, the RxBus subscription, the map
        // and any running countdown.
        super.onDestroy();
        if (orderReceiver != null) unregisterReceiver(orderReceiver);//注销广播接收器
        if (!subscriptions.isUnsubscribed()) subscriptions.unsubscribe();//取消订阅
        map.onDestroy();//销毁地图
        disposeCountdown();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as callback and injects the presenter
        // field.
        MainActivityComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView must save its own state alongside the activity's for map.onCreate to restore
        // it.
        map.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key tells listeners on the "update_order" tag to refresh, then closes the
        // screen; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TaggedValue tv = new TaggedValue();
            tv.tag = "update_order";
            RxBus.getInstance().post(tv);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TaggedValue tv = new TaggedValue();
        tv.tag = "update_order";
        RxBus.getInstance().post(tv);
        finish();
    }

    //绘制订单标记
    private void refreshMarkers() {
        // Points are the adapter's pickup points followed by the driver's position, so the driver
        // is always the last entry. E.g. with three orders and index 0, point 0 gets the
        // highlighted head icon, points 1 and 2 the plain one and point 3 the car.
        List<LatLng> pointList = orderAdapter.getStartPoints();
        pointList.add(new LatLng(driverLat, driverLng));
        if (aMap == null) return;
        // Clears earlier markers so only this set shows.
        aMap.clear();
        for (int i = 0; i < pointList.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(pointList.get(i));
            if (i == currentOrderIndex) {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.default_head));
            } else if (i == pointList.size() - 1) {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.car_white));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.default_head2));
            }
            driverMarker = aMap.addMarker(markerOption);
            //设置动画
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setDuration(1000);
            driverMarker.setAnimation(animation);
            driverMarker.startAnimation();
        }
        //计算包含全部坐标的矩形范围
        routeBounds = computeBounds(pointList.get(0), pointList);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 50));
    }

    private Marker driverMarker;
    private LatLngBounds routeBounds;

    //以中心点对称扩展，计算包含全部坐标的矩形范围
    private LatLngBounds computeBounds(LatLng center, List<LatLng> passengerLocations) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (center != null) {
            for (int i = 0; i < passengerLocations.size(); i++) {
                LatLng p = passengerLocations.get(i);
                double d_lat = (center.latitude * 2) - p.latitude;
                double d_lon = (center.longitude * 2) - p.longitude;
                builder.include(p);
                LatLng p1 = new LatLng(d_lat, d_lon);
                builder.include(p1);
            }
        }
        return builder.build();
    }


    /**
     * Speaks who cancelled, then closes the screen or continues with the first remaining order. A
     * single order (order type 0) closes at once. An adapter count of 2 posts "update_order" and
     * closes after 200 ms. Otherwise the cancelled order is removed and the first one selected.
     */
    private void onOrderCancelled(String orderId, String type, String phone) {
        if (type.equals("passenger_cancle_order")) {
            // Reads the phone's characters 7, 8, 9 and 10 onward as separate groups; an 11-digit
            // number yields its last four digits spaced out, and a shorter string makes substring
            // throw.
            AppContext.getSpeechSynthesizer().startSpeaking("尾号" + phone.substring(7, 8)
                    + " " + phone.substring(8, 9) + " " + phone.substring(9, 10)
                    + " " + phone.substring(10)
                    + "的乘客已取消订单", speechListener);
        } else {
            AppContext.getSpeechSynthesizer().startSpeaking("您已取消订单", speechListener);
        }
        if (currentOrder.getOrderType() == 0) {
            finish();
        } else {
            if (orderAdapter.getOrderCount() == 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TaggedValue tv = new TaggedValue();
                        tv.tag = "update_order";
                        RxBus.getInstance().post(tv);
                        finish();
                    }
                }, 200);
            } else {
                orderAdapter.setSelectedPosition(-5);
                orderAdapter.removeOrderById(orderId);
                updateRoute(orderAdapter.getFirstOrder());
                currentOrder = orderAdapter.getFirstOrder();
                requestTripStatus(currentOrder.getOrderId());
            }
        }
    }

    /**
     * Same branching as the cancel path, without speech or delay: a single order or a count of 2
     * closes the screen after posting "update_order". Otherwise the given order is removed, index
     * 0 is selected and its status fetched.
     */
    private void advanceToNextOrder(String orderId) {
        if (currentOrder.getOrderType() == 0) {
            TaggedValue tv = new TaggedValue();
            tv.tag = "update_order";
            RxBus.getInstance().post(tv);
            finish();
        } else {
            if (orderAdapter.getOrderCount() == 2) {
                TaggedValue tv = new TaggedValue();
                tv.tag = "update_order";
                RxBus.getInstance().post(tv);
                finish();
            } else {
                orderAdapter.setSelectedPosition(-5);
                orderAdapter.removeOrderById(orderId);
                updateRoute(orderAdapter.getFirstOrder());
                currentOrderIndex = 0;
                currentOrder = orderAdapter.getFirstOrder();
                requestTripStatus(currentOrder.getOrderId());
            }
        }
    }

    //打开抢单
    private void showRobOrderDialog() {
        if (robDialog == null)
            robDialog = new com.apple.netcar.driver.customview.LayoutDialog(activity,
                    R.style.BaseDialog, R.layout.rob_order_dialog_layout);

        robDialog.setCanceledOnTouchOutside(false);
        TextView rejectBtn = (TextView) robDialog.findViewById(R.id.reject_btn);
        TextView titleTv = (TextView) robDialog.findViewById(R.id.title_tv);
        //距离
        TextView startTv = (TextView) robDialog.findViewById(R.id.distance_tv);
        TextView priceTv = (TextView) robDialog.findViewById(R.id.price_tv);
        TextView timeTv = (TextView) robDialog.findViewById(R.id.item_order_time);
        TextView beizUserTv = (TextView) robDialog.findViewById(R.id.beizhu_tv);
        LinearLayout commentLin = (LinearLayout) robDialog.findViewById(R.id.comment_lin);
        TextView indent_main_start = (TextView) robDialog.findViewById(R.id.indent_main_start);
        TextView indent_main_end = (TextView) robDialog.findViewById(R.id.indent_main_end);
        TextView indent_main_smallmoney = (TextView) robDialog.findViewById(R.id.intent_main_smallmoney);
        Button robOrderBtn = (Button) robDialog.findViewById(R.id.rob_button);
        // Without a parsed order the dialog is not shown, but the button listeners below are still
        // attached.
        if (robOrderInfo != null) {
            int carBusn = robOrderInfo.getOrderType();
            if (carBusn == 0) {
                titleTv.setText("专线包车订单");
            } else if (carBusn == 1) {
                titleTv.setText("专线合乘订单" + robOrderInfo.getCountPass() + "人");
            } else {
                titleTv.setText("专线订单");
            }
            // Straight-line metres from the stored driver position to the pickup point.
            double d = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(locationStore.getLatitude()), Double.parseDouble(locationStore.getLongitude())), new LatLng(robOrderInfo.getOrderStartLat(), robOrderInfo.getOrderStartLng()));
            // Under 1000 m the distance shows in metres; otherwise it is divided by 1000 and shown
            // in kilometres, e.g. 2500 m gives 2.5.
            if (d < 1000) {
                startTv.setText("距离乘客出发地" + NumberFormatter.formatValue(d) + "米");
            } else {
                startTv.setText("距离乘客出发地" + NumberFormatter.formatValue(d / 1000.0) + "公里");
            }
            timeTv.setText(DateUtils.formatTimestamp(robOrderInfo.getOrderTime()));
            priceTv.setText(NumberFormatter.formatValue(robOrderInfo.getPreMoney()) + "元");

            String beizhu = robOrderInfo.getComment();
            if (beizhu == null || beizhu.equals("")) {
                commentLin.setVisibility(View.GONE);
            } else {
                commentLin.setVisibility(View.VISIBLE);
                beizUserTv.setText(beizhu);
            }
            indent_main_start.setText(robOrderInfo.getOrderStartAddress());
            indent_main_end.setText(robOrderInfo.getOrderEndAddress());
            // A tip of 0 hides the tip line.
            if (robOrderInfo.getFeeMoney() == 0) {
                indent_main_smallmoney.setVisibility(View.GONE);
            } else {
                indent_main_smallmoney.setVisibility(View.VISIBLE);
                indent_main_smallmoney.setText("小费:" + NumberFormatter.formatValue(robOrderInfo.getFeeMoney()) + "元");
            }
            robDialog.show();
            startCountdown(robOrderBtn);
        }
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (robOrderInfo != null) {
                    String orderId = robOrderInfo.getOrderId();
                    // The "rejectOrder" reply closes the dialog on success or shows a toast on
                    // failure.
                    presenter.rejectOrder(ApiRequestParams.buildRejectOrderParams(orderId, driverInfo));
                }
            }
        });

        robOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the rob request with the driver's stored location; the reply under
                // "robOrder" closes the dialog and speaks the result.
                presenter.robOrder(ApiRequestParams.buildOrdersParams(activity, driverInfo, robOrderInfo.getOrderId(), robOrderInfo.getPassId(), locationStore));
            }
        });
    }

    /**
     * Cancels any previous countdown, then ticks once a second 21 times, mapping ticks 0 to 20
     * onto 20 down to 0. The label starts at "20S", shows "20S" again after 1 s and "0S" after 21
     * s. The dialog is then dismissed.
     */
    private void startCountdown(Button robOrderBtn) {
        disposeCountdown();
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(21L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return 20L - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        robOrderBtn.setText("20S");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object t) {
                        updateCountdown((Long) t);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the disposable so disposeCountdown can stop this countdown before
                        // its end.
                        countdownSubscription = disposable;
                    }

                    public void updateCountdown(Long i) {
                        if (robOrderBtn != null) {
                            robOrderBtn.setText(i + "S");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        robDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // The last tick closes the dialog when the driver has not acted.
                        robDialog.dismiss();
                    }
                });
    }

    /**
     * Safe to call with no countdown yet; disposing one that already finished has no effect.
     */
    private void disposeCountdown() {
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
    }

    /**
     * Turns the six registered actions into work on the activity. Exit finishes the screen;
     * location updates change the coordinates directly. Cancel, new order, trip start and shouqian
     * post Messages 101, 103, 104 and 105 to the handler.
     */
    public static class MyOrderReceiver extends BroadcastReceiver {
        private final WeakReference<SpecialLineOrderFlowActivity> activity;

        public MyOrderReceiver(SpecialLineOrderFlowActivity activity) {
            this.activity = new WeakReference(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.apple.netcar.driver.exited")) activity.get().finish();
            if (action.equals("com.apple.netcar.driver.cancleOrder")) {
                String cancleOrder = intent.getStringExtra("cancleOrder");
                Message msg = Message.obtain();
                msg.what = 101;
                Bundle data = new Bundle();
                data.putString("cancleOrder", cancleOrder);
                msg.setData(data);
                activity.get().handler.sendMessage(msg);
            }
            if (action.equals("com.apple.netcar.driver.receiveOrder")) {
                String orderInfoStr = intent.getStringExtra("orderInfo");
                Message msg = Message.obtain();
                msg.what = 103;
                Bundle data = new Bundle();
                data.putString("orderInfo", orderInfoStr);
                msg.setData(data);
                activity.get().handler.sendMessage(msg);
            }
            if (action.equals("com.apple.netcar.driver.ksPassenters")) {
                activity.get().hideLoading();
                // This stored start time is what the finish swipe falls back on and what endTrip
                // reads as the transfer end.
                activity.get().driverInfo.setStartFlowTime(DateUtils.getSecondsOfDay());
                String n = intent.getStringExtra("ksPassenters");
                Message msg = Message.obtain();
                msg.what = 104;
                Bundle data = new Bundle();
                data.putString("ksPassenters", n);
                msg.setData(data);
                activity.get().handler.sendMessage(msg);
            }
            if (action.equals("location_in_background")) {
                AMapLocation aMapLocation = intent.getParcelableExtra("AMapLocation");
                int errorCode = aMapLocation.getErrorCode();
                // Only an error code of 0 updates the position; other fixes are ignored.
                if (errorCode == 0) {
                    activity.get().driverLat = aMapLocation.getLatitude();
                    activity.get().driverLng = aMapLocation.getLongitude();
                    activity.get().driverPoint = new LatLonPoint(activity.get().driverLat, activity.get().driverLng);
                }
            }
            if (action.equals("com.apple.netcar.driver.shouqian")) {
                // The payload is stored on the activity because Message 105 is sent without a
                // bundle.
                activity.get().shouqianJson = intent.getStringExtra("shouqian");
                Message msg = Message.obtain();
                msg.what = 105;
                activity.get().handler.sendMessage(msg);
            }
        }
    }
}
