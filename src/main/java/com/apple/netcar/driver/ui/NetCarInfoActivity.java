/*
 * Shows the driver's vehicle details, certificate numbers and four document photos in four
 * collapsible sections. initData reads the driver session, wires the four section headers to
 * onClick and asks the injected presenter to load car info. The presenter answers through the two
 * onResult callbacks tagged "getCarInfo", with either the data bean or a text message. onClick
 * hands the tapped section's key, plus all four section bodies and arrow images, to the presenter,
 * which changes them. initData and onClick both need presenter and the bound views to be set.
 */
package com.apple.netcar.driver.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

/**
 * 网络约车信息
 */

public class NetCarInfoActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback{
    /**
     * Public and never assigned in this class; inject(this) in injectComponent fills it, and
     * initData, onClick and the results path all depend on it.
     */
    public DriverOrderPresenter presenter;
    /**
     * The four sections share one pattern: a *_title_lin header that is tapped, a *_lin body and a
     * *_up_down image. The prefixes xsz, cldjz, wycyyz (header wycyyx) and bxd tie each trio
     * together.
     */
    @BindView(R.id.xsz_up_down)
    ImageView xszUpDown;
    @BindView(R.id.xszxx_title_lin)
    LinearLayout xszxxTitleLin;
    @BindView(R.id.bxd_title_lin)
    LinearLayout bxdTitleLin;
    @BindView(R.id.driver_name)
    XEditText driverName;
    @BindView(R.id.car_register_end_date)
    XEditText carRegisterEndDate;
    @BindView(R.id.business_type)
    XEditText businessType;
    @BindView(R.id.car_brand)
    XEditText carBrand;
    @BindView(R.id.car_type)
    XEditText carType;
    @BindView(R.id.car_color)
    XEditText carColor;
    @BindView(R.id.car_license_number)
    XEditText carLicenseNumber;
    @BindView(R.id.first_register_license_date)
    XEditText firstRegisterLicenseDate;
    @BindView(R.id.vehicle_identification_number)
    XEditText vehicleIdentificationNumber;
    @BindView(R.id.engine_number)
    XEditText engineNumber;
    @BindView(R.id.driving_license_number)
    XEditText drivingLicenseNumber;
    @BindView(R.id.xsz_image)
    ImageView xszImage;
    @BindView(R.id.cldjz_up_down)
    ImageView cldjzUpDown;
    @BindView(R.id.cldjzxx_title_lin)
    LinearLayout cldjzxxTitleLin;
    @BindView(R.id.cldjz_image)
    ImageView cldjzImage;
    @BindView(R.id.wycyyz_up_down)
    ImageView wycyyzUpDown;
    @BindView(R.id.wycyyxx_title_lin)
    LinearLayout wycyyxxTitleLin;
    @BindView(R.id.net_car_operation_certificate_number)
    XEditText netCarOperationCertificateNumber;
    @BindView(R.id.car_register_date)
    XEditText carRegisterDate;
    @BindView(R.id.wycyyz_image)
    ImageView wycyyzImage;
    @BindView(R.id.bxd_up_down)
    ImageView bxdUpDown;
    @BindView(R.id.insurance_policy_number)
    XEditText insurancePolicyNumber;
    @BindView(R.id.bxd_image)
    ImageView bxdImage;
    @BindView(R.id.xszxx_lin)
    LinearLayout xszxxLin;
    @BindView(R.id.cldjz_lin)
    LinearLayout cldjzLin;
    @BindView(R.id.wycyyz_lin)
    LinearLayout wycyyzLin;
    @BindView(R.id.bxd_lin)
    LinearLayout bxdLin;
    /**
     * Driver session taken from AppContext in initData; it supplies the request parameters and the
     * driver name shown in onResult.
     */
    private AppPrefs userSession;

    @Override
    protected int getLayoutId() {
        return R.layout.net_car_info_activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Passes this activity, which implements Callbacks.SimpleResultCallback, into
        // PresenterModule when building the component; inject(this) then assigns the presenter
        // field.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after super.onCreate returns, so the layout must be in place by
        // then; a missing required id throws here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // userSession must be set here, before any result arrives, because onResult reads
        // the driver name from it.
        setToolbarTitle("车辆信息");
        userSession = AppContext.getInstance().getDriverInfo();
        xszxxTitleLin.setOnClickListener(this);
        cldjzxxTitleLin.setOnClickListener(this);
        wycyyxxTitleLin.setOnClickListener(this);
        bxdTitleLin.setOnClickListener(this);
        // The load starts only after the session and listeners are ready. Its reply comes later
        // through onResult, so until then the fields keep their layout contents.
        presenter.loadCarInfo(ApiRequestParams.buildCarInfoParams(activity, userSession));

    }

