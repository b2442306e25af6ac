/*
 * Shows a personal-info screen with a driver row and a car row. Each row opens a detail screen
 * chosen by the driver type stored in the app's driver preferences. initData sets the toolbar
 * title, keeps the preferences object and registers this activity as the click listener for both
 * rows. onClick reads the type from that kept object on every tap.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.utils.AppPrefs;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.driver_info_re)
    RelativeLayout driverInfoRe;
    @BindView(R.id.car_info_re)
    RelativeLayout carInfoRe;
    private AppPrefs userConfig;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("个人资料");
        // Fetched before the listeners are attached, because onClick reads the driver type from
        // this object.
        userConfig = AppContext.getInstance().getDriverInfo();
        driverInfoRe.setOnClickListener(this);
        carInfoRe.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_info_activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.driver_info_re:
                // A stored type of "1" opens TaxiDriverInfoActivity and any other value opens
                // NetCarDriverInfoActivity. equals is called on the stored value, so it must be
                // non-null.
                if (userConfig.getDrvType().equals("1")){
                    startActivity(new Intent(activity, TaxiDriverInfoActivity.class));
                }else {
                    startActivity(new Intent(activity, NetCarDriverInfoActivity.class));
                }
                break;
            case R.id.car_info_re:
                // The same type test as the driver row, choosing between TaxiInfoActivity and
                // NetCarInfoActivity.
                if (userConfig.getDrvType().equals("1")){
                    startActivity(new Intent(activity, TaxiInfoActivity.class));
                }else {
                    startActivity(new Intent(activity, NetCarInfoActivity.class));
                }
                break;
        }
    }
}
