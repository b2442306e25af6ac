/*
 * Shows two protocol rows. A tap on either row opens WebViewActivity, with the type extra "0" for
 * the first row and "1" for the second, and nothing here reads a result back.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;

public class AccountProrocolActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.account_protocol_soft)
    RelativeLayout accountProtocolSoft;
    @BindView(R.id.account_protocol_taxi)
    RelativeLayout accountProtocolTaxi;

    /**
     * Reused by both click branches; each tap overwrites it with a fresh Intent.
     */
    private Intent intent;

    /**
     * No presenter is injected, and this screen sends no requests.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("协议");
        accountProtocolSoft.setOnClickListener(this);
        accountProtocolTaxi.setOnClickListener(this);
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
        return R.layout.account_prorocol_activity;
    }

    /**
     * Taps on other views fall through the switch with no action; only the two listeners set in
     * initData lead here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_protocol_soft:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.account_protocol_taxi:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
