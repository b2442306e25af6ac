/*
 * Shows a paged list of balance details for the current driver inside a pull-to-refresh layout.
 * initData reads the driver session, sets up the RecyclerView and adapter, installs refresh and
 * load-more handlers, and requests page 1. loadData builds a signed parameter map and hands it to
 * the presenter with a pull flag. Results arrive in the two onResult overloads: the bean overload
 * fills the list, appends to it or shows the empty hint, and the string overload shows the failure
 * hint and rolls the page back. The listeners and these callbacks share pageNo, totalPage and
 * showErrorHint.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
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
import com.apple.netcar.driver.adapter.BalanceObviousAdapter;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.BalanceObviousBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

public class BalanceObviousActivity extends BaseActivity implements Callbacks.ResultCallback {

    @BindView(R.id.refresh_info)/*刷新控件*/
    MaterialRefreshLayout refreshInfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @Inject
    public DriverOrderPresenter presenter;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;
    private AppPrefs userSession;
    private BalanceObviousAdapter adapter;
    private String casherNum;
    private int pageNo = 1;//分页加载的页面
    private int totalPage = 1;//分页加载的总页数
    private List<BalanceObviousBean.ResultBean> resultList;
    /**
     * When false, showError and showMessage do nothing. It starts true for the first load, and any
     * pull-refresh or load-more sets it to false; nothing sets it back to true.
     */
    private boolean showErrorHint = true;


    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder().appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.balance_obvious_activity;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("余额明细");
        // Must be set before the first loadData, which reads the token, the ids and the car from
        // it.
        userSession = AppContext.getInstance().getDriverInfo();
        casherNum = userSession.getCasherNum();
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        recyclerview.addItemDecoration(dividerDecoration);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));    //recycelcrview的样式
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new BalanceObviousAdapter(activity);
        recyclerview.setAdapter(adapter);
        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-refresh restarts at the first page, and its result replaces the adapter's
                // rows instead of adding to them.
                pageNo = 1;
                showErrorHint = false;
                loadData(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                showErrorHint = false;
                // With pageNo 3 and totalPage 3, no request is sent and the load-more spinner
                // closes at once. With pageNo 2 of 3, the page becomes 3 and its rows are
                // appended.
                if (!(pageNo < totalPage)) {
                    finishRefreshing(false);
                } else {
                    pageNo++;
                    loadData(false);
                }
            }
        });
        loadData(true);
    }

    /**
     * pull=true replaces the list and ends pull-refresh; false appends and ends load-more. The
     * flag comes back through the presenter into one of the onResult overloads.
     */
    private void loadData(boolean pull) {
        // Cleared first, so no key from an earlier request ends up in this request or its
        // signature.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("tokenId", userSession.getAccessToken());
        params.put("driverId", userSession.getDrvId());
        params.put("icu", userSession.getIcu()+"");
        params.put("carId", userSession.getCarId());
        params.put("method", "dsndriver.getCashInfo");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        params.put("casherNum", casherNum);
        // The signature covers every entry put above and is added last, so it does not cover
        // itself.
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        presenter.getBalanceObviousInfo(params, pull);
    }

    @Override
    public void showError(String message) {
        if(showErrorHint){
            showLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if(showErrorHint){
            hideLoading();
        }
    }

    @Override
    public void onResult(Object result, String tag, boolean pull) {
        BalanceObviousBean model = (BalanceObviousBean) result;
        if (model != null) {
            // A total of 0 shows the empty hint and leaves totalPage and the adapter's rows
            // unchanged.
            if (model.getTotal() == 0) {
                linHint.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                errorText.setText("暂无数据...");
            } else {
                // totalPage is updated from each non-empty response, so the load-more bound
                // follows the latest answer.
                totalPage = model.getTotalPage();
                resultList = model.getResult();
                // A null result list changes neither the rows nor the hint's visibility.
                if (resultList != null) {
                    linHint.setVisibility(View.GONE);
                    setListData(pull, resultList);
                }
            }
        }
        // This also runs for a null model, so the spinner for the current direction is closed in
        // every case.
        finishRefreshing(pull);
    }

    @Override
    public void onResult(String detail, String tag, boolean pull) {
        linHint.setVisibility(View.VISIBLE);
        errorImage.setImageResource(R.mipmap.ic_error_zhihu);
        errorText.setText("加载失败，请稍后重试");
        // A failed load-more undoes the increment from onRefreshLoadMore, so the next attempt
        // requests the same page again. A failed pull leaves pageNo at 1.
        if (!pull) {
            pageNo--;
        }
        finishRefreshing(pull);
    }

    private void finishRefreshing(boolean pull) {
        if (pull) {
            refreshInfo.finishRefresh();
        } else {
            refreshInfo.finishRefreshLoadMore();
        }
    }

    private void setListData(boolean pull, List<BalanceObviousBean.ResultBean> list) {
        // Returns without change when no adapter exists yet.
        if (adapter == null) {
            return;
        }
        if (pull) {
            adapter.setData(list);
        } else {
            adapter.appendData(list);
        }
    }

}
