/*
 * Starts one combined load of the balance and the first list page in initData, then reacts to
 * presenter callbacks. Balance results set the amounts that the withdraw tap reads. List results
 * replace or append rows and update the page count. Failures either show a toast or show the error
 * hint. pageIndex and totalPage are shared between the pull-to-refresh listener and the list
 * result handlers, and each list result or failure ends the spinner through stopRefresh, with the
 * refresh flag choosing whether the pull-down or the load-more animation ends.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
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

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.BalanceObviousAdapter;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.BalanceObviousBean;
import com.apple.netcar.driver.mvp.model.MyBalanceBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

/**
 * Balance screen: shows the total, gates withdrawal on the withdrawable and frozen amounts, and
 * lists account entries page by page. Presenter results arrive in the two onResult overloads, keyed
 * by the `what` string.
 */
public class AccountBalanceActivity extends BaseActivity implements View.OnClickListener, Callbacks.ResultCallback {
    @Inject
    public DriverOrderPresenter presenter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.my_bank)
    LinearLayout myBank;
    @BindView(R.id.tx_re)
    LinearLayout txRe;
    @BindView(R.id.refresh_info)
    MaterialRefreshLayout refreshInfo;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;

    private BalanceObviousAdapter balanceAdapter;
    /**
     * Withdrawable amount from the last getMyBalance result; it stays 0 until that result arrives,
     * so an early tap on withdraw only shows a toast.
     */
    private double mayTotalAmount = 0;
    private AppPrefs user;

    private List<BalanceObviousBean.ResultBean> resultList;
    /**
     * pageIndex is the last page requested. totalPage starts at 1, so a load-more before any list
     * result just ends the animation. With totalPage 3, the first two load-mores request pages 2
     * and 3, and the third stops.
     */
    private int pageIndex = 1;
    private int totalPage = 1;
    /**
     * Amount not yet withdrawable; it is read only to pick the toast text when mayTotalAmount is
     * not positive.
     */
    private double freezeTotalAmount = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("账户金额");
        user = AppContext.getInstance().getDriverInfo();
        txRe.setOnClickListener(this);
        myBank.setOnClickListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        recyclerview.addItemDecoration(dividerItemDecoration);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        balanceAdapter = new BalanceObviousAdapter(activity);
        recyclerview.setAdapter(balanceAdapter);
        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down restarts at page 1 and passes true, so the result replaces the adapter
                // data.
                pageIndex = 1;
                presenter.getBalanceObviousInfo(ApiRequestParams.buildCashInfoParams(activity, user, pageIndex), true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // No further page: end the load-more animation without sending a request.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    presenter.getBalanceObviousInfo(ApiRequestParams.buildCashInfoParams(activity, user, pageIndex), false);
                } else {
                    stopRefresh(false);
                }
            }
        });
        // Fires the balance query and the page-1 list query together; a failure of this combined
        // load is reported under the key splashBalanceData.
        presenter.loadSplashBalance(ApiRequestParams.buildSelectBalanceDetailsParams(activity, user), ApiRequestParams.buildCashInfoParams(activity, user, pageIndex));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_bank://我的银行
                Intent intent = new Intent(activity, MyBankActivity.class);
                intent.putExtra("type", "my_bank");
                startActivity(intent);
                break;
            case R.id.tx_re://提现
                if (mayTotalAmount > 0) {
                    // The withdraw screen opens only when this check succeeds, in the
                    // whetherWithdraw branch of onResult.
                    presenter.whetherWithdraw(ApiRequestParams.buildIsPrivateParams(activity, user));
                } else {
                    // The withdrawable amount is zero or less here. A positive frozen amount gets
                    // the toast saying earnings from the last 3 days cannot be withdrawn;
                    // otherwise the toast reports an insufficient balance.
                    if (freezeTotalAmount > 0) {
                        showToast(activity, "3天内的营收金额不能提现");
                    } else {
                        showToast(activity, "余额不足");
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(Object data, String what, boolean refresh) {
        // The three checks are independent ifs, but each call carries one key, so at most one
        // branch runs.
        if (what.equals("getMyBalance")) {//获取余额
            MyBalanceBean balanceBean = (MyBalanceBean) data;
            // The label shows the total amount, which can differ from what may be withdrawn; only
            // the two fields below gate the withdraw button.
            balance.setText("¥ " + NumberFormatter.formatMoney(balanceBean.getTotalAmount()));
            mayTotalAmount = balanceBean.getMayTotalAmount();
            freezeTotalAmount = balanceBean.getFreezeTotalAmount();
        }
        if (what.equals("whetherWithdraw")) {//是否提现
            Intent intent = new Intent(activity, WithdrawtoActivity.class);
            // The amounts go across as double extras taken from the latest balance result.
            intent.putExtra("mayTotalAmount", mayTotalAmount);
            intent.putExtra("freezeTotalAmount", freezeTotalAmount);
            startActivity(intent);
        }

        if (what.equals("getBalanceObviousInfo")) {//账户明细
            BalanceObviousBean balanceBean = (BalanceObviousBean) data;
            if (balanceBean != null) {
                // A total of 0 clears the old rows and shows the empty hint; the page count is not
                // updated in this case.
                if (balanceBean.getTotal() == 0) {
                    balanceAdapter.clear();
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                } else {
                    totalPage = balanceBean.getTotalPage();
                    resultList = balanceBean.getResult();
                    // With a null result list, the previous rows and hint stay as they are.
                    if (resultList != null) {
                        linHint.setVisibility(View.GONE);
                        showBalanceList(refresh, resultList);
                    }
                }
            }
            // Runs even when the bean is null, so the spinner does not stay up after a list
            // response.
            stopRefresh(refresh);
        }
    }

    @Override
    public void onResult(String message, String what, boolean refresh) {
        if (what.equals("splashBalanceData")) {
            showToast(activity, message);
        }
        if (what.equals("whetherWithdraw")) {
            showToast(activity, message);
        }
        // Any failure, including a load-more failure, clears every loaded row and shows the error
        // hint. pageIndex is rewound so the next load-more requests page 1 again.
        if (what.equals("getBalanceObviousInfo")) {
            balanceAdapter.clear();
            pageIndex = 0;
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
            stopRefresh(refresh);
        }
    }

    private void stopRefresh(final boolean isClear) {
        // The Handler binds to the calling thread's Looper, and the 500 ms delay keeps the spinner
        // visible briefly before it ends.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isClear) {
                    refreshInfo.finishRefresh();
                } else {
                    refreshInfo.finishRefreshLoadMore();
                }
            }
        }, 500);
    }

    private void showBalanceList(boolean refresh, List<BalanceObviousBean.ResultBean> list) {
        // Returns early if called before initData has created the adapter.
        if (balanceAdapter == null) {
            return;
        }
        // refresh true replaces all rows (pull-down); false appends the next page after the
        // current rows.
        if (refresh) {
            balanceAdapter.setData(list);
        } else {
            balanceAdapter.appendData(list);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Only the combined initial load toggles the loading indicator: this key shows it, and
        // showMessage with the same key hides it. Other keys do nothing.
        if (errorMsg.equals("splashBalanceData")) {
            showLoading();
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        if (errorMsg.equals("splashBalanceData")) {
            hideLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_balance_activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The presenter receives this activity as its callback target, so results come back
        // through the two onResult overloads.
        MainActivityComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
