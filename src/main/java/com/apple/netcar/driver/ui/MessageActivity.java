/*
 * Shows the driver's notice list with pull-to-refresh, paged load-more and swipe-to-delete.
 * initData wires up the list and the refresh listener, then asks the injected presenter for page
 * 1. The presenter answers through the ResultCallback methods, keyed by the tags "getMessageInfo"
 * and "deleteMessage". The isNew flag decides whether a page replaces or extends the adapter's
 * rows, and which refresh animation to stop. pageNum and totalPages are shared between the refresh
 * listener and onResult.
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
import com.apple.netcar.driver.adapter.MessageAdapter;
import com.apple.netcar.driver.customview.SwipeItemLayout;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.MessageInfo;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

/**
 * 消息界面
 */

public class MessageActivity extends BaseActivity implements View.OnClickListener, Callbacks.ResultCallback {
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

    private MessageAdapter adapter;
    private AppPrefs userSession;

    /**
     * Holds only the rows of the most recently received page, not the whole list on screen.
     */
    private List<MessageInfo.ResultBean> messages;
    /**
     * A 1-based page index sent with each list request; totalPages, set from each non-empty
     * response, caps load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int totalPages = 1;

    /**
     * The row of the latest delete request, removed from the adapter when that delete succeeds.
     */
    private MessageInfo.ResultBean selectedMessage;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("消息");

        userSession = AppContext.getInstance().getDriverInfo();

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        adapter = new MessageAdapter(activity);
        recyclerview.setAdapter(adapter);

        recyclerview.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(MessageActivity.this));

        refreshInfo.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down always restarts from page 1 and passes isNew true, so the result
                // replaces all rows.
                pageNum = 1;

                presenter.getMessageInfo(ApiRequestParams.buildNoticeListParams(userSession,
                        pageSize + "", pageNum + ""), true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example with totalPages 3: load-more requests page 2, then page 3; a further
                // load-more finds 3 < 3 false, requests nothing and only stops the load-more
                // animation.
                if (pageNum < totalPages) {
                    pageNum++;

                    presenter.getMessageInfo(ApiRequestParams.buildNoticeListParams(userSession,
                            pageSize + "", pageNum + ""), false);
                } else {
                    finishRefreshing(false);
                }
            }
        });

        // The first load goes out with isNew true, so its result goes through setData and
        // finishRefresh.
        presenter.getMessageInfo(ApiRequestParams.buildNoticeListParams(userSession,
                pageSize + "", pageNum + ""), true);

        adapter.setOnDeleteListener(new MessageAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int i, MessageInfo.ResultBean resultBean) {
                // Kept so that the success result in onResult knows which row to remove.
                selectedMessage = resultBean;

                presenter.deleteMessage(ApiRequestParams.buildDelNoticeParams(resultBean.getNoticeId()));
            }
        });
    }

    /**
     * The Handler is tied to the calling thread's looper. After 500 ms it stops the pull-down
     * animation when isRefresh is true, otherwise the load-more animation.
     */
    private void finishRefreshing(final boolean isRefresh) {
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

    private void showMessages(boolean isNew, List<MessageInfo.ResultBean> messageList) {
        // Results that arrive before initData has created the adapter are dropped.
        if (adapter == null) return;
        if (isNew) {
            adapter.setData(messageList);
        } else {
            adapter.addData(messageList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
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
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showError(String tageName) {
        // For the "deleteMessage" tag this hook shows the loading indicator and showMessage hides
        // it; other tags change nothing on screen.
        if (tageName.equals("deleteMessage")) {
            showLoading();
        }
    }

    @Override
    public void showMessage(String tageName) {
        if (tageName.equals("deleteMessage")) {
            hideLoading();
        }
    }

    @Override
    public void onResult(Object data, String tageName, boolean isNew) {
        if (tageName.equals("getMessageInfo")) {
            // The result is cast to MessageInfo; a null result changes no rows but still stops the
            // refresh animation below.
            MessageInfo info = (MessageInfo) data;
            if (info != null) {
                // A total of zero empties the adapter and shows the empty hint in place of the
                // list.
                if (info.getTotal() == 0) {
                    adapter.clear();
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                } else {
                    // totalPages changes only here, so after an empty or failed response it keeps
                    // its previous value.
                    totalPages = info.getTotalPage();

                    messages = info.getResult();
                    // A null result list leaves both the hint and the rows unchanged.
                    if (messages != null) {
                        linHint.setVisibility(View.GONE);
                        showMessages(isNew, messages);
                    }
                }
            }

            // A first page stops the pull-down animation; a later page stops the load-more one.
            finishRefreshing(isNew);
        }

        if (tageName.equals("deleteMessage")) {
            adapter.removeMessage(selectedMessage);
        }
    }

    @Override
    public void onResult(String msg, String tageName, boolean isNew) {
        if (tageName.equals("getMessageInfo")) {
            // Any list failure, including a failed load-more, clears all rows and shows the error
            // hint. With no rows left, the next load-more starts again from page 1.
            adapter.clear();
            pageNum = 0;
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");

            finishRefreshing(isNew);
        }

        // Only a delete failure shows the message it carries; a list failure shows fixed text
        // instead.
        if (tageName.equals("deleteMessage")) {
            showToast(activity, msg);
        }
    }
}
