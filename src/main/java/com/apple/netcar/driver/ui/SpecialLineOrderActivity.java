/*
 * Builds the order list screen and drives it from presenter callbacks. initData wires the
 * RecyclerView, adapter, pull-to-refresh listener and row click listener, then requests the first
 * page. Each row tap stores the row index and order id in fields before a request goes out,
 * because the later result callbacks read them back. Results are routed by tag to replace or
 * extend the adapter's rows, drop a single row, or switch the hint panel between its empty and
 * error images. A timer callback trims per-order countdowns, and leaving with back posts a bus
 * event before closing.
 */
package com.apple.netcar.driver.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.SpecialLineOrderAdapter;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean;
import com.apple.netcar.driver.mvp.model.SpecialOrderInfo;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists dedicated-line orders and lets the driver accept or reject each one. Every network result
 * comes back through one of the onResult overloads, chosen by its tag string.
 */
public class SpecialLineOrderActivity extends BaseActivity implements Callbacks.ResultCallback {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initData; the click listener, the list loads and the timer callback all go
     * through it.
     */
    private SpecialLineOrderAdapter adapter;

    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;
    @BindView(R.id.refresh_info)
    MaterialRefreshLayout refreshInfo;

    /**
     * Page number sent with every list request. Pull-to-refresh resets it to initialPage, and
     * nothing in this class advances it, so every request shown asks for page 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int initialPage = 1;
    /**
     * Starts true and becomes false after the first pull-to-refresh; showError and showMessage
     * only act while it is still true.
     */
    private boolean firstLoad = true;
    private AlertDialog dialog;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private DriverPrefs sessionStore;
    private AppPrefs userSettings;
    /**
     * The intent's "type" extra; after a successful accept it decides whether the accepted order
     * is also posted on the RxBus.
     */
    private String entryType;
    /**
     * Id of the row last tapped for accept or reject; it is read again when the rejection is sent
     * from onResult or from the confirm dialog.
     */
    private String currentOrderId;
    /**
     * Rows of the latest successful list load; the reject and already-taken paths remove from this
     * list by index and test its size to decide on the empty hint.
     */
    private List<SpecialLineOrderBean.ResultBean> orders;
    private com.dyhdyh.support.countdowntimer.a_2 countDownTimer;


