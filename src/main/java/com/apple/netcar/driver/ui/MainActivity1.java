/*
 * Runs the driver's home screen: the on-duty and off-duty toggle, the card for a newly pushed
 * order with its 20-second grab countdown, the list of pending orders, today's figures and a side
 * drawer with profile, QR, share and face entries. Pushed events arrive as broadcasts in
 * MybroadcastReceiver, which forwards new orders and payments to MainHandler as messages and
 * handles forced sign-out and passenger cancellation itself. User actions call
 * DriverOrderPresenter, and its answers come back by tag through the two onResult overloads, the
 * one with an object for successes and the one with a string mostly for failures. Duty state lives
 * in workState's car info as "1" (on duty) or "0" (off duty), and most actions check it first.
 * pendingOrder, countdownSubscription and orderInfoLayout are shared by the handler, the countdown
 * and the click code.
 */
package com.apple.netcar.driver.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.PendingOrderAdapter;
import com.apple.netcar.driver.config.ApiUrls;
import com.apple.netcar.driver.config.ImagePaths;
import com.apple.netcar.driver.customview.CircleTransform;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.customview.MySwipeRefreshLayout;
import com.apple.netcar.driver.customview.RoundLightBarView1;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.AppVersionInfoBean;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.IntentOneBean;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.OperatingDataBean;
import com.apple.netcar.driver.mvp.model.SQianBean;
import com.apple.netcar.driver.mvp.model.XcxInfo;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks.SimpleResultCallback;
import com.apple.netcar.driver.service.GetDistanceService;
import com.apple.netcar.driver.service.LocationService;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.service.PushService;
import com.apple.netcar.driver.service.locationservice.Utils;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.AppUtils;
import com.apple.netcar.driver.utils.DateUtils;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.apple.netcar.driver.utils.QrCodeShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * 主界面Activity
 */
public class MainActivity1 extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, SimpleResultCallback {

    /**
     * Carries every network call and dialog on this screen; its results are delivered to the
     * SimpleResultCallback methods of this class, told apart by tag strings.
     */
    public DriverOrderPresenter presenter;

