/*
 * Screen showing the app's version name and a service phone number. Tapping the number opens the
 * dialer with the number filled in. getLayoutId supplies the layout. onCreate binds version and
 * tel through ButterKnife after super.onCreate, and initData, which uses both views, fills them in
 * and attaches the click handler.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.utils.AppUtils;

public class AboutWeActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tel)
    TextView tel;

    @Override
    protected int getLayoutId() {
        return R.layout.about_we_activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("关于我们");

        // If the version name cannot be read, the exception is only logged and the view keeps its
        // layout text.
        try {
            String versionCode = AppUtils.getVersionName(this);
            version.setText("当前版本：V" + versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ACTION_DIAL only fills in the number and places no call, so no call permission is
        // needed.
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getStringRes(R.string.service_phone)));
                // NEW_TASK lets the dialer open in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initEvents() {
    }
}
