/*
 * Runs the driver's home screen. It shows today's statistics and the pending order list, switches
 * the driver between on duty (car info "1") and off duty ("0"), and presents incoming order offers
 * with a 20-second countdown on the in-car button. initData wires the views, starts three
 * background services and registers a receiver. The receiver turns service broadcasts into Handler
 * messages, and MessageHandler parses their JSON into orderBean and has the presenter fill the
 * offer panel. User actions go to DriverOrderPresenter, whose replies come back through the two
 * onResult overloads, keyed by a string tag. The car info flag and the visibility of
 * indentMainIncludeRela are the shared state that decides how clicks and broadcasts are handled.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.service.GetDistanceService;
import com.apple.netcar.driver.service.LocationService;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.service.PushService;
import com.apple.netcar.driver.service.locationservice.Utils;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.AppUtils;
import com.apple.netcar.driver.utils.CityUtils;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.apple.netcar.driver.utils.QrCodeShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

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

/**
 * Acts as its own click listener, presenter callback and navigation-menu listener, so each of
 * those routes ends up in a method of this class.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        Callbacks.SimpleResultCallback,
        NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.round_light_bar_view)
    RoundLightBarView1 roundLightBarView;
    @BindView(R.id.my_icon)
    ImageView myIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.set_btn)
    ImageView setBtn;
    @BindView(R.id.today_money)
    TextView todayMoney;
    @BindView(R.id.today_order_count)
    TextView todayOrderCount;
    @BindView(R.id.today_time)
    TextView todayTime;
    @BindView(R.id.today_radio)
    TextView todayRadio;
    @BindView(R.id.top_lin)
    RelativeLayout topLin;
    @BindView(R.id.chenji_order_count)
    TextView chenjiOrderCount;
    @BindView(R.id.cj_right_icon)
    ImageView cjRightIcon;
    @BindView(R.id.re_chengji)
    RelativeLayout reChengji;
    @BindView(R.id.zx_order_count)
    TextView zxOrderCount;
    @BindView(R.id.zx_right_icon)
    ImageView zxRightIcon;
    @BindView(R.id.re_zx)
    RelativeLayout reZx;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;
    @BindView(R.id.detection_button)
    ImageView detectionButton;
    @BindView(R.id.tdjc_re)
    RelativeLayout tdjcRe;
    @BindView(R.id.in_car)
    Button inCar;
    @BindView(R.id.re_lay)
    RelativeLayout reLay;
    @BindView(R.id.off_car)
    ImageView offCar;
    @BindView(R.id.off_car_re)
    RelativeLayout offCarRe;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.intent_main_delete)
    ImageView intentMainDelete;
    @BindView(R.id.reject_btn)
    TextView rejectBtn;
    @BindView(R.id.rl_jiedantanchuang)
    RelativeLayout rlJiedantanchuang;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_lin)
    LinearLayout priceLin;
    @BindView(R.id.item_order_time)
    TextView itemOrderTime;
    @BindView(R.id.indent_main_start)
    TextView indentMainStart;
    @BindView(R.id.indent_main_end)
    TextView indentMainEnd;
    @BindView(R.id.beizhu_tv)
    TextView beizhuTv;
    @BindView(R.id.comment_lin)
    LinearLayout commentLin;
    @BindView(R.id.intent_main_smallmoney)
    TextView intentMainSmallmoney;
    @BindView(R.id.indent_main_include_rela)
    LinearLayout indentMainIncludeRela;
    @BindView(R.id.swipeRefreshView)
    MySwipeRefreshLayout swipeRefreshView;
    @BindView(R.id.item_content)
    RelativeLayout itemContent;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.zx_count_lin)
    LinearLayout zxCountLin;

    /**
     * Trip state from AppContext. Its car info string is "1" while on duty and "0" otherwise, and
     * clicks, broadcasts and onResume all read it before acting.
     */
    private DriverPrefs driverState;
    /**
     * Driver session data from AppContext. Nearly every request parameter set is built from it,
     * and it stores the icon URL, the mini-program keys and the login mobile.
     */
    private AppPrefs userSession;
    private PendingOrderAdapter pendingOrderAdapter;
    private TextView totalScoreView;
    private TextView totalOrderCountView;
    private TextView totalOrderRadioView;
    private LinearLayout qrCodeLin;
    private LinearLayout offCarLin;
    private ImageView headImage;
    private TextView driverNameView;
    private TextView driverPhoneView;

    /**
     * Holds the driver score shown in the nav header. It is replaced by the server value from
     * getOperatingDataInfo, or by "5.0" when the server sends none, and is passed to the QR-code
     * dialog.
     */
    private String score = "0";//司机评分
    /**
     * Collects the RxBus subscription made in initEvents so that onDestroy can cancel it in one
     * call.
     */
    private CompositeSubscription subscriptions=new CompositeSubscription();
    /**
     * Handle of the running offer countdown. Disposing it stops the countdown early, which
     * resetInCarButton, MessageHandler and onDestroy do.
     */
    private Disposable disposable;
    private MainActivity.MybroadcastReceiver receiver;
    /**
     * Made in a field initializer, so the Handler is bound to the thread that constructs the
     * activity, the main thread. Broadcasts routed through it therefore update views on that
     * thread.
     */
    private MainActivity.MessageHandler handler = new MainActivity.MessageHandler(this);
    /**
     * Last order offer parsed by MessageHandler. The in-car click reads its ids to grab the order,
     * and the reject button reads it to refuse.
     */
    private IntentOneBean orderBean;
    private Gson gson;
    private List<LocalMedia> selectedMedia;
    private Intent intent;
    /**
     * Local path of the picked avatar. After the server confirms the new avatar (tag
     * postImagePath), it is loaded into the header.
     */
    private String imagePath;
    /**
     * Server path returned by the first upload step (tag postImage). It is sent in the second
     * request and saved to the session once that succeeds.
     */
    private String uploadedPath;
    /**
     * Public because the static nested receiver and handler reach it through their weak
     * references. It is set in injectComponent.
     */
    public DriverOrderPresenter presenter;
    /**
     * Time in milliseconds of the last back press that showed the exit hint, or 0 before any.
     * onKeyDown compares against it to detect a second press within two seconds.
     */
    private long lastBackPressTime = 0L;//按下退出键的时间

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbarTitle.setText(getStringRes(R.string.app_name));
        userSession = AppContext.getInstance().getDriverInfo();

        // A launch whose "type" extra is "register" first offers face enrolment. The null check
        // keeps an intent without that extra from failing.
        String s = getIntent().getStringExtra("type");
        if (s != null && s.equals("register")) {
            showFaceRegisterDialog();
        }
        // Must run after userSession is set above, because it reads the driver name and phone from
        // it. It also attaches all click handlers.
        initNavHeader();

        //获取Id
        userSession.setDeviceId(DeviceUtils.getDeviceId(activity));
        //获取司机信息
        driverState = AppContext.getInstance().getTripStats();
        //将出车状态设置为未出车
        driverState.setCarInfo("0");
        // 初始化Gson对象
        gson = new Gson();

        // By this point the car info flag has just been forced to "0", so each creation starts off
        // duty, and onResume then shows the idle button.
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created once. Later getMainData results replace its list or clear it,
        // instead of building a new adapter.
        pendingOrderAdapter = new PendingOrderAdapter(activity);
        recyclerview.setAdapter(pendingOrderAdapter);

        //注册广播，接受服务发送的广播信息
        receiver = new MybroadcastReceiver(this);
        // These four actions are the only ones MybroadcastReceiver handles, and it tells them
        // apart by comparing the action string.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.apple.netcar.driver.receiveOrder");
        intentFilter.addAction("com.apple.netcar.driver.exited");
        intentFilter.addAction("com.apple.netcar.driver.shouqian");
        intentFilter.addAction("com.apple.netcar.driver.cancleOrder");
        // On API 33 and later, registration passes RECEIVER_NOT_EXPORTED so the receiver does not
        // take broadcasts from other apps. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        //开启服务
        if (Build.VERSION.SDK_INT > 25) {
            // startForegroundService exists from API 26 on, which is what SDK_INT > 25 selects.
            // Both branches start the same three services in the same order.
            getApplicationContext().startForegroundService(new Intent(activity, LocationService.class));
            getApplicationContext().startForegroundService(new Intent(activity, GetDistanceService.class));
            getApplicationContext().startForegroundService(new Intent(activity, PushService.class));
        } else {
            getApplicationContext().startService(new Intent(activity, LocationService.class));
            getApplicationContext().startService(new Intent(activity, GetDistanceService.class));
            getApplicationContext().startService(new Intent(activity, PushService.class));
        }

        // An order row is acted on only while on duty and only when the adapter reports it
        // startable. The list handed to startOrderFlow depends on the row: carBusn 1 with
        // orderType 0 sends a list of just that order, carBusn 1 with another type sends
        // filterOrders(1), carBusn 2 sends filterOrders(2), and any other carBusn sends null.
        pendingOrderAdapter.setListener(new PendingOrderAdapter.PendingOrderListener() {
            @Override
            public void onOrderClick(MainDataBean.OrderListBean getOrderInfo, boolean orderIsOk) {
                if (driverState.getCarInfo().equals("1")) {
                    if (orderIsOk) {//可开始订单
                        if (getOrderInfo.getCarBusn() == 1) {
                            if (getOrderInfo.getOrderType() == 0) {
                                List<MainDataBean.OrderListBean> list = new ArrayList<>();
                                list.add(getOrderInfo);
                                presenter.startOrderFlow(activity, getOrderInfo, list);
                            } else {
                                presenter.startOrderFlow(activity, getOrderInfo,
                                        pendingOrderAdapter.filterOrders(1));
                            }
                        } else if (getOrderInfo.getCarBusn() == 2) {
                            presenter.startOrderFlow(activity, getOrderInfo,
                                    pendingOrderAdapter.filterOrders(2));
                        } else {
                            presenter.startOrderFlow(activity, getOrderInfo, null);
                        }
                    } else {
                        // An order that cannot be started yet is refused by speech rather than a
                        // toast.
                        AppContext.getSpeechSynthesizer().startSpeaking("只能开启当天的预约订单", synthesizerListener);
                    }
                } else {
                    showToast(activity, "请先出车");
                }
            }
        });

        swipeRefreshView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // A pull reissues the same three requests as onResume. The spinner is turned off again by
        // the getOperatingDataInfo or getMainData results, or by the splashMainData or
        // getRegisterStatus failures.
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshView.setRefreshing(true);
                presenter.loadMainData(ApiRequestParams.buildCountModuleParams(activity, userSession),
                        ApiRequestParams.buildIntercityJoinTripParams(activity, userSession),
                        ApiRequestParams.buildVersionUpgradeParams(activity));
            }
        });
    }

    /**
     * 初始化NavHeader视图
     */
    private void initNavHeader() {
        // A null tint list keeps the menu icons in their own colors instead of the theme tint.
        navView.setItemIconTintList(null);
        navView.setNavigationItemSelectedListener(this);
        //获取NavHeader布局对象
        View headView = navView.getHeaderView(0);
        // The bottom strip is inflated without a parent and then added to navView with width -1
        // (match parent), height -2 (wrap content), bottom gravity and a 3-pixel bottom margin, so
        // it sits at the foot of the drawer.
        View bottomView = LayoutInflater.from(activity).inflate(R.layout.nav_head_bottom_view, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = 3;
        navView.addView(bottomView, layoutParams);
        //获取头视图中的评分，出车次数，完成率
        totalScoreView = (TextView) headView.findViewById(R.id.total_score);
        totalOrderCountView = (TextView) headView.findViewById(R.id.total_order_count);
        totalOrderRadioView = (TextView) headView.findViewById(R.id.total_order_radio);
        //查找底部视图中的控件
        qrCodeLin = (LinearLayout) bottomView.findViewById(R.id.qr_code_lin);
        offCarLin = (LinearLayout) bottomView.findViewById(R.id.share_lin);
        faceLin = (LinearLayout) bottomView.findViewById(R.id.face_lin);
        //查找头View中的视图控件
        headImage = (ImageView) headView.findViewById(R.id.head_image);
        userSession.getDriverName();

        headImage.setBackgroundResource(R.drawable.default_head);
        driverNameView = (TextView) headView.findViewById(R.id.driver_name);
        driverNameView.setText(userSession.getDriverName());
        driverPhoneView = (TextView) headView.findViewById(R.id.driver_phone);
        String phone = userSession.getTel();
        // The number is masked only when it is exactly 11 characters long. For example,
        // "12345678901" shows as "123****8901". Any other length leaves the view's default text.
        if (phone != null && phone.length() == 11) {
            String startStr = phone.substring(0, 3);
            String endStr = phone.substring(7, 11);
            driverPhoneView.setText(startStr + "****" + endStr);
        }
        /***********************初始化视图，添加监听操作*******************/
        intentMainDelete.setOnClickListener(this);//忽略订单
        // in_car and off_car_re also get this listener, but the throttled RxView subscriptions
        // below install their own click listeners on those two views. Their clicks are therefore
        // handled there, which is why onClick has no case for them.
        reChengji.setOnClickListener(this);
        inCar.setOnClickListener(this);//开始听单（出车）
        headImage.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);//拒绝呼叫
        tdjcRe.setOnClickListener(this);//听单检测
        offCarRe.setOnClickListener(this);//下班
        qrCodeLin.setOnClickListener(this);
        offCarLin.setOnClickListener(this);
        faceLin.setOnClickListener(this);
        reZx.setOnClickListener(this);
        setBtn.setOnClickListener(this);
        myIcon.setOnClickListener(this);
        /***********************防频繁点击事件**************************/
        com.jakewharton.rxbinding2.view.RxView.clicks(inCar).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // throttleFirst passes the first click and drops the others within one second.
                    // While on duty, a click means grabbing the shown offer: resetInCarButton
                    // first stops the countdown and hides the panel, then robOrder sends the ids
                    // from orderBean. That branch relies on MessageHandler having set orderBean,
                    // as it has whenever startCountdown enabled the button. While off duty, the
                    // click signs the car in.
                    @Override
                    public void onNext(Object object) {
                        if (driverState.getCarInfo().equals("1")) {
                            resetInCarButton();
                            presenter.robOrder(ApiRequestParams.buildOrdersParams(activity, userSession,
                                    orderBean.getOrderId(), orderBean.getPassId(), driverState));
                        } else {
                            presenter.carSignIn(ApiRequestParams.buildDrvSignParams(activity, userSession,
                                    driverState));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        /******************************下班的防抖动并且下班会停止接单******************************/
        com.jakewharton.rxbinding2.view.RxView.clicks(offCarRe).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A visible offer panel is reset first so its countdown does not keep running.
                    // Signing out is sent only while on duty, so a click while off duty does
                    // nothing else.
                    @Override
                    public void onNext(Object object) {
                        if (indentMainIncludeRela.getVisibility() == View.VISIBLE) {
                            resetInCarButton();
                        }
                        if (driverState.getCarInfo().equals("1")) {
                            presenter.carSignOut(ApiRequestParams.buildSignOutParams(activity, userSession));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        //使得MainActivity中的DrawerLayout的侧滑更灵敏:增加侧滑可触发的范围
        widenDrawerEdge(this, drawerLayout, 1.0f);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Header and bottom-strip views from initNavHeader share this
        // method with the bound views.
        switch (v.getId()) {
            // The top-left icon toggles the left drawer, opening it when closed and closing it
            // when open.
            case R.id.my_icon:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.set_btn://打开接单设置界面
                startActivity(new Intent(activity, OrderReceivingSetActivity1.class));
                break;
            // re_chengji and re_zx open the same screen, only while on duty. re_zx adds type
            // "re_zx" so that screen can tell the two apart.
            case R.id.re_chengji:
                if (driverState.getCarInfo().equals("1")) {
                    Intent intentCJ = new Intent(activity, SpacialLinOrderActivity1.class);
                    intentCJ.putExtra("from_activity", "MainActivity");
                    startActivity(intentCJ);
                } else {
                    showToast(activity, "未出车");
                }
                break;
            case R.id.re_zx:
                if (driverState.getCarInfo().equals("1")) {
                    Intent intentCJ = new Intent(activity, SpacialLinOrderActivity1.class);
                    intentCJ.putExtra("from_activity", "MainActivity");
                    intentCJ.putExtra("type", "re_zx");
                    startActivity(intentCJ);
                } else {
                    showToast(activity, "未出车");
                }
                break;
            case R.id.tdjc_re://听单检测
                presenter.checkDetection(ApiRequestParams.buildCheckGetOrderStateParams(userSession));
                break;
            // Ignoring an offer only restores the listening state and silences speech. No request
            // is sent.
            case R.id.intent_main_delete://忽略订单
                resetInCarButton();
                AppContext.getSpeechSynthesizer().stopSpeaking();
                break;
            // Request code 100 passed to the picker is the code onActivityResult checks before
            // uploading.
            case R.id.head_image:
                //上传图片到服务器，成功之后，更新本地和服务器的头像链接
                presenter.openPictureSelector(this, false, true, 100, true, true);
                break;
            case R.id.reject_btn:
                if (orderBean != null) {
                    presenter.rejectOrder(ApiRequestParams.buildRejectOrderParams(orderBean.getOrderId(),
                            userSession));
                }
                break;
            case R.id.share_lin:
                startActivity(new Intent(activity, ShareActivity1.class));
                break;
            case R.id.face_lin:
                startActivity(new Intent(activity,ShareActivity2.class));
                break;
            // A cached image in the image directory is shown at once. Otherwise, if no
            // mini-program secret is stored yet, getXcxInfo fetches it first, and its result
            // starts the image request. If the secret is stored, the image is requested directly.
            case R.id.qr_code_lin://显示个人二维码
                String filePath = ImagePaths.imageDir;
                Boolean result = QrCodeShareHelper.hasChildFiles(new File(filePath));
                if (result) {
                    QrCodeShareHelper.showQrDialog(activity, userSession, score);
                } else {
                    if (userSession.getXcxSecret().equals("")) {
                        presenter.getXcxInfo(ApiRequestParams.buildSysDataValueParams(activity, userSession));
                    } else {
                        presenter.getXcxQrCodeImage(ApiUrls.wxTokenUrl, ApiUrls.wxCodeUrl, ApiRequestParams
                                .buildWxAccessTokenParams(userSession), ApiRequestParams
                                .buildMiniProgramParams(userSession));
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(Object data, String tag) {
        if (tag.equals("rejectOrder")) {
            AppContext.getSpeechSynthesizer().stopSpeaking();
            resetInCarButton();
        }
        // The dialog appears only when the server code is larger. For example, server 12 against
        // local 11 offers the update, and 11 against 11 does not. An exception while reading the
        // local code is only printed.
        if (tag.equals("checkVersionInfo")) {//检测版本升级
            AppVersionInfoBean ef = (AppVersionInfoBean) data;
            if (ef != null) {
                try {
                    int versionCode = AppUtils.getVersionCode(activity);
                    if (ef.getVersionCode() > versionCode) {
                        presenter.showUpdateDialog(this, ef.getVersionDescribe(),
                                ef.getDownloadUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Both keys are needed. Once they are saved, the same image request as the click path
        // runs, so the next click can go straight to it.
        if (tag.equals("getXcxInfo")) {
            XcxInfo xcxInfo = (XcxInfo) data;
            if (xcxInfo != null && xcxInfo.getMicoProgrameSceret() != null && xcxInfo.getMicoProgrameAppId() != null) {
                this.userSession.setXcxSecret(xcxInfo.getMicoProgrameSceret().getParamVal());
                this.userSession.setXcxAppid(xcxInfo.getMicoProgrameAppId().getParamVal());
                presenter.getXcxQrCodeImage(ApiUrls.wxTokenUrl, ApiUrls.wxCodeUrl, ApiRequestParams
                        .buildWxAccessTokenParams(userSession), ApiRequestParams.buildMiniProgramParams(userSession));
            }
        }
        // The response body goes to QrCodeShareHelper together with the score. An IOException from
        // it is printed and nothing is shown.
        if (tag.equals("getXcxQrCodeImage")) { //保存二维码
            try {
                okhttp3.ResponseBody body = (okhttp3.ResponseBody) data;
                QrCodeShareHelper.downloadQrImage(activity,body,userSession,score);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("getOperatingDataInfo")) {//获取首页运营数据
            swipeRefreshView.setRefreshing(false);
            OperatingDataBean operatingDataBean = (OperatingDataBean) data;
            if (operatingDataBean != null) {
                //今日订单记录
                todayOrderCount.setText(operatingDataBean.getTodayOrderNum() + "");
                //在线时间
                String hours = operatingDataBean.getHours() < 10 ? "0" + operatingDataBean.getHours() : operatingDataBean.getHours() + "";
                // Each part below 10 gets a leading zero. For example, 5 h 7 min 30 s shows as
                // "05:07:30", while 12 h stays "12".
                String minute = operatingDataBean.getMinute() < 10 ? "0" + operatingDataBean.getMinute() : operatingDataBean.getMinute() + "";
                String second = operatingDataBean.getSecond() < 10 ? "0" + operatingDataBean.getSecond() : operatingDataBean.getSecond() + "";
                todayTime.setText("在线时长    " + hours + ":" + minute + ":" + second);
                //今日金额
                todayMoney.setText(NumberFormatter.formatValue(operatingDataBean.getTodayTotalTripMoney()));
                //成交率
                todayRadio.setText("成交率    " + operatingDataBean.getTodayOrderLosingRate() + "%");
                //司机评分
                score = operatingDataBean.getScore();
                // A missing score falls back to "5.0", so the header and the QR dialog never
                // receive null.
                if(score == null){
                    score = "5.0";
                }
                totalScoreView.setText(score);
                //出车次数
                totalOrderCountView.setText(operatingDataBean.getOrderNum() + "");
                //完成率
                if (operatingDataBean.getFinishRate() != null) {
                    totalOrderRadioView.setText(operatingDataBean.getFinishRate() + "");
                } else {
                    totalOrderRadioView.setText("0%");
                }
                // Business type 1 hides the zxCountLin row, and every other value shows it.
                if (operatingDataBean.getBusiType() == 1) {
                    zxCountLin.setVisibility(View.GONE);
                } else {
                    zxCountLin.setVisibility(View.VISIBLE);
                }
            }
        }
        // A null or empty order list clears the adapter and shows the empty hint. A non-empty list
        // replaces the rows. A null bean changes nothing, although the spinner is already stopped.
        if (tag.equals("getMainData")) {
            swipeRefreshView.setRefreshing(false);
            MainDataBean mainDataBean = (MainDataBean) data;
            if (mainDataBean != null) {
                List<MainDataBean.OrderListBean> orderList = mainDataBean.getOrderList();
                if (orderList != null && orderList.size() > 0) {
                    pendingOrderAdapter.setOrders(orderList);
                    linHint.setVisibility(View.GONE);
                } else {
                    pendingOrderAdapter.clear();
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                }
                chenjiOrderCount.setText(mainDataBean.getProcessedOrderSize() + "");
                zxOrderCount.setText(mainDataBean.getOrderSize() + "");
            }
        }
        if (tag.equals("detection")) {
            showProgress(1, "听单正常");
            AppContext.getSpeechSynthesizer().startSpeaking("听单正常", synthesizerListener);
        }
        // Successful sign-in: the button is disabled while listening, the flag becomes "1", and
        // only then is the driver status uploaded.
        if (tag.equals("carSignIn")) {//出车
            roundLightBarView.setVisibility(View.VISIBLE);
            inCar.setText("听单中");
            tdjcRe.setVisibility(View.VISIBLE);
            offCarRe.setVisibility(View.VISIBLE);
            inCar.setEnabled(false);
            driverState.setCarInfo("1");
            AppContext.getSpeechSynthesizer().startSpeaking("开始接单", synthesizerListener);
            presenter.uploadDriverStatus();
        }
        if (tag.equals("carSignOut")) {//收车
            roundLightBarView.setVisibility(View.GONE);
            inCar.setText("出车");
            tdjcRe.setVisibility(View.GONE);
            offCarRe.setVisibility(View.GONE);
            inCar.setEnabled(true);
            AppContext.getSpeechSynthesizer().startSpeaking("停止接单", synthesizerListener);
            driverState.setCarInfo("0");
        }
        // Successful grab. carBusn 2 opens the line-order screen. Otherwise the first ten
        // characters of orderTime are checked with CityUtils.isToday. A same-day order opens the
        // order-flow screen chosen by driver type "0" or "1", and a later order only reloads the
        // list. An orderTime of ten characters or fewer opens nothing. A null entity is announced
        // as a failed grab.
        if (tag.equals("robOrder")) {
            roundLightBarView.setVisibility(View.VISIBLE);
            inCar.setText("听单中");
            IndentStatusEntity entity = (IndentStatusEntity) data;
            if (entity != null) {
                AppContext.getSpeechSynthesizer().startSpeaking("抢单成功", synthesizerListener);
                if (entity != null && entity.getLoginMobile() != null) {
                    userSession.setLoginMobile(entity.getLoginMobile());
                }
                if (entity.getCarBusn() == 2) {
                    intent = new Intent(activity, SpacialLinOrderActivity1.class);
                    intent.putExtra("from_activity", "MainActivity");
                    intent.putExtra("statusEntity", entity);
                    intent.putExtra("type", "robOrder");
                    startActivity(intent);
                } else {
                    String orderTimeStr = entity.getOrderTime();
                    if (orderTimeStr != null && orderTimeStr.length() > 10) {
                        String substring = orderTimeStr.substring(0, 10);
                        boolean today = CityUtils.isToday(substring);
                        if (today) {//今天
                            if (userSession.getDrvType().equals("0")) {//网约车司机
                                intent = new Intent(activity, OrderFlowActivity.class);
                            } else if (userSession.getDrvType().equals("1")) {//出租车司机
                                intent = new Intent(activity, TaxiOrderFlowActivity.class);
                            }
                            intent.putExtra("statusEntity", entity);
                            intent.putExtra("type", "robOrder");
                            startActivity(intent);
                        } else {//不是今天
                            presenter.loadSplashMainData(ApiRequestParams.buildIntercityJoinTripParams(activity, userSession));
                        }
                    }
                }
            } else {
                AppContext.getSpeechSynthesizer().startSpeaking("抢单失败", synthesizerListener);

            }
        }
        // Logging out takes two steps: showExitDialog sends the logout request, and its result,
        // success here or failure in the String overload, leads to exitToLogin.
        if (tag.equals("logout")) {//退出登录
            presenter.exitToLogin(this);
        }
        if (tag.equals("showExitDialog")) {
            presenter.logout(ApiRequestParams.buildLogoutParams(activity, userSession));
        }
        // First step of the avatar change. The server path of the first uploaded file is kept,
        // then sent to bind it as the avatar, which answers with tag postImagePath.
        if (tag.equals("postImage")) {//上传图片回调
            ImageBean imageBean = (ImageBean) data;
            uploadedPath = imageBean.getFiles().get(0).getFilePath();
            presenter.uploadImage(ApiRequestParams.buildUpImgAvatorParams(uploadedPath, activity, userSession));
        }
        // The header shows the local file just picked, loaded as a centre-cropped circle. The
        // session keeps the server path for the next onStart.
        if (tag.equals("postImagePath")) {
            Glide.with(activity).load(imagePath).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head).transform(new CircleTransform(activity)))
                    .into(headImage);
            userSession.setIconUrl(uploadedPath);
            showToast(activity, "上传成功");
        }
        // The presenter asks for the countdown by tag, after it has shown an offer.
        if (tag.equals("startTimer")) {
            startCountdown();
        }
        // Payment handling is finished: speech stops and the day's figures are reloaded.
        if (tag.equals("splash_money")) {
            AppContext.getSpeechSynthesizer().stopSpeaking();
            presenter.getOperatingDataInfo(ApiRequestParams.buildCountModuleParams(activity, userSession));
        }
    }

    @Override
    public void onResult(String data, String tag) {
        if (tag.equals("rejectOrder")) {
            showToast(activity, data);
        }
        if (tag.equals("downloadapk")) {
            showToast(activity, "更新版本失败");
        }
        if (tag.equals("getXcxQrCodeImage")) {
            showToast(activity, data);
        }
        if (tag.equals("getXcxInfo")) {
            showToast(activity, data);
        }
        if (tag.equals("getRegisterStatus")) {
            swipeRefreshView.setRefreshing(false);
        }
        if (tag.equals("splashMainData")) {
            swipeRefreshView.setRefreshing(false);
            pendingOrderAdapter.clear();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
        }
        if (tag.equals("detection")) {//听单检测
            showProgress(2, "听单异常");
            AppContext.getSpeechSynthesizer().startSpeaking(data, synthesizerListener);
        }
        // The _0009 code is handled as a login on another device: the listening state is reset,
        // the network connection dropped, the driver set off duty, and a dialog shown.
        if (tag.equals("carSignIn_0009")) {
            roundLightBarView.setVisibility(View.GONE);
            inCar.setText("出车");
            tdjcRe.setVisibility(View.GONE);
            offCarRe.setVisibility(View.GONE);
            inCar.setEnabled(true);
            //停止服务
            NetworkService.getInstance().disconnect();
            driverState.setCarInfo("0");
            //显示提示
            presenter.showOtherDeviceLoginDialog(synthesizerListener);
        }
        // Failed sign-in returns the button to its idle "出车" state and keeps the flag at "0".
        if (tag.equals("carSignIn")) {//出车失败
            showToast(activity, data);
            roundLightBarView.setVisibility(View.GONE);
            inCar.setText("出车");
            tdjcRe.setVisibility(View.GONE);
            offCarRe.setVisibility(View.GONE);
            inCar.setEnabled(true);
            driverState.setCarInfo("0");
        }
        if (tag.equals("carSignIn_ACCOUNT_INVALID")) {
            showToast(activity, data);
            presenter.exitToLogin(this);
        }
        if (tag.equals("carSignIn_USER_IS_FROZEN")) {//提示用户被冻结
            showBlockedDialog();
        }
        if (tag.equals("carSignOut_0009")) {
            roundLightBarView.setVisibility(View.GONE);
            inCar.setText("出车");
            tdjcRe.setVisibility(View.GONE);
            offCarRe.setVisibility(View.GONE);
            inCar.setEnabled(true);
            //停止服务
            NetworkService.getInstance().disconnect();
            driverState.setCarInfo("0");
            presenter.showOtherDeviceLoginDialog(synthesizerListener);
        }
        // A failed sign-out still ends duty locally, exactly as a successful one does.
        if (tag.equals("carSignOut")) {//收车失败
            roundLightBarView.setVisibility(View.GONE);
            inCar.setText("出车");
            tdjcRe.setVisibility(View.GONE);
            offCarRe.setVisibility(View.GONE);
            inCar.setEnabled(true);
            AppContext.getSpeechSynthesizer().startSpeaking("停止接单", synthesizerListener);
            driverState.setCarInfo("0");
        }
        // Both grab failures keep the listening look, since the driver is still on duty. The 0009
        // variant speaks the server message instead of showing a toast.
        if (tag.equals("robOrder_0009")) {
            roundLightBarView.setVisibility(View.VISIBLE);
            inCar.setText("听单中");
            AppContext.getSpeechSynthesizer().startSpeaking(data, synthesizerListener);
        }
        if (tag.equals("robOrder")) {//抢单失败
            roundLightBarView.setVisibility(View.VISIBLE);
            inCar.setText("听单中");
            showToast(activity, data);
        }
        if (tag.equals("logout")) {//退出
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
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields can be read only after ButterKnife.bind returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with this activity as the callback target for the presenter module,
        // then injects into it.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(MainActivity.this, activity))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 uploads, and only the first selected item
        // is used.
        if (resultCode == RESULT_OK && requestCode == 100) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                imagePath = selectedMedia.get(0).c();
                File file = new File(imagePath);
                Map<String, RequestBody> params = new HashMap<String, RequestBody>();
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("image/png"), file);
                // When used as a multipart map key, the embedded quotes make the part header carry
                // both the name image0 and the file's name, for example filename "a.png".
                params.put("image0\"; filename=\"" + file.getName(), requestBody);
                presenter.uploadImage(ApiUrls.uploadUrl,
                        ApiRequestParams.buildAppUploadParams(activity, userSession), params);
            }
        }
    }


    @Override
    protected void initEvents() {
        // Two bus tags matter: "exit" returns to login, and "splash_main_info" asks for the
        // registration status. The empty error action keeps a bus error from being rethrown.
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class)
                .subscribe(new Action1<TaggedValue>() {
                    @Override
                    public void call(TaggedValue s) {
                        onEvent(s);
                    }
                    public void onEvent(TaggedValue tag) {
                        if (tag.tag.equals("exit")) {
                            presenter.exitToLogin(MainActivity.this);
                        }
                        if (tag.tag.equals("splash_main_info")) {
                            presenter.getRegisterStatus(ApiRequestParams.buildDriverInfoParams(activity, userSession));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                    public void onError(Throwable throwable) {

                    }
                }));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The avatar is loaded only when a non-empty URL is stored. A 0.1 thumbnail appears first,
        // and the default head is shown while loading or on failure.
        if (userSession.getIconUrl() != null && !userSession.getIconUrl().equals("")) {
            Glide.with(activity).load(userSession.getIconUrl()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_head)
                    .error(R.drawable.default_head).transform(new CircleTransform(activity)))
                    .thumbnail(0.1f).into(headImage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // driverState is fetched again if it is missing.
        if (driverState == null) {
            driverState = AppContext.getInstance().getTripStats();
        }
        // On duty with no offer shown, the screen takes the listening look. With an offer shown,
        // the countdown's state is left alone. Off duty, everything returns to idle.
        if (driverState.getCarInfo().equals("1")) {//出车了
            if (indentMainIncludeRela.getVisibility() == View.GONE) {//订单布局是隐藏的
                inCar.setEnabled(false);
                roundLightBarView.setVisibility(View.VISIBLE);
                inCar.setText("听单中");
            }
        } else {//默认（待命的状态是收车的状态，司机还没有出车）
            inCar.setEnabled(true);
            inCar.setText("出车");
            tdjcRe.setVisibility(View.GONE);
            offCarRe.setVisibility(View.GONE);
            roundLightBarView.setVisibility(View.GONE);
        }

        //检查定位是否打开
        checkGpsEnabled();

        //刷新主页数据
        presenter.loadMainData(ApiRequestParams.buildCountModuleParams(activity, userSession),
                ApiRequestParams.buildIntercityJoinTripParams(activity, userSession),
                ApiRequestParams
                        .buildVersionUpgradeParams(activity));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止内存泄露
        handler.removeCallbacksAndMessages(null);
        // The null check covers a destroy that happens before initData registered the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Unsubscribing only while still subscribed avoids a second unsubscribe.
        if(!subscriptions.isUnsubscribed()){
            subscriptions.unsubscribe();
        }
        // Stopping a running countdown keeps its callbacks from touching views after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Toggles the drawer, opening it when it is closed, the same as the top-left icon does.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    // The first back press shows a hint. A second press within 2000 ms exits: with
                    // presses at t and t+1500 the app exits, and at t+2500 the hint shows again.
                    // With the drawer open, a press only closes it.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        showToast(activity, "再按一次退出程序");
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        //发送退出广播
                        sendBroadcast(Utils.createCloseIntent());
                        // Before finishing, a close broadcast is sent, the network connection
                        // dropped, two services stopped and the speech engine destroyed.
                        NetworkService.getInstance().disconnect();
                        //退出程序后，将服务停止
                        stopService(new Intent(activity, PushService.class));
                        stopService(new Intent(activity, GetDistanceService.class));
                        AppContext.getSpeechSynthesizer().destroy();
                        finish();
                    }
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void showError(String tag) {
        // Only these five tags react. showError shows the loading view and showMessage below hides
        // it, and all other tags are ignored.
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
     * 开始倒计时
     */
    private void startCountdown() {
        // take(21) keeps ticks 0 through 20, one per second starting one second after subscribing,
        // and the map turns them into 20 down to 0. doOnSubscribe sets "20S" and enables the
        // button before the first tick.
        Observable.interval(1, TimeUnit.SECONDS).take(20 + 1)//设置观察数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {//倒计时
                        return 20 - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())//事件发送线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {//开始被订阅隐藏光圈
                        inCar.setEnabled(true);
                        roundLightBarView.setVisibility(View.GONE);
                        inCar.setText("20S");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//事件接收线程
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The handle is kept so that resetInCarButton, a new offer or onDestroy
                        // can stop the countdown.
                        MainActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {//按钮包含的倒计时

                        // The offer panel stays visible while the ticks arrive. Completion or an
                        // error hides it and returns to the listening look.
                        indentMainIncludeRela.setVisibility(View.VISIBLE);
                        inCar.setText(aLong + "S");
                    }

                    @Override
                    public void onError(Throwable throwable) {//倒计时出现异常
                        indentMainIncludeRela.setVisibility(View.GONE);

                        inCar.setEnabled(false);
                        inCar.setText("听单中");
                        roundLightBarView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {//倒计时完成
                        indentMainIncludeRela.setVisibility(View.GONE);
                        inCar.setEnabled(false);
                        inCar.setText("听单中");
                        roundLightBarView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 恢复in_car按钮的状态
     */
    private void resetInCarButton() {
        // Stops any countdown, then restores the listening look. It is used after grabbing,
        // ignoring, rejecting or a cancelled order.
        if (disposable != null) {
            disposable.dispose();
        }
        indentMainIncludeRela.setVisibility(View.GONE);
        inCar.setEnabled(false);
        roundLightBarView.setVisibility(View.VISIBLE);
        inCar.setText("听单中");
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each menu entry opens one screen. Returning true marks the selected item as chosen.
        switch (item.getItemId()) {
            case R.id.my_order:
                startActivity(new Intent(activity, RouteOrderActivity.class));
                break;
            case R.id.account_balance:
                startActivity(new Intent(activity, AccountBalanceActivity.class));
                break;
            case R.id.message:
                startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.system_set:
                startActivity(new Intent(activity, SetActivity.class));
                break;
            case R.id.idea_feedback:
                startActivity(new Intent(activity, IdeaFeedBackActivity.class));
                break;
        }
        return true;
    }

    //增加侧边布局的触发范围
    private void widenDrawerEdge(Activity activity, DrawerLayout drawerLayout, float marginTop) {
        // Missing arguments make this a no-op.
        if (null == activity || null == drawerLayout) {
            return;
        }
        try {
            // Reads the private left drag helper of DrawerLayout and its edge size by reflection.
            // If a field is absent or not accessible, the exception is caught and the default edge
            // stays.
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            // The new edge is the larger of the current edge and screen width times the factor.
            // With factor 1.0 on a 1080-pixel-wide screen, a swipe starting anywhere across the
            // width opens the drawer.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (point.x * marginTop)));
        } catch (NoSuchFieldException e) {
            // ignore
        } catch (IllegalArgumentException e) {
            // ignore
        } catch (IllegalAccessException e) {
            // ignore
        }
    }


    /**
     * Holds the activity only through a weak reference, so a registered receiver does not keep a
     * destroyed activity reachable.
     */
    public static class MybroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<MainActivity> activityRef;

        public MybroadcastReceiver(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.apple.netcar.driver.receiveOrder")) {
                // A new offer is passed on only when no offer panel is showing. An offer that
                // arrives during a countdown is dropped.
                if (activityRef.get().indentMainIncludeRela.getVisibility() == View.GONE) {//该上个订单完成才能接受下个订单
                    //消息类型：订单详情
                    String stringExtra = intent.getStringExtra("orderInfo");
                    Message message = Message.obtain();
                    // 103 and 104 are the two codes MessageHandler switches on, and the Bundle key
                    // must match the one it reads.
                    message.what = 103;//订单详情
                    Bundle bundle = new Bundle();
                    bundle.putString("orderInfo", stringExtra);
                    message.setData(bundle);
                    activityRef.get().handler.sendMessage(message);
                }
            }
            // A forced exit from the service resets the screen to off duty and shows the
            // other-device login dialog.
            if (action.equals("com.apple.netcar.driver.exited")) {
                activityRef.get().roundLightBarView.setVisibility(View.GONE);
                activityRef.get().inCar.setText("出车");
                activityRef.get().tdjcRe.setVisibility(View.GONE);
                activityRef.get().offCarRe.setVisibility(View.GONE);
                activityRef.get().inCar.setEnabled(true);
                NetworkService.getInstance().disconnect();
                activityRef.get().driverState.setCarInfo("0");
                //显示提示dialog
                activityRef.get().presenter.showOtherDeviceLoginDialog(activityRef.get().synthesizerListener);
            }
            if (action.equals("com.apple.netcar.driver.shouqian")) {
                //消息类型：收款
                String stringExtra = intent.getStringExtra("shouqian");
                Message message = Message.obtain();
                message.what = 104;//收款
                Bundle bundle = new Bundle();
                bundle.putString("shouqian", stringExtra);
                message.setData(bundle);
                activityRef.get().handler.sendMessage(message);
            }
            // A cancelled order is announced, the offer state reset, and the order list reloaded.
            if (action.equals("com.apple.netcar.driver.cancleOrder")) {
                AppContext.getSpeechSynthesizer().startSpeaking("乘客已取消订单", activityRef.get().synthesizerListener);
                activityRef.get().resetInCarButton();
                activityRef.get().presenter.loadSplashMainData(ApiRequestParams
                        .buildIntercityJoinTripParams(activityRef.get(), activityRef.get().userSession));
            }
        }
    }


    /**
     * Runs on the main thread and rebuilds objects from the JSON strings that the receiver
     * forwarded.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<MainActivity> activityRef;
        private Bundle bundle;

        public MessageHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            // A message that arrives after the activity has been collected is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 103://订单详情
                    bundle = msg.getData();
                    String orderInfo = bundle.getString("orderInfo");
                    // The lenient reader accepts loosely formed JSON. An empty or null string is
                    // skipped and leaves orderBean unchanged.
                    if (orderInfo != null && orderInfo.length() > 0) {
                        JsonReader reader = new JsonReader(new StringReader(orderInfo));
                        reader.setLenient(true);
                        activityRef.get().orderBean = activityRef.get().gson.fromJson(reader, new TypeToken<IntentOneBean>() {
                        }.getType());
                        if (activityRef.get().orderBean != null) {
                            // For paramType "2", a carBusn of 1 or 2 only reloads the list. Any
                            // other paramType stops a running countdown. In both cases the offer
                            // is then shown.
                            if (activityRef.get().orderBean.getParamType().equals("2")) {
                                if (activityRef.get().orderBean.getCarBusn() == 1 || activityRef.get().orderBean
                                        .getCarBusn() == 2) {
                                    //刷新主页
                                    activityRef.get().presenter.loadSplashMainData(ApiRequestParams.buildIntercityJoinTripParams
                                            (activityRef.get(), activityRef.get().userSession));
                                }
                            } else {//中断倒计时
                                if (activityRef.get().disposable != null) {
                                    activityRef.get().disposable.dispose();
                                }
                            }
                            //设置订单类型
                            if (activityRef.get().orderBean.getCarBusn() == 0) {
                                activityRef.get().intentMainDelete.setVisibility(View.VISIBLE);
                                activityRef.get().rejectBtn.setVisibility(View.GONE);
                            } else if (activityRef.get().orderBean.getCarBusn() == 2) {
                                activityRef.get().intentMainDelete.setVisibility(View.GONE);
                                activityRef.get().rejectBtn.setVisibility(View.VISIBLE);
                            }
                            //显示订单信息(UI)
                            activityRef.get().presenter.showOrderInfo(activityRef.get().tvDistance, activityRef.get()
                                            .priceLin,
                                    activityRef.get().priceTv, activityRef.get().beizhuTv,
                                    activityRef.get().commentLin, activityRef.get().itemOrderTime, activityRef.get()
                                            .tvHead,
                                    activityRef.get().presenter, Double.parseDouble(activityRef.get().driverState
                                            .getLatitude()),
                                    Double.parseDouble(activityRef.get().driverState.getLongitude()),
                                    activityRef.get().synthesizerListener,
                                    activityRef.get().indentMainStart,
                                    activityRef.get().indentMainEnd, activityRef.get().intentMainSmallmoney, activityRef
                                            .get().orderBean);
                        }
                    }
                    break;
                // The payment JSON must carry a loginMobile of at least 11 characters. Characters
                // 7 to 10 are spoken with spaces between them so they are read digit by digit:
                // "12345678901" is read as "8 9 0 1".
                case 104:
                    bundle = msg.getData();
                    String shouqian = bundle.getString("shouqian");
                    JsonReader reader = new JsonReader(new StringReader(shouqian));
                    reader.setLenient(true);
                    SQianBean sQianBean = activityRef.get().gson.fromJson(reader, SQianBean.class);
                    String loginMobile = sQianBean.getLoginMobile();
                    String wei = loginMobile.substring(7, 8);
                    String shi = loginMobile.substring(8, 9);
                    String ge = loginMobile.substring(9, 10);
                    String shiw = loginMobile.substring(10, 11);
                    double totalMoney = sQianBean.getTotalMoney();
                    AppContext.getSpeechSynthesizer().startSpeaking("收到来自尾号" + wei + " " + shi + " " + ge + " " + shiw + "乘客支付的车费" +
                            NumberFormatter.formatValue(totalMoney) + "元", activityRef.get().synthesizerListener);
                    activityRef.get().presenter.showPaymentReceivedDialog(activityRef.get().synthesizerListener,
                            sQianBean);
                    break;
            }
        }

    }

    /**
     * Assigned in initNavHeader from the bottom strip and handled as face_lin in onClick.
     */
    private LinearLayout faceLin;

    /**
     * 提示人脸识别注册
     */
    private void showFaceRegisterDialog() {
        // The dialog is made non-cancelable after show, so only its two buttons close it.
        // Confirming opens face enrolment with type "register".
        final LayoutDialog offDialog = new LayoutDialog(activity, R.style.BaseDialog, R.layout.service_phone_dialog);
        TextView cancelButton = (TextView) offDialog.findViewById(R.id.cancle_btn);
        TextView affirmButton = (TextView) offDialog.findViewById(R.id.affirm_btn);
        TextView tv_message = (TextView) offDialog.findViewById(R.id.message_tv);
        tv_message.setText("为了确保账户安全，系统已开通人脸识别认证，是否进行人脸录入？");
        affirmButton.setText("确定录入");
        cancelButton.setText("暂不录入");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offDialog.dismiss();
            }
        });
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offDialog.dismiss();
                startActivity(new Intent(activity, FaceLivenDiscernActivity.class).putExtra("type", "register"));
            }
        });
        offDialog.show();
        offDialog.setCancelable(false);
    }

    /**
     * 账户被锁，提示dialog
     */
    private void showBlockedDialog() {
        // Its single button closes the app: AppContext exit, the close broadcast, the network
        // disconnect, stopping two services, and finish.
        final LayoutDialog dialog = new LayoutDialog(activity, R.style.BaseDialog, R.layout.blocked_account_dialog);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppContext.getInstance().exit();
                //通知服务停止
                sendBroadcast(Utils.createCloseIntent());
                NetworkService.getInstance().disconnect();
                //退出程序后，将服务停止
                stopService(new Intent(activity, PushService.class));
                stopService(new Intent(activity, GetDistanceService.class));
                finish();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }

}
