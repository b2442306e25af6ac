/*
 * Shows a paged list of invite records in a pull-to-refresh RecyclerView. initData wires the
 * adapter and the refresh listener, then requests page 1. Every request goes through
 * presenter.getInviteRecord with an isRefresh flag, and the answer arrives in one of the two
 * onResult overloads tagged "getInviteRecord". The success overload stores totalPage and either
 * replaces or appends rows; the failure overload clears the list. Both overloads stop the refresh
 * indicator. currentPage and totalPage are the shared state that decides whether a load-more sends
 * a request.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.apple.netcar.driver.adapter.InviteRecordAdapter;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.InviteRecordBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener
        , Callbacks.ResultCallback {
    @Inject
    public DriverOrderPresenter presenter;

    @BindView(R.id.lin_hint)
    LinearLayout linHint;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_info)
    MaterialRefreshLayout refreshInfo;
    @BindView(R.id.top_lin)
    LinearLayout topLin;
    @BindView(R.id.vi)
    View vi;

    private InviteRecordAdapter adapter;

    /**
     * This is the page number sent with the next request. Pull-to-refresh sets it to 1, and
     * load-more increments it before sending.
     */
    private int currentPage = 1;
    /**
     * Updated from each successful response. Because it starts at 1, a load-more before any
     * response stops the indicator without sending a request.
     */
    private int totalPage = 1;

    private String userFlag;
    private AppPrefs userSession;

    /**
     * Holds the rows from the latest successful page, kept after they are handed to the adapter.
     */
    private List<InviteRecordBean.ResultBean> records;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showError(String errorMessage) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The PresenterModule receives this activity, which implements Callbacks.ResultCallback,
        // together with its context.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Binds the annotated view fields. The views must already be in the content view, or the
        // required lookups throw.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.invite_record_activity;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData(Bundle instanceState) {
        setToolbarTitle("邀请记录");
        userFlag = getIntent().getStringExtra("userFlag");
        userSession = AppContext.getInstance().getDriverInfo();
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // userFlag is read from the intent extra of the same name and is null if that extra is
        // absent. It is passed both to the adapter and to each request.
        adapter = new InviteRecordAdapter(activity, userFlag);
        recyclerview.setAdapter(adapter);

        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at page 1 and passes true, so the result replaces the adapter's
                // rows instead of appending to them.
                currentPage = 1;
                presenter.getInviteRecord(ApiRequestParams.buildInviteListParams(userSession
                        , currentPage + "", userFlag), true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: with totalPage 3, pages 2 and 3 are requested on successive pulls. At
                // currentPage 3 the else branch only stops the indicator.
                if (currentPage < totalPage) {
                    currentPage++;
                    presenter.getInviteRecord(ApiRequestParams.buildInviteListParams(userSession
                            , currentPage + "", userFlag), false);
                } else {
                    finishRefreshing(false);
                }
            }
        });

        presenter.getInviteRecord(ApiRequestParams.buildInviteListParams(userSession
                , currentPage + "", userFlag), true);
    }

    /**
     * new Handler() uses the calling thread's looper. The indicator is stopped 500 ms later, and
     * isPullRefresh picks whether the refresh or the load-more indicator is stopped.
     */
    private void finishRefreshing(final boolean isPullRefresh) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPullRefresh) {
                    refreshInfo.finishRefresh();
                } else {
                    refreshInfo.finishRefreshLoadMore();
                }
            }
        }, 500);
    }

    private void showRecords(boolean isRefresh, List<InviteRecordBean.ResultBean> list) {
        // Skips rows that arrive before initData has created the adapter.
        if (adapter == null) return;
        if (isRefresh) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void onResult(Object data, String tag, boolean isRefresh) {
        if (tag.equals("getInviteRecord")) {
            InviteRecordBean tmp = (InviteRecordBean) data;
            if (tmp != null) {
                // A total of zero clears the list and shows the empty hint. totalPage is taken
                // from the response.
                if (tmp.getTotal() == 0) {
                    totalPage = tmp.getTotalPage();
                    adapter.clear();
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                } else {
                    totalPage = tmp.getTotalPage();
                    // If the total is nonzero but the result list is null, totalPage is still
                    // updated while the list and the hint stay as they were.
                    records = tmp.getResult();
                    if (records != null) {
                        linHint.setVisibility(View.GONE);
                        showRecords(isRefresh, records);
                    }
                }
            }
            // This runs even when data is null, so a null response still stops the indicator.
            finishRefreshing(isRefresh);
        }
    }

    @Override
    public void onResult(String result, String tag, boolean isRefresh) {
        // On failure the list is cleared and the error hint is shown. This happens even when a
        // load-more request fails. With no rows left, the next load-more starts again from page 1.
        if (tag.equals("getInviteRecord")) {
            adapter.clear();
            currentPage = 0;
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
            // As on success, isRefresh picks which indicator is stopped.
            finishRefreshing(isRefresh);
        }
    }
}
