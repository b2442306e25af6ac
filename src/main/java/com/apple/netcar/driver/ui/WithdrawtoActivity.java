package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.MyBankBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DecimalInputFilter;
import com.apple.netcar.driver.utils.NumberFormatter;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import javax.inject.Inject;

/**
 * 提现界面: shows the withdrawable and frozen amounts passed by the balance screen, lets the driver
 * pick a bound card through MyBankActivity in select_bank mode, and applies for the withdrawal of
 * the amount entered.
 */
public class WithdrawtoActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {
    @Inject
    public DriverOrderPresenter presenter;

    @BindView(R.id.may_total_amount)
    TextView mayTotalAmountTv;
    @BindView(R.id.freeze_total_amount)
    TextView freezeTotalAmountTv;
    @BindView(R.id.bank_lin)
    LinearLayout bankLin;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.amount_et)
    EditText amountEt;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    private AppPrefs userSession;

    private double mayTotalAmount;
    private double freezeTotalAmount;
    /**
     * The card chosen on MyBankActivity; null until a select_bank event arrives.
     */
    private MyBankBean bankBean;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("提现");
        userSession = AppContext.getInstance().getDriverInfo();

        mayTotalAmount = getIntent().getDoubleExtra("mayTotalAmount", 0);
        freezeTotalAmount = getIntent().getDoubleExtra("freezeTotalAmount", 0);
        mayTotalAmountTv.setText("¥ " + NumberFormatter.formatMoney(mayTotalAmount));
        freezeTotalAmountTv.setText("3天内的营收金额不能提现: ¥ " + NumberFormatter.formatMoney(freezeTotalAmount));

        // At most two decimals.
        amountEt.setFilters(new InputFilter[]{new DecimalInputFilter()});

        bankLin.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        // MyBankActivity, started in select_bank mode, posts the chosen card and finishes.
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleTaggedValue((TaggedValue) o);
                    }

                    public void handleTaggedValue(TaggedValue taggedValue) {
                        if (taggedValue.tag.equals("select_bank")) {
                            bankBean = (MyBankBean) taggedValue.value;
                            String cardNum = bankBean.getCardNum();
                            bankName.setText(bankBean.getCardBank() + "储蓄卡 ("
                                    + cardNum.substring(cardNum.length() - 4) + ")");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_lin://选择银行卡
                Intent intent = new Intent(activity, MyBankActivity.class);
                intent.putExtra("type", "select_bank");
                startActivity(intent);
                break;
            case R.id.btn_withdraw://提现
                if (checkInput()) {
                    presenter.withdrawDeposit(ApiRequestParams.buildApplyCashParams(userSession, bankBean,
                            NumberFormatter.formatMoney(Double.parseDouble(amountEt.getText().toString()))));
                }
                break;
        }
    }

    /**
     * Checks run in order, and the first one that fails shows its toast and stops the request.
     */
    private boolean checkInput() {
        if (bankBean == null) {
            showToast(activity, "请选择银行卡");
            return false;
        }
        String amount = amountEt.getText().toString();
        if (amount.equals("") || Double.parseDouble(amount) <= 0) {
            showToast(activity, "请输入提现金额");
            return false;
        }
        if (Double.parseDouble(amount) > mayTotalAmount) {
            showToast(activity, "提现金额不能大于可提现金额");
            return false;
        }
        return true;
    }

    @Override
    public void onResult(Object data, String tageName) {
        // Success carries the server's message.
        if (tageName.equals("withdrawDeposit")) {
            showToast(activity, (String) data);
            finish();
        }
    }

    @Override
    public void onResult(String msg, String tageName) {
        if (tageName.equals("withdrawDeposit")) {
            showToast(activity, msg);
        }
    }

    @Override
    public void showError(String tageName) {
        showLoading();
    }

    @Override
    public void showMessage(String tageName) {
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdrawto_activity;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
