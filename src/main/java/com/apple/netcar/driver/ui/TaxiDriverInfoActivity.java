/*
 * Shows a driver's stored profile without any editing actions: name, identity number, service
 * certificate number and three photos. initData reads the driver session from the app context and
 * asks the presenter for the driver info. The getDriverInfo answer in onResult fills the text
 * fields and starts Glide loads for the images. Failures arrive through the string overload of
 * onResult and are shown as a toast.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.BitmapRotateTarget;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.AccountDriverInfoBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xw.repo.XEditText;

public class TaxiDriverInfoActivity extends BaseActivity implements Callbacks.SimpleResultCallback {
    @BindView(R.id.driver_name)
    XEditText driverName;
    @BindView(R.id.driver_identity_card)
    XEditText driverIdentityCard;
    @BindView(R.id.id_card_zm_image)
    ImageView idCardZmImage;
    @BindView(R.id.id_card_fm_image)
    ImageView idCardFmImage;
    @BindView(R.id.service_certification_code)
    EditText serviceCertificationCode;
    @BindView(R.id.cyzgz_image)
    ImageView cyzgzImage;
    /**
     * Used without a null check in initData, so it must already be set by the inject call in
     * injectComponent before that runs.
     */
    public DriverOrderPresenter presenter;
    private AppPrefs userSession;


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Passes this activity, which implements SimpleResultCallback, into the presenter module;
        // the two onResult overloads below are the callbacks it provides.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; they stay null until this call, so no view
        // may be touched before it.
        ButterKnife.bind(this);
    }


    @Override
    public void showError(String errorMessage) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.taxi_driver_info_activity;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("司机信息");
        //获取参数
        userSession = AppContext.getInstance().getDriverInfo();
        //获取司机信息
        presenter.loadDriverInfo(ApiRequestParams.buildDriverInfoNoTokenParams(activity, userSession));
    }

    //成功回调
    @Override
    public void onResult(Object data, String tag) {

        // Only this tag is handled. tag must be non-null or equals throws, and data must be an
        // AccountDriverInfoBean or the cast throws.
        if (tag.equals("getDriverInfo")) {
            AccountDriverInfoBean accountDriverInfoBean = (AccountDriverInfoBean) data;

            //显示司机姓名
            if (accountDriverInfoBean.getName() != null) {
                // A null value skips setText, leaving whatever text the field already holds; the
                // same holds for the two fields below.
                driverName.setText(accountDriverInfoBean.getName());
            }

            //显示身份号
            if (accountDriverInfoBean.getNumIdentity() != null) {
                driverIdentityCard.setText(accountDriverInfoBean.getNumIdentity());
            }

            //显示网约车服务资格证
            if (accountDriverInfoBean.getLicenseNum() != null) {
                serviceCertificationCode.setText(accountDriverInfoBean.getLicenseNum());
            }

            //显示图片
            RequestOptions requestOptions = new RequestOptions();
            // One options object is shared by all three loads: centre-cropped, with the same
            // picker icon shown while loading and if the load fails.
            requestOptions.centerCrop();
            requestOptions.placeholder(R.mipmap.__picker_ic_photo_black_48dp);
            requestOptions.error(R.mipmap.__picker_ic_photo_black_48dp);

            // Each image loads only when its URL is non-null. thumbnail(0.1f) first shows a copy
            // at a tenth of full size while the full bitmap loads, and the result goes to a
            // BitmapRotateTarget built with the view to fill.
            if (accountDriverInfoBean.getLicenseImg() != null)
                Glide.with(activity)
                        .asBitmap()
                        .load(accountDriverInfoBean.getLicenseImg())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, cyzgzImage));    //显示从服务器获取的

            if (accountDriverInfoBean.getImgIdentityPros() != null)
                Glide.with(activity)
                        .asBitmap()
                        .load(accountDriverInfoBean.getImgIdentityPros())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, idCardZmImage));    //显示从服务器获取的

            if (accountDriverInfoBean.getImgIdentityCons() != null)
                Glide.with(activity)
                        .asBitmap()
                        .load(accountDriverInfoBean.getImgIdentityCons())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, idCardFmImage));    //显示从服务器获取的

        }
    }

    @Override
    public void onResult(String errorMessage, String tag) {
        // Errors for any other tag are ignored on this screen.
        if (tag.equals("getDriverInfo")) {
            showToast(activity, errorMessage);
        }
    }
}