    @Inject
    public DriverOrderPresenter presenter;


    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.intercity_order_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("专线订单");
        userSettings = AppContext.getInstance().getDriverInfo();
        entryType = getIntent().getStringExtra("type");
        sessionStore = AppContext.getInstance().getTripStats();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new SpecialLineOrderAdapter(activity);
        recyclerview.setAdapter(adapter);
        // Pull-to-refresh reloads page one and replaces the rows; load-more fetches nothing and
        // only closes its indicator after the delay.
        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新操作写在这里
                pageIndex = initialPage;
                firstLoad = false;
                loadSpecialLineOrders(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                finishRefreshing(false);
            }
        });
        // The first load passes retry true, so its rows replace the adapter's contents.
        loadSpecialLineOrders(true);
        adapter.setClickListener(new SpecialLineOrderAdapter.SpecialLineOrderClickListener() {
            @Override
            public void onAffirm(int position, SpecialLineOrderBean.ResultBean bean) {
                // Index and id are stored before the request because the accept result handler
                // removes the row at selectedPosition.
                selectedPosition = position;
                currentOrderId = bean.getOrderId();
                requestOrderDetail(currentOrderId);
            }

            @Override
            public void onReject(int position, SpecialLineOrderBean.ResultBean bean) {
                selectedPosition = position;
                currentOrderId = bean.getOrderId();
                // Cancel reasons are fetched once: later rejections reuse the cached list and open
                // the dialog directly, while a null or empty list triggers the fetch, whose result
                // handler opens the dialog.
                if (cancelReasons != null && cancelReasons.size() > 0){
                    presenter.showRejectOrderDialog(activity,cancelReasons);
                }else {
                    presenter.loadCancelOrderTypesToOrderView(ApiRequestParams.buildLabelParams(activity, userSettings));
                }
            }
        });

        countDownTimer = new com.dyhdyh.support.countdowntimer.a_2(5*60*1000, 1000);
        // Only the a(long) callback does work; the no-argument a() is left empty.
        countDownTimer.a(new com.dyhdyh.support.countdowntimer.b_2() {
            @Override
            public void a(long millisUntilFinished) {
                // Each call lowers every order's countdown by one. An order whose countdown
                // reaches 0 or below is dropped.
                Iterator<SpecialLineOrderBean.ResultBean> iterator = adapter.getOrders().iterator();
                while (iterator.hasNext()){
                    SpecialLineOrderBean.ResultBean order = iterator.next();
                    int countdown = order.getCountdown() - 1;
                    // Example: a countdown of 1 becomes 0 and the row is removed; a countdown of 3
                    // is stored as 2 and the row is kept.
                    if (countdown <= 0){
                        iterator.remove();
                    }else {
                        order.setCountdown(countdown);
                    }
                }
                // The hint is decided from the orders field set by the last load, not from the
                // adapter rows trimmed above.
                if (orders == null || orders.size() == 0){
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                }
                // One full redraw after the loop shows both the new countdown values and the
                // removed rows.
                adapter.notifyDataSetChanged();

            }
            @Override
            public void a() {

            }
        });
    }

    private void loadSpecialLineOrders(boolean retry) {
        // pageIndex is read at call time, so a refresh must reset it before calling this.
        params = ApiRequestParams.buildDedicatedOrderListParams(userSettings,activity,pageIndex);
        presenter.getSpecialLineOrder(params,retry);
    }

    private void requestOrderDetail(String orderId) {
        params = ApiRequestParams.buildDedicatedOrdersParams(userSettings, activity, orderId,sessionStore);
        presenter.affirmSpecialLineOrder(params);
    }


    @Override
    protected void initEvents() {

    }

    private void submitRejectOrder(String orderId,String memo) {
        params = ApiRequestParams.buildRejectDedicatedOrderParams(userSettings, activity, orderId,memo);
        presenter.rejectSpecialLineOrder(params);
    }

    /**
     * The dialog title is fixed here; the title argument is only the positive button's label. Type
     * "0" opens the order-receiving settings screen, and any other type sends the rejection with
     * an empty memo.
     */
    private void showConfirmDialog(String hints, String type, String title) {
        dialog = new AlertDialog.Builder(activity).setTitle("提示")//设置对话框标题
                .setMessage(hints)//设置显示的内容
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpecialLineOrderActivity.this.dialog.dismiss();
                    }
                }).setPositiveButton(title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        if (type.equals("0"))
                            startActivity(new Intent(activity, OrderReceivingSetActivity1.class));
                        else
                            submitRejectOrder(currentOrderId,"");
                    }

                }).show();
        // Made non-cancelable after show, so back presses and outside taps do not close it; only
        // its two buttons do.
        dialog.setCancelable(false);
    }


    /**
     * Tag 接口回调
     */

    @Override
    public void showError(String message) {
        if (firstLoad)
            showLoading();
    }

    @Override
    public void showMessage(String message) {
        if (firstLoad)
            hideLoading();
    }

    private void finishRefreshing(boolean retry) {
        // The 500 ms delay keeps the indicator visible briefly. retry true closes pull-to-refresh
        // and false closes load-more, so callers must pass the flag that matches the gesture.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (retry) {
                    refreshInfo.finishRefresh();
                } else {
                    refreshInfo.finishRefreshLoadMore();
                }
            }
        }, 500);
    }

    /**
     * 成功的回调
     *
     * @param data
     * @param tag
     * @param retry
     */
    @Override
    public void onResult(Object data, String tag, boolean retry) {
        // The String payload under this tag becomes the rejection memo for the order stored in
        // currentOrderId.
        if (tag.equals("reject_order_")){
            String reason = (String) data;
            submitRejectOrder(currentOrderId,reason);
        }

        if (tag.equals("getSpecialLineOrder")) {
            SpecialLineOrderBean result = (SpecialLineOrderBean) data;
            orders = result.getResult();
            // A non-empty result replaces or appends rows according to retry and hides the hint; a
            // null or empty list clears the adapter and shows the empty image.
            if (orders != null && orders.size() > 0) {
                updateOrderList(retry, orders);
                countDownTimer.a();
                linHint.setVisibility(View.GONE);
            }else {
                adapter.clearOrders();
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            }
            finishRefreshing(retry);
        }

        if (tag.equals("rejectSpecialLineOrder")) {
            // remove(int) removes by index, which is the row tapped before the rejection was sent;
            // the adapter is then redrawn in full.
            orders.remove(selectedPosition);
            adapter.notifyDataSetChanged();

            if (this.orders.size() == 0){
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            }
        }

        if (tag.equals("affirmSpecialLineOrder")) {
            AppContext.getSpeechSynthesizer().startSpeaking("抢单成功", synthesizerListener);
            SpecialOrderInfo specialOrderInfo = (SpecialOrderInfo) data;
            if (specialOrderInfo != null) {
                // Only when the screen was opened from the order flow screen is the accepted order
                // handed back over the RxBus under "update_special_line_order"; both branches
                // close this screen.
                if (entryType.equals("from_special_line_order_flow_activity")){
                    TaggedValue taggedValue = new TaggedValue();
                    taggedValue.value = specialOrderInfo;
                    taggedValue.tag = "update_special_line_order";
                    RxBus.getInstance().post(taggedValue);
                    finish();
                }else {
                    finish();
                }
                // finish() only schedules closing, so this removal still runs afterwards.
                adapter.removeOrder(selectedPosition);
            }
        }

        if (tag.equals("getCancleOrderTypeInfo")) {
            if (tag.equals("getCancleOrderTypeInfo")) {
                cancelReasons = (List<String>) data;
                if (cancelReasons != null && cancelReasons.size() > 0){
                    presenter.showRejectOrderDialog(activity,cancelReasons);
                }else {
                    showToast(activity,"请检查网络连接");
                }
            }
        }
    }

    private List<String> cancelReasons;
    /**
     * Starts at 0; it is set on each accept or reject tap and read by the result handlers that
     * drop a row.
     */
    private int selectedPosition = 0;


    @Override
    public void onResult(String message, String tag, boolean retry) {
        // A plain load failure clears the rows and shows the error image instead of the empty one.
        if (tag.equals("getSpecialLineOrder")) {
            adapter.clearOrders();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
            finishRefreshing(retry);
        }

        if (tag.equals("rejectSpecialLineOrder")) {
            showToast(activity, message);
        }


        // This tag marks an accept refused because the order was already taken; the row is dropped
        // the same way as after a successful rejection.
        if (tag.equals("affirmSpecialLineOrder_0009")) {
            AppContext.getSpeechSynthesizer().startSpeaking("订单已被抢", synthesizerListener);
            orders.remove(selectedPosition);
            adapter.notifyDataSetChanged();

            if (this.orders.size() == 0){
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            }
        }


        if (tag.equals("affirmSpecialLineOrder")) {
            AppContext.getSpeechSynthesizer().startSpeaking("抢单失败", synthesizerListener);
        }

        // Shows the load error and also opens the confirm dialog with type "0", whose positive
        // button opens the receiving settings screen.
        if (tag.equals("getSpecialLineOrder_0009")) {
            adapter.clearOrders();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
            finishRefreshing(retry);

            showConfirmDialog("你已经关闭了专线，是否跳转到【接单设置】页面进行设置","0","设置");
        }

        // This tag is handled as an empty list rather than an error, with the same image and text
        // as a successful load that has no rows.
        if (tag.equals("getSpecialLineOrder_0008")) {
            adapter.clearOrders();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
            errorText.setText("暂无数据...");
            finishRefreshing(retry);
        }

        if (tag.equals("getCancleOrderTypeInfo")){
            showToast(activity,message);
        }

    }

    /**
     * retry true replaces the adapter's rows with this page; false appends them.
     */
    private void updateOrderList(boolean retry, List<SpecialLineOrderBean.ResultBean> orders) {
        if (adapter == null) return;
        if (retry) {
            adapter.setOrders(orders);
        } else {
            adapter.addOrders(orders);
        }
    }


    @Override
    public void onBackPressed() {
        // Posts "splash_special_line_order" before closing; onKeyDown below does the same for the
        // back key.
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.tag = "splash_special_line_order";
        RxBus.getInstance().post(taggedValue);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.tag = "splash_special_line_order";
            RxBus.getInstance().post(taggedValue);
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five @BindView fields through the generated
        // SpecialLineOrderActivity$$ViewBinder; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        countDownTimer.c();
    }

    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.b();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.d();
    }
}
