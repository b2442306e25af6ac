/*
 * Requests the driver's registration status on start and picks a layout from the car and driver
 * audit codes: pending, rejected with a resubmit option, or approved, which sends the driver to
 * login. The two codes are kept in fields that the update-info click reads later to choose which
 * registration screen to reopen and which update_info extra to pass. Click listeners are attached
 * only inside the status branches, so no button responds until the status result arrives. A failed
 * status request also goes to login.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.apple.netcar.driver.mvp.model.RegisterStatusBean;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;

public class AuditActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {
    @Inject
    public DriverOrderPresenter presenter;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.phone_btn)
    TextView phoneBtn;
    @BindView(R.id.phone_btn2)
    TextView phoneBtn2;

    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.update_info_btn)
    Button updateInfoBtn;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Null until the status result arrives; while it is null, the update-info click only finishes
     * the screen.
     */
    private RegisterStatusBean registerStatus;
    private AppPrefs user;
    /**
     * Both codes default to 0, which falls into the pending branch of onResult. In the code, 1
     * takes the rejected branches, and 2 on both sides means approved.
     */
    private int carAuditResult = 0;
    private int drvAuditResult = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("资质审核");
        user = AppContext.getInstance().getDriverInfo();
        phoneBtn2.setText("客服电话：" + getStringRes(R.string.service_phone));
        phoneBtn.setText("客服电话：" + getStringRes(R.string.service_phone));
        // The reply comes back through onResult under the key getRegisterStatus.
        presenter.getRegisterStatus(ApiRequestParams.buildDriverCarInfoParams(activity, user));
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
    protected int getLayoutId() {
        return R.layout.audit_activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.phone_btn:
            case R.id.phone_btn2:
                // ACTION_DIAL only fills the service number into the dialer; the user still has to
                // place the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getStringRes(R.string.service_phone)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.update_info_btn:
                // drvType "0" routes to the net-car registration screens with type "0"; any other
                // value routes to the taxi screens with type "1".
                if (user.getDrvType().equals("0")) {//网约车
                    if (registerStatus != null) {
                        // A car-only rejection reopens the car info screen. A driver-only
                        // rejection or a double rejection reopens the driver info screen, and the
                        // double rejection passes update_car_driver_info instead of update_info.
                        if (carAuditResult == 1 && drvAuditResult != 1) {//车辆不通过
                            intent = new Intent(activity, NetCarInfoRegisterActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("update_info", "update_info");
                            startActivity(intent);
                        } else if (drvAuditResult == 1 && carAuditResult != 1) {//司机不通过
                            intent = new Intent(activity, NetCarDriverInfoRegisterActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("update_info", "update_info");
                            startActivity(intent);
                        } else if (carAuditResult == 1 && drvAuditResult == 1) {//司机和车辆都不通过
                            intent = new Intent(activity, NetCarDriverInfoRegisterActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("update_info", "update_car_driver_info");
                            startActivity(intent);
                        }
                    }
                }
                else {//出租车
                    if (registerStatus != null) {
                        if (carAuditResult == 1 && drvAuditResult != 1) {//车辆不通过
                            intent = new Intent(activity, TaxiInfoRegisterActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("update_info", "update_info");
                            startActivity(intent);
                        } else if (drvAuditResult == 1 && carAuditResult != 1) {//司机不通过
                            intent = new Intent(activity, TaxiDriverInfoRegisterActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("update_info", "update_info");
                            startActivity(intent);
                        } else if (carAuditResult == 1 && drvAuditResult == 1) {//司机和车辆都不通过
                            intent = new Intent(activity, TaxiDriverInfoRegisterActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("update_info", "update_car_driver_info");
                            startActivity(intent);
                        }
                    }
                }
                // Runs after every update-info tap, even when no branch started a screen, for
                // example when the status is still null.
                finish();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        showLoading();
    }

    @Override
    public void showMessage(String errorMsg) {
        hideLoading();
    }

    @Override
    public void onResult(Object data, String what) {
        if (what.equals("getRegisterStatus")) {
            registerStatus = (RegisterStatusBean) data;
            if (registerStatus != null) {
                carAuditResult = registerStatus.getCarAuditRslt();//车辆审核结果
                drvAuditResult = registerStatus.getDrvAuditRslt();//司机审核结果

                // Each rejected branch attaches listeners to phoneBtn2 and the update button;
                // phoneBtn stays without a listener.
                if (carAuditResult == 1 && drvAuditResult != 1) {//审核不通过
                    lin1.setVisibility(View.GONE);
                    lin2.setVisibility(View.VISIBLE);
                    image.setImageResource(R.mipmap.shengheweitongguo);
                    phoneBtn2.setOnClickListener(this);
                    updateInfoBtn.setOnClickListener(this);
                    tv.setText("您的车辆信息审核不通过，不通过原因如下：");
                } else if (drvAuditResult == 1 && carAuditResult != 1) {//审核不通过
                    lin1.setVisibility(View.GONE);
                    lin2.setVisibility(View.VISIBLE);
                    image.setImageResource(R.mipmap.shengheweitongguo);
                    phoneBtn2.setOnClickListener(this);
                    updateInfoBtn.setOnClickListener(this);
                    tv.setText("您的司机信息审核不通过，不通过原因如下：");
                } else if (drvAuditResult == 1 && carAuditResult == 1) {//审核不通过
                    lin1.setVisibility(View.GONE);
                    lin2.setVisibility(View.VISIBLE);
                    image.setImageResource(R.mipmap.shengheweitongguo);
                    phoneBtn2.setOnClickListener(this);
                    updateInfoBtn.setOnClickListener(this);
                } else if (drvAuditResult == 2 && carAuditResult == 2) {//审核通过
                    showToast(activity, "审核已通过，请登录");
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                } else {//审核中
                    lin1.setVisibility(View.VISIBLE);
                    lin2.setVisibility(View.GONE);
                    image.setImageResource(R.mipmap.shenghezhongt);
                    // In the pending layout only phoneBtn gets a listener; the update button stays
                    // inert in this branch.
                    phoneBtn.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onResult(String message, String what) {
        // On a failed status request, the driver is sent to login and this screen closes; the
        // message itself is not shown.
        if (what.equals("getRegisterStatus")) {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }
}
