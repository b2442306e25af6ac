/*
 * Lists the driver's bound bank cards and lets the driver unbind a card, add one, or, when opened
 * for picking, return one. initData reads the "type" extra, sets up the list and the adapter
 * callbacks, and asks the injected presenter for the cards. The presenter answers through onResult
 * by tag: "getMyBankInfo" for the list and "finishBindBankCard" for an unbind. initEvents listens
 * on the RxBus for an "update_bank" event and reloads; onDestroy ends that subscription.
 */
package com.apple.netcar.driver.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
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
import com.apple.netcar.driver.adapter.MyBankAdapter;
import com.apple.netcar.driver.customview.SwipeItemLayout;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.MyBankBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的银行卡界面
 */

public class MyBankActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.error_image)
    ImageView errorImage;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.lin_hint)
    LinearLayout linHint;

    @Inject
    public DriverOrderPresenter presenter;

    private MyBankAdapter adapter;

    private AppPrefs userSession;
    /**
     * Holds the "type" extra; the value "select_bank" turns a card tap into a pick that closes
     * this screen.
     */
    private String bankType;

    private MenuItem menuAddItem;

    private List<MyBankBean> bankList;
    /**
     * The card chosen in the last delete action, read later by the dialog's confirm button.
     */
    private MyBankBean selectedBank;

    /**
     * Holds the RxBus subscription made in initEvents so that onDestroy can end it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("我的银行卡");

        bankType = getIntent().getStringExtra("type");

        userSession = AppContext.getInstance().getDriverInfo();

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        adapter = new MyBankAdapter(activity);
        recyclerview.setAdapter(adapter);

        recyclerview.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(MyBankActivity.this));

        adapter.setListener(new MyBankAdapter.MyBankActionListener() {
            @Override
            public void onDelete(int position, MyBankBean bean) {
                selectedBank = bean;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("提示");
                builder.setMessage("是否解绑该银行卡");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectedBank != null) {
                            // Sends an unbind request for the card's info id; the reply returns to
                            // onResult under the tag "finishBindBankCard".
                            presenter.bindBankCard(ApiRequestParams.buildUnbindCardParams(
                                    selectedBank.getInfoId()));
                        } else {
                            showToast(activity, "获取银行卡信息失败");
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                // The dialog is not cancelable, so a back press or an outside tap cannot dismiss
                // it; only the two buttons close it.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }

            @Override
            public void onReLayout(int position, MyBankBean bean) {
                //触发页面事件
                if (bankType.equals("select_bank")) {
                    // Only in pick mode: the tapped card is posted on the RxBus with the tag
                    // "select_bank" for any subscriber of that tag, and the screen finishes. In
                    // any other mode a tap does nothing here.
                    TaggedValue<MyBankBean> taggedValue = new TaggedValue<>();
                    taggedValue.tag = "select_bank";
                    taggedValue.value = bean;
                    RxBus.getInstance().post(taggedValue);

                    finish();
                }
            }
        });

        // Initial load of the cards; the results arrive in onResult under the tag "getMyBankInfo".
        presenter.getMyBankInfo(ApiRequestParams.buildBindCardListParams(userSession));
    }

    @Override
    public void onResult(Object data, String tageName) {
        if (tageName.equals("getMyBankInfo")) {
            // Unchecked cast: for this tag the data must be a list of MyBankBean. A null list
            // leaves the rows and the hint unchanged.
            bankList = (List<MyBankBean>) data;

            if (bankList != null) {
                // An empty list empties the adapter and shows the empty hint; a non-empty list
                // replaces all rows.
                if (bankList.size() == 0) {
                    adapter.clear();
                    linHint.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(R.mipmap.ic_empty_zhihu);
                    errorText.setText("暂无数据...");
                } else {
                    adapter.setBeans(bankList);

                    linHint.setVisibility(View.GONE);
                }
            }
        }

        if (tageName.equals("finishBindBankCard")) {
            // After a successful unbind the whole list is fetched again rather than the row being
            // removed locally, so the adapter reflects the server's list.
            presenter.getMyBankInfo(ApiRequestParams.buildBindCardListParams(userSession));
        }
    }

    @Override
    public void onResult(String msg, String tageName) {
        if (tageName.equals("getMyBankInfo")) {
            // A failed load clears all rows and shows the error hint.
            adapter.clear();
            linHint.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.ic_error_zhihu);
            errorText.setText("加载失败，请稍后重试");
        }

        if (tageName.equals("finishBindBankCard")) {
            // A failed unbind only shows the message; the rows stay unchanged.
            showToast(activity, msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bank_activity;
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_bank_menu, menu);

        menuAddItem = menu.findItem(R.id.menu_add);
        menuAddItem.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // Opens the bind screen; this list reloads only if an "update_bank" event later
            // reaches the RxBus listener in initEvents.
            startActivity(new Intent(activity, BindBankActivity.class));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initEvents() {
        // Receives every TaggedValue posted on the RxBus, including this screen's own
        // "select_bank" posts. Only "update_bank" triggers a reload. Stream errors go to the
        // second Action1.
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleTaggedValue((TaggedValue) o);
                    }

                    @SuppressWarnings("unchecked")
                    public void handleTaggedValue(TaggedValue taggedValue) {
                        if (taggedValue.tag.equals("update_bank")) {
                            presenter.getMyBankInfo(ApiRequestParams.buildBindCardListParams(userSession));
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {

                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops RxBus events from reaching the presenter after the activity is
        // destroyed.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showError(String tageName) {
        // Shows the loading indicator for every tag, and showMessage hides it for every tag;
        // MessageActivity does this only for deletes.
        showLoading();
    }

    @Override
    public void showMessage(String tageName) {
        hideLoading();
    }
}
