/*
 * Lists the driver's withdrawal requests page by page, with pull-to-refresh and load-more.
 * requestPage sends a signed request for page pageNo through the injected presenter, and the
 * presenter answers through one of the two onResult overloads. The first overload replaces or
 * appends rows and updates totalPage; the second clears everything and shows an error hint.
 * pageNo, totalPage and showStatus are shared between the refresh listener and these callbacks,
 * and both onResult paths end with finishRefreshing, which closes the matching refresh indicator.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.apple.netcar.driver.adapter.WithdrawCashDetailAdapter;
import com.apple.netcar.driver.mvp.model.WithdrawCashDetailBean;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

public class WithdrawCashDetailActivity extends BaseActivity implements Callbacks.ResultCallback {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refresh_info)
    MaterialRefreshLayout refreshInfo;

    @BindView(R.id.error_image)
    ImageView errorImage;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.lin_hint)
    LinearLayout linHint;

    @Inject
    public DriverOrderPresenter presenter;

    private WithdrawCashDetailAdapter adapter;
    private AppPrefs userInfo;
    private String token;
    /**
     * The 1-based page to request next. totalPage comes from the last successful reply and caps
     * load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    private List<WithdrawCashDetailBean.ResultBean> resultList;
    /**
     * True only until the first pull-to-refresh or load-more. While it is true, showError and
     * showMessage hide the loading and progress views of the first load.
     */
    private boolean showStatus = true;
    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("提现明细");
        userInfo= AppContext.getInstance().getDriverInfo();
        token=userInfo.getCasherNum();
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        recyclerview.addItemDecoration(divider);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new WithdrawCashDetailAdapter(activity);
        recyclerview.setAdapter(adapter);

        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                showStatus=false;
                requestPage(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                showStatus=false;
                // Load-more only advances while pages remain. With pageNo 2 and totalPage 3 it
                // requests page 3 and appends; at pageNo 3 it just closes the footer through
                // finishRefreshing(false).
                if (pageNo < totalPage) {
                    pageNo++;
                    requestPage(false);
                } else {
                    finishRefreshing(false);
                }
            }
        });

        requestPage(true);
    }

    private void requestPage(boolean isRefresh) {
        // params is cleared first so that keys from other requests are neither sent nor signed.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("drvId", userInfo.getDrvId());
        params.put("method", "driver.seletApplyCashStates");
        // pageNo and the fixed page size of 10 are sent as strings. The sign is computed below
        // before it is added, so it does not sign itself.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", 10 + "");

        // 生成签名
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        presenter.getWithdrawCashDetail(params, isRefresh);
    }

    @Override
    public void showError(String message) {
        if (showStatus) {
            hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (showStatus) {
            hideProgress();
        }
    }

    @Override
    public void onResult(Object o, String result, boolean bol) {
        WithdrawCashDetailBean bean = (WithdrawCashDetailBean) o;
        if (bean != null) {
            // A total of 0 means no withdrawals at all: the list is emptied and the empty hint
            // shown, while totalPage keeps its old value.
            if (bean.getTotal() == 0) {
                adapter.clear();
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            } else {
                totalPage = bean.getTotalPage();
                resultList = bean.getResult();

                // A null result list leaves the rows and hint as they were; only the indicator is
                // closed below.
                if (resultList != null) {
                    linHint.setVisibility(View.GONE);
                    fillList(bol, resultList);
                }
            }
        }
        finishRefreshing(bol);
    }

    @Override
    public void onResult(String message, String resultCode, boolean bol) {
        // Any failure clears the whole list, including pages loaded earlier. With no rows left,
        // the next load-more starts again from page 1.
        adapter.clear();
        pageNo = 0;
        linHint.setVisibility(View.VISIBLE);
        errorImage.setImageResource(R.mipmap.ic_error_zhihu);
        errorText.setText("加载失败，请稍后重试");
        finishRefreshing(bol);
    }

    private void finishRefreshing(final boolean isRefresh) {
        // The indicator is closed 500 ms later on the looper of the thread that called
        // finishRefreshing, rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    refreshInfo.finishRefresh();
                } else {
                    refreshInfo.finishRefreshLoadMore();
                }
            }
        }, 500);
    }

    private void fillList(boolean isRefresh, List<WithdrawCashDetailBean.ResultBean> dataList) {
        if (adapter == null) {
            return;
        }
        // setItems replaces the adapter's rows and addItems appends them, so a refresh starts the
        // list over and a load-more extends it.
        if (isRefresh) {
            adapter.setItems(dataList);
        } else {
            adapter.addItems(dataList);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.balance_obvious_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WithdrawCashDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a PresenterModule given this activity and injects it, which
        // fills presenter.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }
}
