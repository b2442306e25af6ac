/*
 * Shows the driver's stored car details. initData asks the presenter for the car info using the
 * driver record from AppContext, and the presenter answers through the SimpleResultCallback
 * methods with the tag getCarInfo. An object reply fills the four text fields and loads the two
 * document photos with Glide, while a string reply is shown as a toast.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.BitmapRotateTarget;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.AccountCarInfoBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.bumptech.glide.Glide;
import com.xw.repo.XEditText;

public class TaxiInfoActivity extends BaseActivity implements Callbacks.SimpleResultCallback {

    /**
     * Used by initData to request the car info; injectComponent passes this activity to the
     * component's inject call.
     */
    public DriverOrderPresenter presenter;
    @BindView(R.id.car_license_number)
    XEditText carLicenseNumber;
    @BindView(R.id.car_brand)
    XEditText carBrand;
    @BindView(R.id.car_type)
    XEditText carType;
    @BindView(R.id.czcyyz_code)
    XEditText czcyyzCode;
    @BindView(R.id.czcyyz_image)
    ImageView czcyyzImage;
    @BindView(R.id.driving_license_number)
    XEditText drivingLicenseNumber;
    @BindView(R.id.xsz_image)
    ImageView xszImage;
    private AppPrefs userInfo;

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("车辆信息");

        // The driver record from AppContext supplies the request parameters built for loadCarInfo.
        userInfo = AppContext.getInstance().getDriverInfo();
        presenter.loadCarInfo(ApiRequestParams.buildCarInfoNoTokenParams(activity, userInfo));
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
        // Binding after super.onCreate attaches the views found in the layout to the @BindView
        // fields; onResult writes into those fields, so it needs this to have run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.taxi_info_activity;
    }

    @Override
    public void onResult(Object result, String tag) {
        // Only the getCarInfo reply is handled; the result is cast to AccountCarInfoBean, so the
        // presenter must pass that type for this tag.
        if (tag.equals("getCarInfo")) {
            AccountCarInfoBean accountComItemBean = (AccountCarInfoBean) result;
            // Each value is written only when it is non-null, so a missing field leaves the view's
            // current text as it is.
            if (accountComItemBean.getDrvCertNum() != null) {
                drivingLicenseNumber.setText(accountComItemBean.getDrvCertNum());
            }
            if (accountComItemBean.getLicenseNum() != null) {
                czcyyzCode.setText(accountComItemBean.getLicenseNum());
            }

            // One options object serves both photos: center-cropped, with the same picker icon
            // shown while loading and on error.
            com.bumptech.glide.request.RequestOptions optionsUser = new com.bumptech.glide.request.RequestOptions();
            optionsUser.centerCrop()
                    .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                    .error(R.mipmap.__picker_ic_photo_black_48dp);
            // The driving certificate image goes to xszImage and the license image to czcyyzImage;
            // thumbnail(0.1F) first shows a copy at a tenth of the target size.
            if (accountComItemBean.getDrvCertImg() != null) {
                Glide.with(activity).asBitmap().load(accountComItemBean.getDrvCertImg())
                        .apply(optionsUser)
                        .thumbnail(0.1F)
                        .into(new BitmapRotateTarget(activity, xszImage));
            }
            if (accountComItemBean.getLicenseImg() != null) {
                Glide.with(activity).asBitmap().load(accountComItemBean.getLicenseImg())
                        .apply(optionsUser)
                        .thumbnail(0.1F)
                        .into(new BitmapRotateTarget(activity, czcyyzImage));

            }
            if (accountComItemBean.getBrand() != null) {
                carBrand.setText(accountComItemBean.getBrand());
            }

            if (accountComItemBean.getCarModel() != null) {
                carType.setText(accountComItemBean.getCarModel());
            }
            if (accountComItemBean.getPlateNum() != null) {
                carLicenseNumber.setText(accountComItemBean.getPlateNum());
            }

        }

    }

    @Override
    public void onResult(String result, String tag) {
        // String replies for getCarInfo are shown to the user as a toast.
        if (tag.equals("getCarInfo")) {
            showToast(activity, result);
        }

    }

    @Override
    public void showError(String message) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
    }
}
