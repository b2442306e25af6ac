/*
 * Lets the driver bind a bank card. On start it requests the list of banks. The bank field opens a
 * single-choice picker filled from that list. The confirm button checks the three inputs and then
 * sends a signed bind request. Both requests go through the presenter, and their outcomes arrive
 * in onResult, told apart by the tag getBank or bindBank. A successful bind posts an update_bank
 * event on RxBus, shows a toast and closes the screen. bankNames is the state that the bank-list
 * result and the picker share.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.BankBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.SignatureUtils;

import java.util.List;

import javax.inject.Inject;

public class BindBankActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback{
    @BindView(R.id.driver_name)
    EditText driverName;
    @BindView(R.id.bank_number)
    EditText bankNumber;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.btn_affirm_bind)
    Button btnAffirmBind;
    private AppPrefs userSession;
    private SinglePicker<String> bankPicker;
    @Inject
    public DriverOrderPresenter presenter;
    private List<BankBean.Response> bankList;
    @BindView(R.id.open_bank_lin)
    LinearLayout openBankLin;
    private int selectedIndex = 0;
    /**
     * Starts empty, so tapping the bank field shows the no-bank toast until a non-empty bank list
     * has arrived.
     */
    private String[] bankNames = new String[0];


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
        return R.layout.bind_bank_activity;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("绑定银行卡");
        userSession = AppContext.getInstance().getDriverInfo();
        bankName.setOnClickListener(this);
        btnAffirmBind.setOnClickListener(this);
        requestBankList();
    }

    /**
     * 发起银行卡列表请求
     */
    private void requestBankList() {
        params.clear();
        params.put("method", "driver.selectBankList");
        params.put("v", "1.0");
        params.put("appKey", "android");
        // This signature covers only the three entries put above it.
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        presenter.getBank(params);
    }

    /**
     * 绑定银行卡
     */
    private void bindBankCard() {
        params.clear();
        params.put("method", "driver.bindingCard");
        params.put("appKey", "android");
        params.put("messageFormat", "json");
        params.put("drvId", userSession.getDrvId());
        // The bank and the card number are trimmed, but the owner name is sent exactly as typed.
        params.put("cardBank", bankName.getText().toString().trim());
        params.put("cardNum", bankNumber.getText().toString().trim());
        params.put("cardOwner", driverName.getText().toString());
        params.put("v", "1.0");
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        presenter.bindBank(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bank_name:
                // The picker is built again on every tap from the current bankNames, and it always
                // opens at the first bank, not at the previous choice.
                if (bankNames != null && bankNames.length > 0) {
                    bankPicker = new SinglePicker<>(activity, bankNames);
                    bankPicker.setCanceledOnTouchOutside(false);
                    bankPicker.setSelectedIndex(0);
                    bankPicker.setCycleDisable(true);
                    bankPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                        @Override
                        public void onItemPicked(int index, Object item) {
                            onBankSelected(index, (String) item);
                        }

                        public void onBankSelected(int index, String bank) {
                            // Only the field's text changes; bindBankCard later reads the chosen
                            // bank from this field.
                            bankName.setText(bank);
                        }
                    });
                    bankPicker.show();
                } else {
                    showToast(activity,"暂无开户银行信息");
                }
                break;
            case R.id.btn_affirm_bind:
                if (checkInput()) {
                    bindBankCard();
                }
                break;
        }
    }

    @Override
    public void onResult(Object result, String tag) {
        // tag is dereferenced here, so it must not be null; each tag decides which result type is
        // cast.
        if (tag.equals("getBank")) {
            BankBean bean = (BankBean) result;
            if (bean != null) {
                bankList = bean.getList();
                // An empty or missing list keeps the previous bankNames, so the picker still
                // offers the earlier banks.
                if (bankList != null && bankList.size() > 0) {
                    bankNames = new String[bankList.size()];
                    for (int i = 0; i < bankList.size(); i++) {
                        bankNames[i] = bankList.get(i).getBankName();
                    }
                }
            }
        }
        if (tag.equals("bindBank")) {
            // Only the tag is set; the event's value stays unassigned.
            TaggedValue<String> taggedValue = new TaggedValue<>();
            taggedValue.tag = "update_bank";
            RxBus.getInstance().post(taggedValue);
            showToast(activity, "绑卡成功");
            finish();
        }
    }

    @Override
    public void onResult(String detail, String tag) {
        // A failure from either request shows the server detail as a toast and leaves the screen
        // open.
        showToast(activity, detail);
    }

    @Override
    public void showError(String message) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
    }

    /**
     * The checks run in order and stop at the first failure, so at most one toast appears. A
     * 14-character card number fails and 15 or more passes; only the length is checked.
     */
    private boolean checkInput() {
        if (driverName.getText().toString().equals("")) {
            showToast(activity, "请填写开户人姓名");
            return false;
        }
        if (bankNumber.getText().toString().equals("")) {
            showToast(activity, "请填写开户银行卡号");
            return false;
        }
        if (bankNumber.getText().toString().length() < 15) {
            showToast(activity, "银行卡号格式不对");
            return false;
        }
        if (bankName.getText().toString().equals("")) {
            showToast(activity, "请选择开户银行");
            return false;
        }
        return true;
    }
}
