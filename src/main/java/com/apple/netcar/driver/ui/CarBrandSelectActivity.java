/*
 * Shows a car brand list with an index bar and sends the brand the user taps over RxBus. initData
 * loads a CarBean through SignatureUtils, gives its data to a RecCarAdapter, and has the presenter
 * connect the index layout, RecyclerView and adapter. A tap posts a car_brand event carrying the
 * chosen brand and closes the screen. The result and message callbacks have empty bodies.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.RecCarAdapter;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.CarBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.SignatureUtils;

import java.util.List;

import javax.inject.Inject;

import qdx.indexbarlayout.IndexLayout;

public class CarBrandSelectActivity extends BaseActivity implements Callbacks.SimpleResultCallback{

    @BindView(R.id.recView)
    RecyclerView recView;
    @BindView(R.id.index_layout)
    IndexLayout indexLayout;

    @Inject
    public DriverOrderPresenter presenter;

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
        return R.layout.car_brand_select_activity;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("车辆品牌");

        SignatureUtils manager = new SignatureUtils();
        CarBean carBean = manager.loadCarBean(CarBrandSelectActivity.this);
        // carBean is used without a null check, so loadCarBean must return a bean at this point.
        List<CarBean.CarInfo> data = carBean.getData();
        RecCarAdapter adapter = new RecCarAdapter(CarBrandSelectActivity.this);
        adapter.setCars(data);
        // setCars runs before the presenter wires the index, so the adapter already holds the same
        // list the index is built from.
        presenter.setupCarIndexList(CarBrandSelectActivity.this,indexLayout,recView,adapter,data);

        adapter.setClickListener(new RecCarAdapter.CarClickListener() {
            @Override
            public void onItemClick(int position,String car) {
                // The event value is the brand string the adapter passes for the tapped row, so
                // listeners match on the tag car_brand and read value.
                TaggedValue<String> taggedValue = new TaggedValue<>();
                taggedValue.tag = "car_brand";
                taggedValue.value = car;
                RxBus.getInstance().post(taggedValue);
                finish();
            }
        });
    }

    @Override
    public void onResult(Object o, String s) {

    }

    @Override
    public void onResult(String s, String s1) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