    @Override
    public void onClick(View view) {
        // Every header passes the same eight views and differs only in the key naming its own
        // body, so all four bodies and arrows reach the presenter whichever header was tapped. Ids
        // not listed are ignored.
        switch (view.getId()) {
            case R.id.xszxx_title_lin:
                presenter.toggleFourSections("xszxxLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
            case R.id.cldjzxx_title_lin:
                presenter.toggleFourSections("cldjzLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
            case R.id.wycyyxx_title_lin:
                presenter.toggleFourSections("wycyyzLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
            case R.id.bxd_title_lin:
                presenter.toggleFourSections("bxdLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
        }
    }

    @Override
    public void showError(String error) {
        showLoading();
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
    }

    @Override
    public void onResult(Object result, String dataTag) {
        // Only the "getCarInfo" tag is handled; any other tag leaves the screen unchanged.
        if (dataTag.equals("getCarInfo")) {
            // The cast assumes this tag carries an AccountCarInfoBean. With a null result the
            // driver name is still filled from the session, and the null check then skips
            // everything else.
            AccountCarInfoBean mData = (AccountCarInfoBean) result;
            driverName.setText(userSession.getDriverName());
            if (mData != null) {
                // Each text field is written only when its value is non-null, so a missing value
                // leaves what the field already showed instead of blanking it.
                if (mData.getPlateNum() != null) {
                    carLicenseNumber.setText(mData.getPlateNum());
                }
                if (mData.getCarModel() != null) {
                    carType.setText(mData.getCarModel());
                }
                // The numeric car type maps to a label: 1 gives 舒适型 (comfort), 2 gives 商务型
                // (business) and 3 gives 豪华型 (luxury). Any other value, such as 0, leaves
                // businessType unchanged.
                if (mData.getCarType() == 1) {
                    businessType.setText("舒适型");
                } else if (mData.getCarType() == 2) {
                    businessType.setText("商务型");
                } else if (mData.getCarType() == 3) {
                    businessType.setText("豪华型");
                }
                if (mData.getBrand() != null) {
                    carBrand.setText(mData.getBrand());
                }
                if (mData.getCarColor() != null) {
                    carColor.setText(mData.getCarColor());
                }
                if (mData.getFstPlateTime() != null) {
                    firstRegisterLicenseDate.setText(mData.getFstPlateTime());
                }
                if (mData.getVinCode() != null) {
                    vehicleIdentificationNumber.setText(mData.getVinCode());
                }
                if (mData.getEngineNum() != null) {
                    engineNumber.setText(mData.getEngineNum());
                }
                if (mData.getDrvCertNum() != null) {
                    drivingLicenseNumber.setText(mData.getDrvCertNum());
                }
                if (mData.getLicenseNum() != null) {
                    netCarOperationCertificateNumber.setText(mData.getLicenseNum());
                }
                if (mData.getRegistDate() != null) {
                    carRegisterDate.setText(mData.getRegistDate());
                }
                if (mData.getTrafficIssNum() != null) {
                    insurancePolicyNumber.setText(mData.getTrafficIssNum());
                }
                if (mData.getTrafficIssEndDate() != null) {
                    carRegisterEndDate.setText(mData.getTrafficIssEndDate());
                }

                //Glide加载图片框架
                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                // One options object is shared by all four loads: center crop, with the same photo
                // icon shown while loading and when a load fails.
                requestOptions.centerCrop().placeholder(R.mipmap.__picker_ic_photo_black_48dp).error(R.mipmap.__picker_ic_photo_black_48dp);

                // Each non-null source goes to its section's image: getTrafficIssImg to bxdImage,
                // getDrvCertImg to xszImage, getRegisImg to cldjzImage and getLicenseImg to
                // wycyyzImage.
                if (mData.getTrafficIssImg() != null) {
                    // thumbnail(0.1f) first shows the same image at a tenth of the target size
                    // while the full one loads. The result is decoded as a Bitmap and handed to a
                    // BitmapRotateTarget instead of being set on the view directly.
                    Glide
                            .with(activity)
                            .asBitmap().load(mData.getTrafficIssImg()).apply(requestOptions).thumbnail((float) 0.1)
                            .into(new BitmapRotateTarget(activity, bxdImage));
                }
                if (mData.getDrvCertImg() != null) {
                    Glide
                            .with(activity)
                            .asBitmap().load(mData.getDrvCertImg()).apply(requestOptions).thumbnail((float) 0.1)
                            .into(new BitmapRotateTarget(activity, xszImage));
                }
                if (mData.getRegisImg() != null) {
                    Glide
                            .with(activity)
                            .asBitmap().load(mData.getRegisImg()).apply(requestOptions).thumbnail((float) 0.1)
                            .into(new BitmapRotateTarget(activity, cldjzImage));
                }
                if (mData.getLicenseImg() != null) {
                    Glide
                            .with(activity)
                            .asBitmap().load(mData.getLicenseImg()).apply(requestOptions).thumbnail((float) 0.1)
                            .into(new BitmapRotateTarget(activity, wycyyzImage));
                }
            }
        }

    }

    @Override
    public void onResult(String result, String dataTag) {
        // The string variant carries a message for the same tag; it is shown as a toast and the
        // fields are left as they were.
        if (dataTag.equals("getCarInfo")) {
            showToast(activity, result);
        }
    }
}