    // UI对象
    @BindView(R.id.my_icon)
    ImageView myIcon;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.set_btn)
    ImageView setBtn;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.today_money)
    TextView todayMoney;

    @BindView(R.id.today_order_count)
    TextView todayOrderCount;

    @BindView(R.id.today_time)
    TextView todayTime;

    @BindView(R.id.today_radio)
    TextView todayRadio;

    @BindView(R.id.yjzx_tv)
    TextView yjzxTv;

    @BindView(R.id.chenji_order_count)
    TextView chenjiOrderCount;

    @BindView(R.id.cj_right_icon)
    ImageView cjRightIcon;

    @BindView(R.id.guidelineBegin)
    Guideline guidelineBegin;

    @BindView(R.id.kqzx_tv)
    TextView kqzxTv;

    @BindView(R.id.zx_order_count)
    TextView zxOrderCount;

    @BindView(R.id.zx_right_icon)
    ImageView zxRightIcon;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Visible only while on duty; tapping it runs the listening check, whose result arrives under
     * the tag detection.
     */
    @BindView(R.id.tdjc_radiobtn)
    RadioButton tdjcRadiobtn;

    /**
     * Serves as the sign-in button when off duty and as the grab-order button while a countdown
     * runs; setM sets its label ("1", a seconds count such as "20S", or null), and while it is
     * disabled taps on it are not delivered.
     */
    @BindView(R.id.round_light_bar_view)
    RoundLightBarView1 roundLightBarView;

    /**
     * Sign-out button, visible only while on duty; its taps are handled by the throttled RxView
     * observer set up in initNavigation.
     */
    @BindView(R.id.sc_radiobtn)
    RadioButton scRadiobtn;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Stub for the new-order card; showPendingOrder inflates it once into orderInfoLayout.
     */
    @BindView(R.id.qd_layout_vs)
    ViewStub qdLayoutVs;

    /**
     * Stub for the empty or failed-list view; showErrorView inflates it once into errorView.
     */
    @BindView(R.id.error_viewstub)
    ViewStub errorViewstub;

    /**
     * Its spinner is started by a pull and turned off by the getOperatingDataInfo and getMainData
     * results or the getRegisterStatus and splashMainData failures.
     */
    @BindView(R.id.swipeRefreshView)
    MySwipeRefreshLayout swipeRefreshView;

    @BindView(R.id.content_view)
    ConstraintLayout contentView;

    @BindView(R.id.nav_view)
    NavigationView navView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    // 用来显示用户头像的ImageView
    private ImageView headImage;

    // 用来显示司机姓名的TextView
    private TextView driverName;

    // 用来显示司机电话号码的TextView
    private TextView driverPhone;

    // 用来显示司机总分的TextView
    private TextView totalScore;

    // 用来显示司机自己总共的订单数目的TextView
    private TextView totalOrderCount;

    // 用来显示司机的接单率的TextView
    private TextView totalOrderRate;

    /**
     * Entries in the drawer's bottom view, looked up in initNavigation after that view is
     * inflated; each is routed to onClick.
     */
    private LinearLayout qrCodeLin;

    private LinearLayout shareLin;

    private LinearLayout faceLin;

    // 消息处理Handler
    private MainHandler handler = new MainHandler(this);

    // 广播接收者
    private MybroadcastReceiver receiver;

    /**
     * 上次按返回键的时间
     */
    private long lastBackPressTime = 0;

    // 自定义的适配器
    private PendingOrderAdapter orderAdapter;

    // 司机信息存取的对象
    private AppPrefs driverInfo;

    // 司机存取工作信息的对象
    private DriverPrefs workState;

    // 解析json的对象
    private Gson gson;

    /**
     * Disposable of the running 20-second countdown, null until the first one starts; it is not
     * reset after dispose, and disposing an already disposed one does nothing.
     */
    private Disposable countdownSubscription;

    /**
     * Rating handed to the QR share dialog; starts as "0" and is replaced only by a non-null score
     * from the getOperatingDataInfo result.
     */
    private String score = "0";

    // 订阅组合
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Last order parsed by MainHandler from a receiveOrder broadcast; the grab-order tap reads its
     * order id and passenger id.
     */
    private IntentOneBean pendingOrder;

    /**
     * Set in the robOrder success branch to the follow-up screen picked from carBusn and driver
     * type.
     */
    private Intent orderIntent;

    /**
     * Result of the picture selector, read in onActivityResult; only its first item is used.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * imagePath is the local file picked for the avatar and uploadedImagePath the server path from
     * the first upload step; both are read again in later onResult steps.
     */
    private String imagePath, uploadedImagePath;

    /**
     * 处理服务发送的消息的Handler
     */
    private static class MainHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep a finished activity in memory.
         */
        private final WeakReference<MainActivity1> activityRef;
        /**
         * Reused for every message and overwritten each time, so it only ever holds the latest
         * message's data.
         */
        private Bundle bundle;

        public MainHandler(MainActivity1 activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs on the main thread, since the handler is created with the activity's fields; code
         * 103 carries a new order and 104 a payment, both sent by MybroadcastReceiver.
         */
        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected there is nothing left to update, so the message
            // is dropped.
            if (activityRef.get() == null) {
                return;
            } else {
                switch (msg.what) {
                    case 103:
                        // 获取到描述新订单的JSON字符串并解析
                        bundle = msg.getData();
                        // A missing or empty orderInfo string skips the whole block, leaving the
                        // current card and countdown as they are.
                        String orderInfo = bundle.getString("orderInfo");
                        if (orderInfo != null && orderInfo.length() > 0) {
                            // Lenient mode lets Gson read JSON that bends the strict grammar, such
                            // as unquoted names or single-quoted strings.
                            JsonReader jsonReader = new JsonReader(new StringReader(orderInfo));
                            jsonReader.setLenient(true);
                            activityRef.get().pendingOrder = activityRef.get().gson.fromJson(jsonReader,
                                    new TypeToken<IntentOneBean>() {
                                    }.getType());
                            // Gson yields null when the text is the JSON literal null, in which
                            // case nothing is shown.
                            if (activityRef.get().pendingOrder != null) {
                                // For paramType "2" with carBusn 1 or 2, the order list is also
                                // reloaded. Every paramType first disposes the running
                                // countdown before the card is shown and a new countdown starts.
                                if (activityRef.get().countdownSubscription != null) {
                                    // Disposing first keeps the old countdown from writing its
                                    // seconds onto the light and from hiding the new card when it
                                    // ends.
                                    activityRef.get().countdownSubscription.dispose();
                                }
                                if (activityRef.get().pendingOrder.getParamType().equals("2")) {
                                    if (activityRef.get().pendingOrder.getCarBusn() == 1
                                            || activityRef.get().pendingOrder.getCarBusn() == 2) {
                                        activityRef.get().presenter.loadSplashMainData(ApiRequestParams
                                                .buildIntercityJoinTripParams(activityRef.get(),
                                                        activityRef.get().driverInfo));
                                    }
                                }

                                // 展示订单信息
                                activityRef.get().showPendingOrder(activityRef.get().pendingOrder);
                                // Started after the card is shown; startCountdown enables the
                                // light so a tap reaches the grab-order branch.
                                activityRef.get().startCountdown();
                            }
                        }
                        break;
                    case 104:
                        bundle = msg.getData();
                        // The payment JSON is read leniently into SQianBean, like the order JSON
                        // above.
                        String shouqian = bundle.getString("shouqian");
                        JsonReader jsonReader2 = new JsonReader(new StringReader(shouqian));
                        jsonReader2.setLenient(true);
                        SQianBean sQianBean = activityRef.get().gson.fromJson(jsonReader2, SQianBean.class);
                        String mobile = sQianBean.getLoginMobile();
                        // Indices 7 to 10 are the last four characters of an 11-character number;
                        // for "12345678901" they give 8, 9, 0 and 1. The string needs at least 11
                        // characters or substring throws.
                        String number2 = mobile.substring(7, 8);
                        String number3 = mobile.substring(8, 9);
                        String number4 = mobile.substring(9, 10);
                        String number5 = mobile.substring(10, 11);
                        double totalMoney = sQianBean.getTotalMoney();
                        // Announces the passenger's last four digits and the formatted fare; the
                        // payment dialog below is given the same speech listener and the parsed
                        // bean.
                        AppContext.getSpeechSynthesizer().startSpeaking("收到来自尾号" + number2 + " " + number3 + " " + number4 + " " + number5
                                +
                                "乘客支付的车费" + NumberFormatter.formatValue(totalMoney) + "元", activityRef.get().synthesizerListener);

                        activityRef.get().presenter.showPaymentReceivedDialog(activityRef.get().synthesizerListener,
                                sQianBean);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 自定义广播接收者
     */
    public static class MybroadcastReceiver extends BroadcastReceiver {
        /**
         * Weak reference so the registered receiver does not on its own keep the activity in
         * memory.
         */
        private final WeakReference<MainActivity1> activityRef;

        public MybroadcastReceiver(MainActivity1 activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Each action is tested in its own if, so only the matching branch runs. It relies on the
         * activity still being alive; onDestroy unregisters this receiver so no broadcasts arrive
         * after that.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 新订单推送过来之后，更新UI
            if (action.equals("com.apple.netcar.driver.receiveOrder")) {
                // Passed on unparsed; MainHandler does the parsing and the null and empty checks.
                String orderInfo = intent.getStringExtra("orderInfo");
                Message message = Message.obtain();
                message.what = 103;
                Bundle bundle = new Bundle();
                bundle.putString("orderInfo", orderInfo);
                message.setData(bundle);
                // Queued on the activity's handler and handled later in MainHandler case 103.
                activityRef.get().handler.sendMessage(message);
            }

            // 被迫下班，更新UI
            if (action.equals("com.apple.netcar.driver.exited")) {
                // Resets to off duty the same way as the carSignOut_0009 failure: both duty
                // buttons hidden, the light cleared and enabled so the next tap signs in, and "0"
                // stored.
                activityRef.get().tdjcRadiobtn.setVisibility(View.INVISIBLE);
                activityRef.get().scRadiobtn.setVisibility(View.INVISIBLE);
                activityRef.get().roundLightBarView.setM(null);
                activityRef.get().roundLightBarView.setEnabled(true);
                activityRef.get().workState.setCarInfo("0");

                // Drops the server connection before the other-device dialog is shown.
                NetworkService.getInstance().disconnect();

                activityRef.get().presenter.showOtherDeviceLoginDialog(activityRef.get().synthesizerListener);
            }

            if (action.equals("com.apple.netcar.driver.shouqian")) {
                String shouqian = intent.getStringExtra("shouqian");
                Message message = Message.obtain();
                message.what = 104;
                Bundle bundle = new Bundle();
                bundle.putString("shouqian", shouqian);
                message.setData(bundle);
                // Handled later in MainHandler case 104.
                activityRef.get().handler.sendMessage(message);
            }

            // cancelCountdown hides the card and puts the light back to "1" and disabled; the list
            // is then reloaded so the cancelled order drops out.
            if (action.equals("com.apple.netcar.driver.cancleOrder")) {
                AppContext.getSpeechSynthesizer().startSpeaking("乘客已取消订单", activityRef.get().synthesizerListener);
                activityRef.get().cancelCountdown();
                activityRef.get().presenter.loadSplashMainData(ApiRequestParams.buildIntercityJoinTripParams(
                        activityRef.get(), activityRef.get().driverInfo));
            }
        }
    }

    // 初始化
    @Override
    protected void initData(Bundle bundle) {
        // Runs its setup in a fixed order: driverInfo first, because initNavigation and the device
        // id need it. workState is assigned after initNavigation, which works because the
        // observers installed there read it only on later taps.
        toolbarTitle.setText("享约车司机");

        driverInfo = AppContext.getInstance().getDriverInfo();

        // A launch intent with type "register" opens the face enrolment prompt before the rest of
        // the setup runs.
        String type = getIntent().getStringExtra("type");
        if (type != null && type.equals("register")) {
            showFaceRegisterDialog();
        }

        // 初始化自定义的侧拉菜单栏
        initNavigation();

        // 存储设备的唯一ID
        driverInfo.setDeviceId(DeviceUtils.getDeviceId(activity));

        // 初始化工作状态对象
        workState = AppContext.getInstance().getTripStats();
        // 设置为未出车
        workState.setCarInfo("0");

        // Used by MainHandler for both message kinds; it exists before any broadcast is handled
        // because the receiver is registered further down.
        gson = new Gson();

        // 初始化RecyclerView
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // Default animations play when the adapter's order list changes.
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        orderAdapter = new PendingOrderAdapter(activity);
        recyclerview.setAdapter(orderAdapter);

        // 初始化广播接收者
        receiver = new MybroadcastReceiver(this);
        // Registered only after handler, gson and orderAdapter exist, since onReceive and
        // MainHandler use all three; each of the four actions matches one branch in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.apple.netcar.driver.receiveOrder");
        filter.addAction("com.apple.netcar.driver.exited");
        filter.addAction("com.apple.netcar.driver.shouqian");
        filter.addAction("com.apple.netcar.driver.cancleOrder");
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED：只接收本应用发出的广播
            registerReceiver(receiver, filter, 0x4);
        } else {
            registerReceiver(receiver, filter);
        }

        // 启动定位服务、获取距离服务和推送服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the three services are started as foreground services, and
            // each must then call startForeground promptly, as the platform requires.
            getApplicationContext()
                    .startForegroundService(new Intent(activity, LocationService.class));
            getApplicationContext()
                    .startForegroundService(new Intent(activity, GetDistanceService.class));
            getApplicationContext()
                    .startForegroundService(new Intent(activity, PushService.class));
        } else {
            getApplicationContext()
                    .startService(new Intent(activity, LocationService.class));
            getApplicationContext()
                    .startService(new Intent(activity, GetDistanceService.class));
            getApplicationContext()
                    .startService(new Intent(activity, PushService.class));
        }

        // Opens an order from the list only when the driver is on duty; flag comes from the
        // adapter and marks an order that may be opened now.
        orderAdapter.setListener(new PendingOrderAdapter.PendingOrderListener() {
            @Override
            public void onOrderClick(MainDataBean.OrderListBean orderListBean, boolean flag) {
                if (workState.getCarInfo().equals("1")) {
                    // A false flag means a reservation not for today, so the driver only hears the
                    // spoken notice.
                    if (flag) {
                        if (orderListBean.getCarBusn() == 1) {
                            // A carBusn 1 order with orderType 0 is passed alone; other carBusn 1
                            // orders go with every carBusn 1 order in the adapter, carBusn 2
                            // orders with every carBusn 2 order, and any other value with null.
                            if (orderListBean.getOrderType() == 0) {
                                // 只传入当前这一笔订单
                                List<MainDataBean.OrderListBean> one = new ArrayList<>();
                                one.add(orderListBean);
                                presenter.startOrderFlow(activity, orderListBean, one);
                            } else {
                                presenter.startOrderFlow(activity, orderListBean, orderAdapter.filterOrders(1));
                            }
                        } else if (orderListBean.getCarBusn() == 2) {
                            presenter.startOrderFlow(activity, orderListBean, orderAdapter.filterOrders(2));
                        } else {
                            presenter.startOrderFlow(activity, orderListBean, null);
                        }
                    } else {
                        AppContext.getSpeechSynthesizer().startSpeaking("只能开启当天的预约订单", synthesizerListener);
                    }
                } else {
                    showToast(activity, "请先出车");
                }
            }
        });
        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        // A pull shows the spinner and reloads statistics, the order list and the version check in
        // one presenter call.
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshView.setRefreshing(true);
                presenter.loadMainData(ApiRequestParams.buildCountModuleParams(activity, driverInfo),
                        ApiRequestParams.buildIntercityJoinTripParams(activity, driverInfo),
                        ApiRequestParams.buildVersionUpgradeParams(activity));
            }
        });
    }

    /**
     * 侧拉菜单栏初始化
     */
    private void initNavigation() {
        // A null tint list keeps each menu icon's own colors instead of tinting them.
        navView.setItemIconTintList(null);
        navView.setNavigationItemSelectedListener(this);

        // The menu's first header view holds the avatar, name, phone and totals.
        View headerView = navView.getHeaderView(0);

        // 在菜单底部添加侧拉菜单的底部布局
        View bottomView = LayoutInflater.from(activity).inflate(
                R.layout.nav_head_bottom_view, null);

        // The bottom view is pinned to the bottom edge of the NavigationView, 3 pixels above it,
        // and spans its full width.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.BOTTOM;
        bottomParams.bottomMargin = 3;
        navView.addView(bottomView, bottomParams);

        // 将headerView的所有控件初始化
        totalScore = headerView.findViewById(R.id.total_score);
        totalOrderCount = headerView.findViewById(R.id.total_order_count);
        totalOrderRate = headerView.findViewById(R.id.total_order_radio);

        qrCodeLin = bottomView.findViewById(R.id.qr_code_lin);
        shareLin = bottomView.findViewById(R.id.share_lin);
        faceLin = bottomView.findViewById(R.id.face_lin);

        headImage = headerView.findViewById(R.id.head_image);

        driverInfo.getDriverName();
        // The default head stays until onStart's Glide load replaces it.
        headImage.setBackgroundResource(R.drawable.default_head);

        driverName = headerView.findViewById(R.id.driver_name);
        driverName.setText(driverInfo.getDriverName());

        driverPhone = headerView.findViewById(R.id.driver_phone);
        String mobile = driverInfo.getTel();
        // Only an 11-character number is masked; for "12345678901" the text shown is
        // "123****8901", and any other length leaves the field empty.
        if (mobile != null && mobile.length() == 11) {
            String head = mobile.substring(0, 3);
            String tail = mobile.substring(7, 11);
            driverPhone.setText(head + "****" + tail);
        }

        // Taps on these views, the head image, the detect button and the drawer entries go to
        // onClick below. roundLightBarView and scRadiobtn are given the same listener, but the
        // RxView.clicks calls further down install their own click listener on those two views,
        // replacing it.
        setBtn.setOnClickListener(MainActivity1.this);
        myIcon.setOnClickListener(MainActivity1.this);
        yjzxTv.setOnClickListener(MainActivity1.this);
        kqzxTv.setOnClickListener(MainActivity1.this);

        // 初始化点击事件
        roundLightBarView.setOnClickListener(this);
        headImage.setOnClickListener(this);
        tdjcRadiobtn.setOnClickListener(this);
        scRadiobtn.setOnClickListener(this);
        qrCodeLin.setOnClickListener(this);
        shareLin.setOnClickListener(this);
        faceLin.setOnClickListener(this);

        // 已出车时抢单，未出车时出车
        RxView.clicks(roundLightBarView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // throttleFirst lets through the first tap and drops any further taps within
                    // the next second.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The on-duty branch reads pendingOrder, which MainHandler sets before
                        // startCountdown enables the light; the off-duty branch signs in, with the
                        // outcome tagged carSignIn or carSignIn_0009.
                        if (workState.getCarInfo().equals("1")) {
                            // Hides the card and disables the light first, so no second grab can
                            // be sent while this request runs; the robOrder results put the light
                            // back to "1".
                            cancelCountdown();

                            presenter.robOrder(ApiRequestParams.buildOrdersParams(activity, driverInfo,
                                    pendingOrder.getOrderId(), pendingOrder.getPassId(), workState));
                        } else {
                            presenter.carSignIn(ApiRequestParams.buildDrvSignParams(activity, driverInfo, workState));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // 收车
        RxView.clicks(scRadiobtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // An open order card is closed before signing out, whatever the duty
                        // state.
                        if (orderInfoLayout != null && orderInfoLayout.getVisibility() == View.VISIBLE) {
                            cancelCountdown();
                        }
                        // When already off duty the tap does nothing more.
                        if (workState.getCarInfo().equals("1")) {
                            presenter.carSignOut(ApiRequestParams.buildSignOutParams(activity, driverInfo));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // A factor of 1.0 lets the drawer be dragged out from anywhere across the screen's width.
        setDrawerEdgeSize(this, drawerLayout, 1.0F);
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar icons, the two line-order counters, the avatar, the detect button
        // and the drawer's bottom entries; any other id falls through.
        switch (v.getId()) {
            case R.id.my_icon:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.set_btn:
                startActivity(new Intent(activity, OrderReceivingSetActivity1.class));
                break;
            case R.id.yjzx_tv:
                // The line-order list opens only while on duty.
                if (workState.getCarInfo().equals("1")) {
                    Intent intent1 = new Intent(activity, SpacialLinOrderActivity1.class);
                    intent1.putExtra("from_activity", "MainActivity1");
                    startActivity(intent1);
                } else {
                    showToast(activity, "未出车");
                }
                break;
            case R.id.kqzx_tv:
                if (workState.getCarInfo().equals("1")) {
                    Intent intent2 = new Intent(activity, SpacialLinOrderActivity1.class);
                    intent2.putExtra("from_activity", "MainActivity1");
                    // The extra type "re_zx" is the only difference from the yjzx_tv case above.
                    intent2.putExtra("type", "re_zx");
                    startActivity(intent2);
                } else {
                    showToast(activity, "未出车");
                }
                break;
            case R.id.head_image:
                // The picked image comes back in onActivityResult under request code 100.
                presenter.openPictureSelector(MainActivity1.this, false, true, 100, true, true);
                break;
            case R.id.tdjc_radiobtn:
                // Its outcome arrives as tag detection in either onResult overload.
                presenter.checkDetection(ApiRequestParams.buildCheckGetOrderStateParams(driverInfo));
                break;
            case R.id.qr_code_lin:
                File file = new File(ImagePaths.imageDir);
                // A non-empty image folder means a QR image was already saved, so it is shown
                // directly; otherwise it is downloaded first.
                if (QrCodeShareHelper.hasChildFiles(file)) {
                    // 本地已有二维码图片
                    QrCodeShareHelper.showQrDialog(activity, driverInfo, score);
                } else {
                    // Without a stored secret the mini-program settings are fetched first, and the
                    // getXcxInfo result stores them and then requests the image.
                    if (driverInfo.getXcxSecret().equals("")) {
                        presenter.getXcxInfo(ApiRequestParams.buildSysDataValueParams(activity, driverInfo));
                    } else {
                        presenter.getXcxQrCodeImage(ApiUrls.wxTokenUrl, ApiUrls.wxCodeUrl,
                                ApiRequestParams.buildWxAccessTokenParams(driverInfo),
                                ApiRequestParams.buildMiniProgramParams(driverInfo));
                    }
                }
                break;
            case R.id.share_lin:
                startActivity(new Intent(activity, ShareActivity1.class));
                break;
            case R.id.face_lin:
                startActivity(new Intent(activity, ShareActivity2.class));
                break;
            default:
                break;
        }
    }

    /**
     * Success path: each tag has its own if block and the object is cast to that tag's bean type,
     * so a tag paired with another type throws ClassCastException.
     */
    @Override
    public void onResult(Object object, String tag) {
        // 拒绝订单接口
        if (tag.equals("rejectOrder")) {
            // A reject that went through stops the speech and closes the card through
            // cancelCountdown.
            AppContext.getSpeechSynthesizer().stopSpeaking();
            cancelCountdown();
        }

        // 检测版本更新
        if (tag.equals("checkVersionInfo")) {
            AppVersionInfoBean appVersionInfoBean = (AppVersionInfoBean) object;

            if (appVersionInfoBean != null) {
                try {
                    // Only a strictly higher server version prompts; with version code 12
                    // installed, a server code of 13 shows the dialog and 12 does not.
                    int code = AppUtils.getVersionCode(activity);
                    if (appVersionInfoBean.getVersionCode() > code) {
                        presenter.showUpdateDialog(this,
                                appVersionInfoBean.getVersionDescribe(),
                                appVersionInfoBean.getDownloadUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (tag.equals("getXcxInfo")) {
            XcxInfo xcxInfo = (XcxInfo) object;
            // Both settings must be present before either is stored and the image is requested.
            if (xcxInfo != null && xcxInfo.getMicoProgrameSceret() != null && xcxInfo.getMicoProgrameAppId() != null) {
                driverInfo.setXcxSecret(xcxInfo.getMicoProgrameSceret().getParamVal());
                driverInfo.setXcxAppid(xcxInfo.getMicoProgrameAppId().getParamVal());

                presenter.getXcxQrCodeImage(ApiUrls.wxTokenUrl, ApiUrls.wxCodeUrl,
                        ApiRequestParams.buildWxAccessTokenParams(driverInfo),
                        ApiRequestParams.buildMiniProgramParams(driverInfo));
            }
        }

        // 下载小程序二维码图片
        if (tag.equals("getXcxQrCodeImage")) {
            try {
                // The object is the image response body; downloadQrImage receives it with the
                // current score, and an IOException is only printed.
                okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) object;
                QrCodeShareHelper.downloadQrImage(activity, responseBody, driverInfo, score);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 运营数据
        if (tag.equals("getOperatingDataInfo")) {
            // Stops the spinner even when the bean is null.
            swipeRefreshView.setRefreshing(false);

            OperatingDataBean operatingDataBean = (OperatingDataBean) object;

            if (operatingDataBean != null) {
                // 当天接单数
                todayOrderCount.setText("" + operatingDataBean.getTodayOrderNum());

                // 当天总时长
                String h, m, s;
                // Each part is padded to two digits, so 3 hours, 5 minutes and 42 seconds show as
                // "03:05:42".
                if (operatingDataBean.getHours() < 10) {
                    h = "0" + operatingDataBean.getHours();
                } else {
                    h = operatingDataBean.getHours() + "";
                }
                if (operatingDataBean.getMinute() < 10) {
                    m = "0" + operatingDataBean.getMinute();
                } else {
                    m = operatingDataBean.getMinute() + "";
                }
                if (operatingDataBean.getSecond() < 10) {
                    s = "0" + operatingDataBean.getSecond();
                } else {
                    s = operatingDataBean.getSecond() + "";
                }
                todayTime.setText("在线时长" + "    " + h + ":" + m + ":" + s);

                // 当天收入
                todayMoney.setText(NumberFormatter.formatValue(operatingDataBean.getTodayTotalTripMoney()));
                // 当天的总成交率
                todayRadio.setText("成交率" + "    " + operatingDataBean.getTodayOrderLosingRate() + "%");
                // 当天的总评分
                totalScore.setText(operatingDataBean.getScore());

                // 二维码分享的评分
                if (operatingDataBean.getScore() != null) {
                    // A null score keeps the previous value, so the QR dialog never gets null.
                    score = operatingDataBean.getScore();
                }

                // 自己接的订单总数目
                totalOrderCount.setText("" + operatingDataBean.getOrderNum());
                // 自己的成交率
                totalOrderRate.setText("" + operatingDataBean.getFinishRate());
            }
        }

        if (tag.equals("getMainData")) {
            // Stops the spinner even when the bean is null.
            swipeRefreshView.setRefreshing(false);

            // 加载首页订单信息
            MainDataBean mainDataBean = (MainDataBean) object;
            if (mainDataBean != null) {
                List<MainDataBean.OrderListBean> orders = mainDataBean.getOrderList();
                // A non-empty list replaces the adapter contents and hides the error view; a null
                // or empty one clears the adapter and shows the no-data view.
                if (orders != null && orders.size() > 0) {
                    orderAdapter.setOrders(orders);
                    hideErrorView();
                } else {
                    orderAdapter.clear();
                    showErrorView("no_data");
                }

                // 当天完成的订单数
                chenjiOrderCount.setText("" + mainDataBean.getProcessedOrderSize());
                // 专线订单数目
                zxOrderCount.setText("" + mainDataBean.getOrderSize());
            }
        }

        // 听单检测接口
        if (tag.equals("detection")) {
            // Style 1 is the success progress; the hide runnable goes through handler, so
            // onDestroy's removeCallbacksAndMessages also cancels it.
            showProgress(1, "听单正常");
            AppContext.getSpeechSynthesizer().startSpeaking("听单正常", synthesizerListener);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            }, 2000L);
        }

        // 出车接口
        if (tag.equals("carSignIn")) {
            // 出车成功之后，按钮样式变化，开始接单
            tdjcRadiobtn.setVisibility(View.VISIBLE);
            // Sign-in succeeded: the light shows "1" and is disabled, so taps on it are ignored
            // until a countdown enables it.
            scRadiobtn.setVisibility(View.VISIBLE);

            // 圆形灯显示数字1
            roundLightBarView.setM("1");
            roundLightBarView.setEnabled(false);

            workState.setCarInfo("1");

            AppContext.getSpeechSynthesizer().startSpeaking("开始接单", synthesizerListener);

            // Reported only after "1" has been stored.
            presenter.uploadDriverStatus();
        }

        // 下班接口
        if (tag.equals("carSignOut")) {
            // 0表示下班
            tdjcRadiobtn.setVisibility(View.INVISIBLE);
            scRadiobtn.setVisibility(View.INVISIBLE);

            // Cleared and enabled so the next tap signs in again.
            roundLightBarView.setM(null);
            roundLightBarView.setEnabled(true);

            AppContext.getSpeechSynthesizer().startSpeaking("停止接单", synthesizerListener);

            workState.setCarInfo("0");
        }

        // 抢单接口
        if (tag.equals("robOrder")) {
            // A null entity counts as a failed grab.
            IndentStatusEntity statusEntity = (IndentStatusEntity) object;

            if (statusEntity != null) {
                AppContext.getSpeechSynthesizer().startSpeaking("抢单成功", synthesizerListener);
                // 保存返回的手机号
                if (statusEntity.getLoginMobile() != null)
                    driverInfo.setLoginMobile(statusEntity.getLoginMobile());

                // A carBusn 2 order opens the line-order screen whatever the driver type;
                // otherwise drvType "0" opens OrderFlowActivity and "1" opens
                // TaxiOrderFlowActivity.
                if (statusEntity.getCarBusn() == 2) {
                    // 专线单子
                    orderIntent = new Intent(activity, SpacialLinOrderActivity1.class);
                    orderIntent.putExtra("from_activity", "MainActivity1");
                } else if (driverInfo.getDrvType().equals("0")) {
                    // 网约车司机
                    orderIntent = new Intent(activity, OrderFlowActivity.class);
                } else if (driverInfo.getDrvType().equals("1")) {
                    // 出租车司机
                    orderIntent = new Intent(activity, TaxiOrderFlowActivity.class);
                }
                // The order screen gets the full status entity and the marker "robOrder".
                orderIntent.putExtra("statusEntity", statusEntity);
                orderIntent.putExtra("type", "robOrder");

                startActivity(orderIntent);
            } else {
                AppContext.getSpeechSynthesizer().startSpeaking("抢单失败", synthesizerListener);
            }

            // Runs after success and failure alike, bringing the light back to its idle on-duty
            // look.
            roundLightBarView.setM("1");
            roundLightBarView.setEnabled(false);
        }

        // 退出接口
        if (tag.equals("logout")) {
            // The logout request's answer, success or failure, leads to exitToLogin.
            presenter.exitToLogin(this);
        }

        if (tag.equals("showExitDialog")) {
            // Confirming the exit dialog sends the logout request, whose result comes back as tag
            // logout.
            presenter.logout(ApiRequestParams.buildLogoutParams(activity, driverInfo));
        }

        if (tag.equals("postImage")) {
            // First upload step: the server's path for the first uploaded file is kept, then sent
            // in a second request whose result is tag postImagePath.
            ImageBean imageBean = (ImageBean) object;

            uploadedImagePath = imageBean.getFiles().get(0).getFilePath();

            presenter.uploadImage(ApiRequestParams.buildUpImgAvatorParams(uploadedImagePath,
                    activity, driverInfo));
        }

        if (tag.equals("postImagePath")) {
            // Second step: the local file is shown circle-cropped and the server path becomes the
            // stored icon URL that onStart loads next time.
            Glide.with(activity)
                    .load(imagePath)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head)
                            .transform(new CircleTransform(activity)))
                    .into(headImage);

            driverInfo.setIconUrl(uploadedImagePath);

            showToast(activity, "上传成功");
        }

        if (tag.equals("splash_money")) {
            // Stops the payment announcement and refreshes today's figures.
            AppContext.getSpeechSynthesizer().stopSpeaking();
            presenter.getOperatingDataInfo(ApiRequestParams.buildCountModuleParams(activity, driverInfo));
        }
    }

    @Override
    public void showError(String tag) {
        // Shows the loading view for the same five tags that showMessage hides it for, so the two
        // lists must stay equal.
        if (tag.equals("rejectOrder") || tag.equals("postImage") || tag.equals("postImagePath")
                || tag.equals("getXcxQrCodeImage") || tag.equals("getXcxInfo")) {
            showLoading();
        }
    }

    @Override
    public void showMessage(String tag) {
        if (tag.equals("rejectOrder") || tag.equals("postImage") || tag.equals("postImagePath")
                || tag.equals("getXcxQrCodeImage") || tag.equals("getXcxInfo")) {
            hideLoading();
        }
    }

    /**
     * Mostly failure paths: result is a text from the presenter that is toasted or spoken.
     */
    @Override
    public void onResult(String result, String tag) {
        if (tag.equals("rejectOrder")) {
            showToast(activity, result);
        }

        if (tag.equals("downloadapk")) {
            showToast(activity, "更新版本失败");
        }

        if (tag.equals("getXcxQrCodeImage")) {
            showToast(activity, result);
        }

        if (tag.equals("getXcxInfo")) {
            showToast(activity, result);
        }

        if (tag.equals("getRegisterStatus")) {
            // Only stops the spinner; nothing else is shown for this tag.
            swipeRefreshView.setRefreshing(false);
        }

        if (tag.equals("splashMainData")) {
            // The list is cleared and the error view shown with the "error" image and text.
            swipeRefreshView.setRefreshing(false);
            orderAdapter.clear();

            showErrorView("error");
        }

        // 听单检测接口
        if (tag.equals("detection")) {
            // Style 2 is the failure progress; the server's message is spoken, and the view hides
            // after 2 seconds.
            showProgress(2, "听单异常");
            AppContext.getSpeechSynthesizer().startSpeaking(result, synthesizerListener);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            }, 2000L);
        }

        // 出车接口返回0009
        if (tag.equals("carSignIn_0009")) {
            // Each _0009 tag here ends the same way: buttons hidden, connection dropped, "0"
            // stored and the other-device dialog shown.
            tdjcRadiobtn.setVisibility(View.INVISIBLE);
            scRadiobtn.setVisibility(View.INVISIBLE);

            NetworkService.getInstance().disconnect();
            workState.setCarInfo("0");
            presenter.showOtherDeviceLoginDialog(synthesizerListener);
        }

        // 出车接口失败
        if (tag.equals("carSignIn")) {
            // A failed sign-in undoes the on-duty look fully so the light works as a sign-in
            // button again.
            tdjcRadiobtn.setVisibility(View.INVISIBLE);
            scRadiobtn.setVisibility(View.INVISIBLE);

            showToast(activity, result);

            roundLightBarView.setM(null);
            roundLightBarView.setEnabled(true);

            workState.setCarInfo("0");
        }

        if (tag.equals("carSignOut_0009")) {
            tdjcRadiobtn.setVisibility(View.INVISIBLE);
            scRadiobtn.setVisibility(View.INVISIBLE);

            roundLightBarView.setM(null);
            roundLightBarView.setEnabled(true);

            NetworkService.getInstance().disconnect();
            workState.setCarInfo("0");
            presenter.showOtherDeviceLoginDialog(synthesizerListener);
        }

        if (tag.equals("carSignOut")) {
            tdjcRadiobtn.setVisibility(View.INVISIBLE);
            scRadiobtn.setVisibility(View.INVISIBLE);
            roundLightBarView.setM(null);
            roundLightBarView.setEnabled(true);

            AppContext.getSpeechSynthesizer().startSpeaking("停止接单", synthesizerListener);

            workState.setCarInfo("0");
        }

        // The order was taken by someone else; the light goes back to "1" and disabled.
        if (tag.equals("robOrder_0009")) {
            // 订单已被抢
            roundLightBarView.setM("1");
            roundLightBarView.setEnabled(false);
            AppContext.getSpeechSynthesizer().startSpeaking("订单已被抢", synthesizerListener);
        }

        // Any other grab failure speaks a fixed phrase and toasts the server's message.
        if (tag.equals("robOrder")) {
            AppContext.getSpeechSynthesizer().startSpeaking("订单失败", synthesizerListener);

            roundLightBarView.setM("1");
            // 不可点击
            roundLightBarView.setEnabled(false);

            // 其它的错误信息提示用户
            showToast(activity, result);
        }

        // A failed logout still goes to the login screen.
        if (tag.equals("logout")) {
            presenter.exitToLogin(this);
        }

        if (tag.equals("postImage")) {
            showToast(activity, "上传图片失败");
        }

        if (tag.equals("postImagePath")) {
            showToast(activity, "上传图片失败");
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids the binder looks up.
        return R.layout.main_activity1;
    }

    // 绑定ButterKnife
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated binder; they stay null until this
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored; request code 100 matches the avatar picker opened
        // in onClick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);

                // The first item must answer true to both i() and f() before c() is used as the
                // local file path.
                if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                    imagePath = selectedMedia.get(0).c();
                    File file = new File(imagePath);
                    Map<String, RequestBody> params = new HashMap<>();
                    // The part is labelled image/png whatever the file's actual format.
                    RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                    // The key carries the file name after the part name image0, inside the quoting
                    // of a multipart part header.
                    params.put("image0\"; filename=\"" + file.getName(), body);
                    // Starts the two-step upload; the result comes back as tag postImage.
                    presenter.uploadImage(ApiUrls.uploadUrl,
                            ApiRequestParams.buildAppUploadParams(activity, driverInfo), params);
                }
            }
        }
    }

    // 注册事件订阅者
    @Override
    protected void initEvents() {
        // Added to the composite so onDestroy ends this bus subscription along with any others.
        subscriptions.add(
                RxBus.getInstance().toObservable(TaggedValue.class)
                        .subscribe(new Action1<TaggedValue>() {
                            @Override
                            public void call(TaggedValue event) {
                                if (event.tag.equals("exit")) {
                                    presenter.exitToLogin(MainActivity1.this);
                                }

                                // Reloads registration status; a failure under tag
                                // getRegisterStatus only stops the spinner.
                                if (event.tag.equals("splash_main_info")) {
                                    presenter.getRegisterStatus(ApiRequestParams
                                            .buildDriverCarInfoParams(activity, driverInfo));
                                }
                            }
                        }, new Action1<Throwable>() {
                            // Errors are ignored, but an error still ends the subscription, after
                            // which no further bus events reach this activity.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        }));
    }

    // 加载头像
    @Override
    protected void onStart() {
        super.onStart();
        // Only a non-empty stored URL is loaded; otherwise the default head set in initNavigation
        // stays.
        if (driverInfo.getIconUrl() != null && !driverInfo.getIconUrl().equals("")) {
            Glide.with(activity)
                    .load(driverInfo.getIconUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head)
                            .transform(new CircleTransform(activity)))
                    .thumbnail(0.1F)
                    .into(headImage);
        }
    }

    // 延迟刷新首页数据
    @Override
    protected void onResume() {
        super.onResume();
        // Waits 200 ms on each resume before checking GPS and reloading everything, so data
        // refreshes whenever the screen comes back; the runnable is removed in onDestroy if still
        // queued.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkGpsEnabled();

                presenter.loadMainData(ApiRequestParams.buildCountModuleParams(activity, driverInfo),
                        ApiRequestParams.buildIntercityJoinTripParams(activity, driverInfo),
                        ApiRequestParams.buildVersionUpgradeParams(activity));
            }
        }, 200L);
    }

    // 释放资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages and runnables first, so none of them touches views after
        // destruction.
        handler.removeCallbacksAndMessages(null);

        // Stops further broadcasts, which onReceive would otherwise act on with a dead activity.
        if (receiver != null)
            unregisterReceiver(receiver);
        if (!subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();

        // Ends a running countdown so it stops updating the light.
        if (countdownSubscription != null)
            countdownSubscription.dispose();
    }

    @Override
    public void onBackPressed() {
        // Back toggles the drawer instead of finishing the activity; leaving the screen goes
        // through the double press in onKeyDown.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here in every case and never passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两秒内连按两次返回键退出
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                // lastBackPressTime starts at 0, so the first press always shows the hint; a
                // second press 1500 ms after it exits, while one after 2500 ms only shows the hint
                // again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showToast(activity, "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // 发送关闭进程广播
                    sendBroadcast(Utils.createCloseIntent());
                    // 断开服务器连接
                    NetworkService.getInstance().disconnect();
                    // 停止推送服务
                    stopService(new Intent(activity, PushService.class));
                    // 停止获取司机距离的服务
                    stopService(new Intent(activity, GetDistanceService.class));
                    // Finishes only after the close broadcast is sent, the connection dropped and
                    // the push and distance services stopped.
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 依赖注入
    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the screen's component from the app-wide component and a PresenterModule made
        // with this activity, then injects into this activity.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    // 新订单20秒倒计时
    private void startCountdown() {
        // Interval emits 0, 1, 2 and so on each second; take(21) keeps 0 through 20, and the map
        // turns them into 20 down to 0. The light shows "20S" at subscribe, "20S" again after 1 s,
        // "0S" after 21 s, and then onComplete runs.
        final int count = 20;
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        // For example aLong 5 arrives after 6 seconds and shows as 15.
                        return count - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Enabling the light during the countdown is what lets a tap grab the
                        // order.
                        roundLightBarView.setEnabled(true);
                        roundLightBarView.setM(count + "S");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that cancelCountdown, MainHandler (for every paramType) and
                        // onDestroy can dispose it. Disposing stops onComplete from running, so
                        // anyone who disposes must reset the card and light themselves, as
                        // cancelCountdown does.
                        countdownSubscription = d;
                    }

                    // Every tick writes the remaining seconds with an S suffix onto the light.
                    void showTick(Long value) {
                        roundLightBarView.setM(value + "S");
                    }

                    @Override
                    public void onNext(Long value) {
                        showTick(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the same way as onComplete: the card is hidden and the light shows
                        // "1" and is disabled.
                        hidePendingOrder();

                        roundLightBarView.setM("1");
                        roundLightBarView.setEnabled(false);
                    }

                    @Override
                    public void onComplete() {
                        // The 20 seconds ran out without a grab: the card is hidden and the light
                        // is locked again.
                        hidePendingOrder();

                        roundLightBarView.setM("1");
                        roundLightBarView.setEnabled(false);
                    }
                });
    }

    private void cancelCountdown() {
        // Disposing suppresses onComplete, so the card and light are reset here instead.
        if (countdownSubscription != null)
            countdownSubscription.dispose();

        // 隐藏订单信息布局
        hidePendingOrder();

        // Restores the idle on-duty look, so taps are ignored until the next countdown.
        roundLightBarView.setM("1");
        roundLightBarView.setEnabled(false);
    }

    /**
     * 侧拉菜单栏点击事件
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each drawer item opens its own screen; unknown ids do nothing.
        switch (item.getItemId()) {
            case R.id.account_balance:
                startActivity(new Intent(activity, AccountBalanceActivity.class));
                break;
            case R.id.my_order:
                startActivity(new Intent(activity, RouteOrderActivity.class));
                break;
            case R.id.message:
                startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.idea_feedback:
                startActivity(new Intent(activity, IdeaFeedBackActivity.class));
                break;
            case R.id.system_set:
                startActivity(new Intent(activity, SetActivity.class));
                break;
            default:
                break;
        }

        // Returning true marks the item as selected in the menu.
        return true;
    }

    /**
     * 使侧拉菜单可以从页面任何地方侧拉出来
     */
    private void setDrawerEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Works through reflection on the private mLeftDragger and mEdgeSize fields of the support
        // DrawerLayout and its ViewDragHelper; only the left dragger changes, so only the
        // start-side drawer gets the wider edge.
        if (activity == null || drawerLayout == null)
            return;
        try {
            Field mDragger = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            mDragger.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) mDragger.get(drawerLayout);

            Field mEdgeSize = leftDragger.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edgeSize = mEdgeSize.getInt(leftDragger);

            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // The edge never shrinks: with a 1080-pixel-wide display and a factor of 1.0 it
            // becomes max(current, 1080) = 1080. Any reflection exception leaves the default edge
            // in place.
            mEdgeSize.setInt(leftDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

    private void showFaceRegisterDialog() {
        // Reuses the service-phone layout with its message and button texts replaced.
        final LayoutDialog dialog = new LayoutDialog(activity, R.style.BaseDialog, R.layout.service_phone_dialog);

        TextView cancelBtn = dialog.findViewById(R.id.cancle_btn);
        TextView affirmBtn = dialog.findViewById(R.id.affirm_btn);
        TextView messsageTv = dialog.findViewById(R.id.message_tv);

        messsageTv.setText("为了确保账户安全，系统已开通人脸识别认证，是否进行人脸录入？");

        affirmBtn.setText("确定录入");
        cancelBtn.setText("暂不录入");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        affirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(activity, FaceLivenDiscernActivity.class).putExtra("type", "register"));
            }
        });

        dialog.show();
        // Set not cancelable, so back and outside touches do not close it; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);
    }

    // 显示新订单信息
    public void showPendingOrder(final IntentOneBean pendingOrder) {
        // A ViewStub can inflate only once and leaves the hierarchy when it does, so later cards
        // reuse the inflated layout and only make it visible again.
        if (orderInfoLayout == null) {
            orderInfoLayout = ((ViewStub) findViewById(R.id.qd_layout_vs)).inflate();
        } else {
            orderInfoLayout.setVisibility(View.VISIBLE);
        }

        // The child views are looked up again on every call and their listeners replaced, so each
        // button acts on the order passed in this call.
        TextView typeTv = orderInfoLayout.findViewById(R.id.tv_head);
        TextView distance = orderInfoLayout.findViewById(R.id.tv_distance);
        ImageView deleteBtn = orderInfoLayout.findViewById(R.id.intent_main_delete);
        TextView rejectBtn = orderInfoLayout.findViewById(R.id.reject_btn);
        TextView qufei = orderInfoLayout.findViewById(R.id.price_tv);
        Group group1 = orderInfoLayout.findViewById(R.id.group1);
        Group group2 = orderInfoLayout.findViewById(R.id.group2);
        TextView userNo = orderInfoLayout.findViewById(R.id.item_order_time);
        TextView startAddress = orderInfoLayout.findViewById(R.id.indent_main_start);
        TextView endAddress = orderInfoLayout.findViewById(R.id.indent_main_end);
        TextView beizhu = orderInfoLayout.findViewById(R.id.beizhu_tv);
        TextView xiaofei = orderInfoLayout.findViewById(R.id.intent_main_smallmoney);

        // 订单日期
        String date = DateUtils.formatChineseDate(pendingOrder.getOrderTime() + "");

        // 显示距离
        LatLng startLatLng = new LatLng(Double.parseDouble(workState.getLatitude()),
                Double.parseDouble(workState.getLongitude()));
        // The driver's position comes from workState strings, which must parse as numbers, and the
        // target is the order's start point; the result is a straight-line distance in meters.
        LatLng endLatLng = new LatLng(pendingOrder.getOrderStartLat(), pendingOrder.getOrderStartLng());

        StringBuilder sb = new StringBuilder();

        double orderDist = AMapUtils.calculateLineDistance(startLatLng, endLatLng);

        // Under 1000 m the value is shown in meters; 850 shows as meters, while 2500 is divided to
        // 2.5 and shown in kilometers.
        if (orderDist < 1000) {
            sb.append("距离乘客出发地")
                    .append(NumberFormatter.formatMoney(orderDist))
                    .append("米");
        } else {
            sb.append("距离乘客出发地")
                    .append(NumberFormatter.formatMoney(orderDist / 1000))
                    .append("公里");
        }
        distance.setText(sb.toString());

        // 获取备注信息
        String comment = pendingOrder.getComment();

        // 上车点位置信息
        String passengerAddress = pendingOrder.getOrderStartAddress();

        // 下车点位置信息
        String destinationAddress = pendingOrder.getOrderEndAddress();

        // 显示出发点以及目的地
        startAddress.setText(passengerAddress);
        endAddress.setText(destinationAddress);

        userNo.setText(date);

        if (pendingOrder.getCarBusn() == 0) {
            // 网约车订单
            group1.setVisibility(View.GONE);

            // A real-time order's announcement also reads out the remark; a reservation's does
            // not.
            if (pendingOrder.getOrderPrescptType() == 0) {
                typeTv.setText("网约实时订单");
                AppContext.getSpeechSynthesizer().startSpeaking("网约实时从" + passengerAddress + "出发到"
                        + destinationAddress + comment, synthesizerListener);
            } else if (pendingOrder.getOrderPrescptType() == 1) {
                typeTv.setText("网约预约订单");
                AppContext.getSpeechSynthesizer().startSpeaking("网约预约从" + passengerAddress + "出发到"
                        + destinationAddress, synthesizerListener);
            }
            deleteBtn.setVisibility(View.VISIBLE);
            rejectBtn.setVisibility(View.GONE);
        } else if (pendingOrder.getCarBusn() == 2) {
            // 专线订单
            group1.setVisibility(View.VISIBLE);

            if (pendingOrder.getOrderType() == 0) {
                typeTv.setText("专线包车订单");
            } else {
                if (pendingOrder.getOrderType() == 1) {
                    // A pooled order's header adds the passenger count, for example 3 people.
                    typeTv.setText("专线合乘订单" + pendingOrder.getCountPass() + "人");
                } else {
                    typeTv.setText("专线订单");
                }
            }
            // The spoken time drops the first five characters of the formatted date, so that text
            // must be at least five characters long.
            AppContext.getSpeechSynthesizer().startSpeaking("专线出发时间" + date.substring(5) + "从" +
                    passengerAddress + "出发到" + destinationAddress, synthesizerListener);

            qufei.setText(NumberFormatter.formatMoney(pendingOrder.getPreMoney()) + "元");
            deleteBtn.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.VISIBLE);
        }

        // The remark group shows only for a non-null, non-empty remark.
        if (comment != null && !comment.equals("")) {
            group2.setVisibility(View.VISIBLE);
            beizhu.setText(comment);
        } else {
            group2.setVisibility(View.GONE);
        }

        // A tip of exactly 0 hides the tip label.
        if (pendingOrder.getFeeMoney() == 0) {
            xiaofei.setVisibility(View.GONE);
        } else {
            xiaofei.setVisibility(View.VISIBLE);
            xiaofei.setText("小费:" + NumberFormatter.formatMoney(pendingOrder.getFeeMoney()) + "元");
        }

        // 删除按钮关闭订单提示并停止播报
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the card and locks the light, then cuts off the announcement.
                cancelCountdown();
                AppContext.getSpeechSynthesizer().stopSpeaking();
            }
        });

        // A successful reject comes back through onResult with tag "rejectOrder", which stops the
        // speech and the countdown.
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拒绝该订单
                presenter.rejectOrder(ApiRequestParams.buildRejectOrderParams(
                        pendingOrder.getOrderId(), driverInfo));
            }
        });
    }

    /**
     * Safe to call before any order arrives, since the stub may not have been inflated yet.
     */
    public void hidePendingOrder() {
        if (orderInfoLayout != null) {
            orderInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated from qd_layout_vs on the first order; null until then.
     */
    private View orderInfoLayout;

    /**
     * Inflated from error_viewstub on first use; null until then.
     */
    private View errorView;

    /**
     * "no_data" shows the empty image and text, and any other type shows the load-failure ones.
     */
    public void showErrorView(String type) {
        if (errorView == null) {
            errorView = ((ViewStub) findViewById(R.id.error_viewstub)).inflate();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        ImageView errorImage = errorView.findViewById(R.id.error_image);
        TextView errorText = errorView.findViewById(R.id.error_text);

        if (type.equals("no_data")) {
            errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
            errorText.setText("暂无数据...");
        } else {
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
        }
    }

    /**
     * Does nothing if the error stub was never inflated.
     */
    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
