/*
 * Lets a new driver pick one of two registration paths. Each tile opens its own register screen
 * with a type extra, stores the same type code in the driver session, and finishes this screen, so
 * going back does not return here.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.utils.AppPrefs;

public class DriverRecruitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.net_car_lin)
    LinearLayout netCarLin;
    @BindView(R.id.taxi_lin)
    LinearLayout taxiLin;
    private AppPrefs userSession;

    /**
     * Left empty because this screen has no injected presenter.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_two_activity;
    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("司机招募");
        userSession = AppContext.getInstance().getDriverInfo();
        netCarLin.setOnClickListener(this);
        taxiLin.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The code 0 goes both into the intent extra and into the session, so the two must be
            // changed together.
            case R.id.net_car_lin:
                startActivity(new Intent(activity, NetCarDriverInfoRegisterActivity.class).putExtra("type", "0"));
                userSession.setDrvType("0");
                finish();
                break;
            case R.id.taxi_lin:
                // The taxi path uses code 1 in both places, following the same rule as the other
                // path.
                startActivity(new Intent(activity, TaxiDriverInfoRegisterActivity.class).putExtra("type", "1"));
                userSession.setDrvType("1");
                finish();
                break;

        }
    }
}
