/*
 * Shows a driver's order history in two tabs, real-time and reserved, with pull-to-refresh and
 * paged load-more, and starts payment for a tapped order. Every list request goes through
 * loadOrders, which builds and signs the shared params map and calls the presenter. Results come
 * back through the two onResult overloads, keyed by method name; they fill the adapter and stop
 * the refresh spinner. The paging state (pageNo, totalPage) and the tab flag realTimeTab are
 * shared by the refresh listener, the tab clicks and the bus events. Payment starts from an
 * item_click bus event or a pay_type result, and both use the order kept in selectedOrder.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.RouteOrderAdapter;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.OrderInfoBean;
import com.apple.netcar.driver.mvp.model.PayBean;
import com.apple.netcar.driver.mvp.model.WeChatInfoBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks.ResultCallback;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.apple.netcar.driver.wxapi.WXPayEntryActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class RouteOrderActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    public DriverOrderPresenter presenter;

    @BindView(R.id.rb_toolbar_1)
    RadioButton rbToolbar1;
    @BindView(R.id.rb_toolbar_2)
    RadioButton rbToolbar2;
    @BindView(R.id.toolbar_segmentedGroup)
    SegmentedGroup toolbarSegmentedGroup;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_info)
    MaterialRefreshLayout refreshInfo;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;

    private AppPrefs session;
    private DriverPrefs carStatus;
    /**
     * The 1-based page to request. Load-more increments it only while it is below totalPage, and
     * every fresh load resets it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Both start true and are only ever set to false, by a pull-refresh or load-more on that tab.
     * While true, showError and showMessage toggle the loading indicator for that tab's list
     * request.
     */
    private boolean loadRealTime = true;
    private boolean loadSubscribe = true;
    /**
     * Taken from the last non-empty list response; a response with total 0 leaves it unchanged.
     */
    private int totalPage = 1;
    private OrderInfoBean orderInfo;
    private RouteOrderAdapter adapter;
    private List<OrderInfoBean.ResultBean> orderList;
    /**
     * Picks the order kind for refresh and load-more ("0" real-time, "1" reserved) and is passed
     * to the adapter with each page.
     */
    private boolean realTimeTab = true;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private OrderInfoBean.ResultBean selectedOrder;
    /**
     * Set by a pay_type result and later passed to the QR dialog. The loadOrders parameter of the
     * same name shadows it, so list requests never change it.
     */
    private String payType = "0";


    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(null);
        session = AppContext.getInstance().getDriverInfo();
        carStatus = AppContext.getInstance().getTripStats();

        rbToolbar1.setOnClickListener(this);
        rbToolbar2.setOnClickListener(this);

        rbToolbar1.setText("实时订单");
        rbToolbar2.setText("预约订单");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new RouteOrderAdapter(activity);
        recyclerview.setAdapter(adapter);

        // Mirrors the initial real-time tab in session, because the update_order handler picks the
        // list to reload from session and not from realTimeTab.
        session.setRealTime(true);
        // The second argument of loadOrders is true for a fresh first page and false for
        // load-more; showOrders and finishRefreshDelayed read it that way.
        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;

                if (realTimeTab) {
                    loadRealTime = false;
                    loadOrders("0", true);
                } else {
                    loadSubscribe = false;
                    loadOrders("1", true);
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                // Example: with totalPage 3 and pageNo 3 no request is sent and only the load-more
                // spinner stops; with pageNo 2 it asks for page 3 and appends it.
                if (pageNo < totalPage) {
                    pageNo++;

                    if (realTimeTab) {
                        loadRealTime = false;
                        loadOrders("0", false);
                    } else {
                        loadSubscribe = false;
                        loadOrders("1", false);
                    }

                } else {

                    finishRefreshDelayed(false);
                }
            }
        });

        loadOrders("0", true);
    }

    /**
     * Switching tabs clears the rows at once, records the tab in session for the update_order
     * handler, and loads page 1 of the chosen kind; totalPage keeps its old value until that
     * response arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rb_toolbar_1:

                pageNo = 1;
                realTimeTab = true;
                adapter.clearOrders();
                session.setRealTime(true);
                loadOrders("0", true);
                break;

            case R.id.rb_toolbar_2:

                pageNo = 1;
                realTimeTab = false;
                adapter.clearOrders();
                session.setRealTime(false);
                loadOrders("1", true);
                break;
        }
    }

    /**
     * Success path for presenter calls, dispatched on the method name. The result is cast to the
     * type that call returns: OrderInfoBean, PayBean, WeChatInfoBean or a String pay type.
     */
    @Override
    public void onResult(Object result, String method, boolean isLoadMore) {

        if (method.equals("splash_pay_type")) {
            if (realTimeTab) {

                pageNo = 1;
                adapter.setMode("0");
                loadOrders("0", true);

            } else {

                adapter.setMode("1");
                pageNo = 1;
                loadOrders("1", true);
            }
        }

        if (method.equals("getQRCodeUrl")) {

            PayBean payBean = (PayBean) result;
            if (payBean != null && payBean.getCodeurl() != null) {
                presenter.showPayQrDialog(activity, payBean.getCodeurl(), payType);
            }
        }

        // The chosen pay type decides the request. "2" asks for WeChat payment data, answered
        // under getWeChatInfo. Any other value asks for a QR code URL, with flag "4" when carBusn
        // is 2 and "0" otherwise, answered under getQRCodeUrl. Nothing is sent if no order has
        // been tapped yet.
        if (method.equals("pay_type")) {
            payType = (String) result;

            if (selectedOrder != null) {

                if (payType.equals("2")) {
                    presenter.getWeChatInfoForFlow(ApiRequestParams.buildDriverWxPayParams(activity, selectedOrder.getOrderId(), "" + selectedOrder.getTripMoney()));
                } else {

                    if (selectedOrder.getCarBusn() == 2) {
                        presenter.requestQrCodeWithFlag(ApiRequestParams.buildQrPayParams("4", activity, session, payType, selectedOrder.getOrderId(), NumberFormatter.formatValue(selectedOrder.getTripMoney())));
                    } else {
                        presenter.requestQrCodeWithFlag(ApiRequestParams.buildQrPayParams("0", activity, session, payType, selectedOrder.getOrderId(), NumberFormatter.formatValue(selectedOrder.getTripMoney())));
                    }
                }
            }
        }

        if (method.equals("getRealTimeOrderInfo")) {
            orderInfo = (OrderInfoBean) result;

            if (orderInfo != null) {

                // A total of 0 clears the list and shows the empty hint. Otherwise totalPage is
                // refreshed and the page is replaced or appended according to isLoadMore; a null
                // result list leaves the rows as they are. The spinner is stopped either way.
                if (orderInfo.getTotal() == 0) {
                    adapter.clearOrders();
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");

                } else {
                    totalPage = orderInfo.getTotalPage();
                    orderList = orderInfo.getResult();

                    if (orderList != null) {
                        linHint.setVisibility(View.GONE);
                        showOrders(isLoadMore, orderList);
                    }
                }
            }

            finishRefreshDelayed(isLoadMore);
        }

        // Handled the same way as the real-time response, for the reserved tab.
        if (method.equals("getSubscribeOrderInfo")) {
            orderInfo = (OrderInfoBean) result;

            if (orderInfo != null) {

                if (orderInfo.getTotal() == 0) {
                    adapter.clearOrders();
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");

                } else {
                    totalPage = orderInfo.getTotalPage();
                    orderList = orderInfo.getResult();

                    if (orderList != null) {
                        linHint.setVisibility(View.GONE);
                        showOrders(isLoadMore, orderList);
                    }
                }
            }

            finishRefreshDelayed(isLoadMore);
        }

        // Opens the WeChat pay screen with the payment data plus the tapped order's id and amount
        // as strings.
        if (method.equals("getWeChatInfo")) {
            WeChatInfoBean wxBean = (WeChatInfoBean) result;
            if (wxBean != null && selectedOrder != null) {
                startActivity(new Intent(activity, WXPayEntryActivity.class)
                        .putExtra("WeChatInfoBean", wxBean)
                        .putExtra("orderId", selectedOrder.getOrderId())
                        .putExtra("orderPrice", "" + selectedOrder.getTripMoney()));
            }
        }
    }

    /**
     * Failure path for the same calls, with the message text as the result. Payment failures are
     * toasted, and list failures show the error hint.
     */
    @Override
    public void onResult(String result, String method, boolean isLoadMore) {

        if (method.equals("getWeChatInfo")) {
            showToast(activity, result);
        }

        if (method.equals("getQRCodeUrl")) {
            showToast(activity, result);
        }

        if (method.equals("getRealTimeOrderInfo")) {

            // A failure clears every page already loaded, so a failed load-more also empties the
            // list. With no rows left, the next load-more starts again from page 1.
            adapter.clearOrders();
            pageNo = 0;
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
            finishRefreshDelayed(isLoadMore);
        }

        if (method.equals("getSubscribeOrderInfo")) {

            adapter.clearOrders();
            pageNo = 0;
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
            finishRefreshDelayed(isLoadMore);
        }
    }

    // 发起获取订单
    private void loadOrders(String payType, boolean isLoadMore) {

        // Clearing first drops the keys left by any earlier request. The signature is computed
        // over every key put before it, so a key added after the sign line would not be covered.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("tokenId", session.getAccessToken());


        params.put("driverId", session.getDrvId());
        params.put("icu", session.getIcu() + "");
        params.put("carId", session.getCarId());


        params.put("method", "order.getHistoryTrip");
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        params.put("orderPrescptType", payType);

        String sign = SignatureUtils.sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);

        // The order kind also sets the adapter mode and picks the presenter call, which decides
        // the method name the result comes back under.
        if (payType.equals("0")) {

            adapter.setMode("0");
            presenter.getRealTimeOrderInfo(params, isLoadMore);

        } else {

            adapter.setMode("1");
            presenter.getSubscribeOrderInfo(params, isLoadMore);
        }
    }

    /**
     * Stops the spinner after 500 ms through a Handler on the calling thread's Looper. true (a
     * fresh load) ends the pull-refresh, and false ends load-more.
     */
    private void finishRefreshDelayed(boolean isLoadMore) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLoadMore) {
                    refreshInfo.finishRefresh();
                } else {
                    refreshInfo.finishRefreshLoadMore();
                }
            }
        }, 500);
    }

    /**
     * true replaces the adapter's rows with this page and false appends it; the current tab flag
     * is passed along either way.
     */
    private void showOrders(boolean isLoadMore, List<OrderInfoBean.ResultBean> orderList) {

        if (adapter == null) return;

        if (isLoadMore) {
            adapter.setOrders(orderList, realTimeTab);
        } else {
            adapter.addOrders(orderList, realTimeTab);
        }
    }

    /**
     * Turns the loading indicator on for a request tag. The two list tags count only while their
     * load flag is still true, so after the first user refresh on a tab, its list requests no
     * longer show the indicator here.
     */
    @Override
    public void showError(String tag) {
        if (loadRealTime && tag.equals("getRealTimeOrderInfo")) {
            showLoading();
        }

        if (loadSubscribe && tag.equals("getSubscribeOrderInfo")) {
            showLoading();
        }

        if (tag.equals("getQRCodeUrl")) {
            showLoading();
        }

        if (tag.equals("getWeChatInfo")) {
            showLoading();
        }
    }

    /**
     * Hides the indicator for the same tags and under the same conditions.
     */
    @Override
    public void showMessage(String tag) {
        if (loadRealTime && tag.equals("getRealTimeOrderInfo")) {
            hideLoading();
        }

        if (loadSubscribe && tag.equals("getSubscribeOrderInfo")) {
            hideLoading();
        }

        if (tag.equals("getQRCodeUrl")) {
            hideLoading();
        }

        if (tag.equals("getWeChatInfo")) {
            hideLoading();
        }
    }

    /**
     * Builds the dependency-injection component from the app component and a PresenterModule given
     * this activity and its context, then injects into this activity.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {

        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    /**
     * update_order reloads page 1 of the tab stored in session. item_click keeps the tapped order.
     * If carStatus reports "1", it requests WeChat payment data only for an order with trip status
     * 2, pay status 0 and driver type "0"; if not, it shows a toast instead.
     */
    @Override
    protected void initEvents() {

        subscriptions
                .add(RxBus.getInstance().toObservable(TaggedValue.class).subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {

                        TaggedValue taggedValue = (TaggedValue) obj;

                        if (taggedValue.tag.equals("update_order")) {

                            if (session.isRealTime()) {

                                pageNo = 1;
                                adapter.setMode("0");
                                loadOrders("0", true);

                            } else {

                                adapter.setMode("1");
                                pageNo = 1;
                                loadOrders("1", true);
                            }
                        } else if (taggedValue.tag.equals("item_click")) {

                            // Stored before the checks so that later pay_type and getWeChatInfo
                            // results act on this order.
                            selectedOrder = (OrderInfoBean.ResultBean) taggedValue.value;

                            if (carStatus.getCarInfo().equals("1")) {

                                if (selectedOrder.getTripStatus() == 2 && selectedOrder.getPayStatus() == 0 && session.getDrvType().equals("0")) {
                                    presenter.getWeChatInfoForFlow(ApiRequestParams.buildDriverWxPayParams(activity, selectedOrder.getOrderId(), "" + selectedOrder.getTripMoney()));
                                }

                            } else {
                                showToast(activity, "请先出车");
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {

                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.route_order_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Cancels the bus subscription so events after destruction no longer reach this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
