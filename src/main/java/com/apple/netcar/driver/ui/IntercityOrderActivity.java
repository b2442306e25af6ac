/*
 * Shows a pull-to-refresh list of intercity orders and lets the driver take one. The presenter's
 * replies arrive in the two onResult overloads. The Object overload carries data for
 * getIntercityOrder and affirmOrderPeer, and the String overload carries failures and setting
 * problems; each case is told apart by flag. An RxBus subscription reloads the list when
 * update_intercity_order is posted, while taking an order or leaving the screen posts tags back on
 * the same bus. The type intent extra decides whether a taken order is forwarded to the flow
 * screen.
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
import com.apple.netcar.driver.adapter.IntercityOrderAdapter;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.IntercityBean;
import com.apple.netcar.driver.mvp.model.IntercityOrderInfo;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import rx.functions.Action1;

public class IntercityOrderActivity extends BaseActivity implements Callbacks.ResultCallback {
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_info)
    MaterialRefreshLayout refreshInfo;

    private IntercityOrderAdapter orderAdapter;

    private AppPrefs userSession;
    /**
     * The page sent with each list request. A refresh resets it to initialPage, and nothing in
     * this class advances it, so every request asks for page 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int initialPage = 1;

    /**
     * Cleared on pull-to-refresh so that showError and showMessage stop toggling the loading
     * overlay. It is never set back to true, so this lasts for the rest of the activity's life.
     */
    private boolean canUpdate = true;

    private DriverPrefs settings;
    /**
     * The adapter position of the last tapped order, used to remove that row once the take
     * succeeds.
     */
    private int selectedPosition = 0;

    /**
     * The value of the intent's type extra. onAffirm and the affirmOrderPeer reply both call
     * equals on it, so the extra must be present.
     */
    private String orderType;

    public DriverOrderPresenter presenter;

    /**
     * Holds the bus subscription so onDestroy can end it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.intercity_order_activity;
    }

    @Override
    protected void initEvents() {
        // Events with any other tag are ignored. An error reaching the second action is dropped,
        // and in RxJava an error also ends the subscription.
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class).subscribe(new Action1() {
            @Override
            public void call(Object object) {
                handleEvent((TaggedValue) object);
            }

            private void handleEvent(TaggedValue taggedValue) {
                if (taggedValue.tag.equals("update_intercity_order")) {
                    loadOrders(true);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object object) {
                handleError((Throwable) object);
            }

            private void handleError(Throwable throwable) {
            }
        }));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("城际订单");

        orderType = getIntent().getStringExtra("type");

        userSession = AppContext.getInstance().getDriverInfo();
        settings = AppContext.getInstance().getTripStats();

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        orderAdapter = new IntercityOrderAdapter(activity);
        recyclerview.setAdapter(orderAdapter);

        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts from initialPage and reloads with isRefresh true, so
                // the adapter's data is replaced rather than appended.
                currentPage = initialPage;
                canUpdate = false;
                loadOrders(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more requests no data. It only closes the footer indicator after the 500 ms
                // delay.
                finishRefreshing(false);
            }
        });

        loadOrders(true);

        orderAdapter.setAffirmListener(new IntercityOrderAdapter.AffirmListener() {
            @Override
            public void onAffirm(int position, IntercityBean intercityBean) {
                selectedPosition = position;
                // When opened from the flow screen, a charter order (orderType 0) is refused by
                // voice and not taken. Any other order, or any order when the screen is opened
                // from elsewhere, goes to affirmPeerOrder.
                if (orderType.equals("from_intercity_order_flow_activity")) {
                    if (intercityBean.getOrderType() == 0) {
                        AppContext.getSpeechSynthesizer().startSpeaking("该订单为包车订单，不拼车", synthesizerListener);
                    } else {
                        loadOrderDetail(intercityBean.getOrderId());
                    }
                } else {
                    loadOrderDetail(intercityBean.getOrderId());
                }
            }
        });
    }

    private void loadOrders(boolean isRefresh) {
        // Replaces the inherited params map with one built from the driver, the context and the
        // current page. onResult later gets an isRefresh flag that chooses between replacing and
        // appending the list.
        params = ApiRequestParams.buildInterCityOrderListParams(userSession, activity, currentPage);
        presenter.loadIntercityOrder(params, isRefresh);
    }

    private void loadOrderDetail(String orderId) {
        params = ApiRequestParams.buildInterCityOrdersParams(userSession, activity, orderId, settings);
        presenter.affirmPeerOrder(params);
    }

    private void finishRefreshing(final boolean isRefresh) {
        // Handler() binds to the calling thread's looper. The 500 ms delay keeps the indicator
        // visible briefly before it closes.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isRefresh) {
                    refreshInfo.finishRefresh();
                } else {
                    refreshInfo.finishRefreshLoadMore();
                }
            }
        }, 500);
    }

    private void updateList(boolean isRefresh, List<IntercityBean> orders) {
        // Skips the update if a list reply arrives before initData has created the adapter.
        if (orderAdapter == null) return;
        if (isRefresh) {
            orderAdapter.setData(orders);
        } else {
            orderAdapter.appendData(orders);
        }
    }

    @Override
    public void onResult(Object object, String flag, boolean isRefresh) {
        if (flag.equals("getIntercityOrder")) {
            List<IntercityBean> orders = (List<IntercityBean>) object;
            // A null or empty page clears the whole list and shows the empty hint, even on
            // load-more. For example, a reply of 0 orders shows ic_empty_zhihu with the no-data
            // text.
            if (orders != null && orders.size() > 0) {
                updateList(isRefresh, orders);
                linHint.setVisibility(View.GONE);
            } else {
                orderAdapter.clear();
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            }

            // Closes the refresh indicator when isRefresh is true and the load-more indicator
            // otherwise.
            finishRefreshing(isRefresh);
        }

        if (flag.equals("affirmOrderPeer")) {
            // The success prompt is spoken as soon as the flag matches, before the returned order
            // is checked for null.
            AppContext.getSpeechSynthesizer().startSpeaking("抢单成功", synthesizerListener);
            IntercityOrderInfo orderInfo = (IntercityOrderInfo) object;
            if (orderInfo != null) {
                // From the flow screen, the taken order is posted under update_intecity_order
                // before the screen closes; from elsewhere the screen just closes.
                if (orderType.equals("from_intercity_order_flow_activity")) {
                    TaggedValue<IntercityOrderInfo> taggedValue = new TaggedValue<>();
                    taggedValue.value = orderInfo;
                    taggedValue.tag = "update_intecity_order";
                    RxBus.getInstance().post(taggedValue);
                    finish();
                } else {
                    finish();
                }
                // finish() only schedules closing, so this removal still runs on the adapter.
                orderAdapter.removeOrder(selectedPosition);
            }
        }
    }

    /**
     * Kept so the negative button can dismiss it. Each showSettingDialog call replaces the
     * reference.
     */
    private AlertDialog dialog;

    @Override
    public void onResult(String message, String flag, boolean isRefresh) {
        // A failed load clears the list and shows the error image, unlike an empty result, which
        // uses the empty image.
        if (flag.equals("getIntercityOrder")) {
            orderAdapter.clear();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");

            finishRefreshing(isRefresh);
        }

        if (flag.equals("affirmOrderPeer_0009")) {
            AppContext.getSpeechSynthesizer().startSpeaking("订单已被抢", synthesizerListener);
        }

        if (flag.equals("affirmOrderPeer")) {
            AppContext.getSpeechSynthesizer().startSpeaking("抢单失败", synthesizerListener);
        }

        // Both setting flags show the same error hint as a load failure, then offer to open the
        // order-taking settings screen.
        if (flag.equals("getIntercityOrder_no_set_cj")) {
            orderAdapter.clear();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");

            finishRefreshing(isRefresh);
            showSettingDialog("你已经关闭了城际订单，是否跳转到【接单设置】页面进行设置");
        }

        if (flag.equals("getIntercityOrder_no_set_cjlx")) {
            orderAdapter.clear();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");

            finishRefreshing(isRefresh);
            showSettingDialog("你未设置城际路线，是否跳转到【接单设置】页面进行设置");
        }
    }

    private void showSettingDialog(String text) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(text)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntercityOrderActivity.this.dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(activity, OrderReceivingSetActivity1.class));
                    }
                })
                .show();
        // Set after show(), so the back key and outside taps cannot close the dialog and only its
        // two buttons can.
        dialog.setCancelable(false);
    }

    @Override
    public void showError(String message) {
        if (canUpdate)
            showLoading();
    }

    @Override
    public void showMessage(String message) {
        if (canUpdate)
            hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so no reload runs after destruction, then tells the
        // synthesizer listener that speaking has paused.
        if (!subscriptions.isUnsubscribed()) subscriptions.unsubscribe();
        synthesizerListener.onSpeakPaused();
    }

    @Override
    public void onBackPressed() {
        TaggedValue<String> taggedValue = new TaggedValue<>();
        taggedValue.tag = "splash_intecity_order";
        RxBus.getInstance().post(taggedValue);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key with the same post and finish as onBackPressed, and returns true
        // so the default handling does not also run. Other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TaggedValue<String> taggedValue = new TaggedValue<>();
            taggedValue.tag = "splash_intecity_order";
            RxBus.getInstance().post(taggedValue);
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
