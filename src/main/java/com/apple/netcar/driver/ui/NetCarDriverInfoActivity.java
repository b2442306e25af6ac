/*
 * Shows driver details from a single request in three sections, each with a title row, a body
 * layout and an image. initData registers the activity as click listener on the three title rows
 * and asks the presenter to load data built from the app's driver preferences. The reply returns
 * through one of the two onResult methods tagged "getDriverInfo": an object reply fills the text
 * fields and starts four Glide image loads, while a string reply is shown as a toast. Title clicks
 * go to the presenter's toggleThreeSections with a key for the clicked section plus all three
 * bodies and images.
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
import com.apple.netcar.driver.mvp.model.AccountDriverInfoBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.bumptech.glide.Glide;
import com.xw.repo.XEditText;

public class NetCarDriverInfoActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {

    @BindView(R.id.sfzxx_up_down)
    ImageView sfzxxUpDown;
    @BindView(R.id.sfzxx_title_lin)
    LinearLayout sfzxxTitleLin;
    @BindView(R.id.driver_name)
    XEditText driverName;
    @BindView(R.id.driver_identity_card)
    XEditText driverIdentityCard;
    @BindView(R.id.driver_address)
    XEditText driverAddress;
    @BindView(R.id.id_card_zm_image)
    ImageView idCardZmImage;
    @BindView(R.id.id_card_fm_image)
    ImageView idCardFmImage;
    @BindView(R.id.sfzxx_lin)
    LinearLayout sfzxxLin;
    @BindView(R.id.jszxx_up_down)
    ImageView jszxxUpDown;
    @BindView(R.id.jszxx_title_lin)
    LinearLayout jszxxTitleLin;
    @BindView(R.id.jsz_code)
    XEditText jszCode;
    @BindView(R.id.jsz_date)
    XEditText jszDate;
    @BindView(R.id.jsz_image)
    ImageView jszImage;
    @BindView(R.id.jszxx_lin)
    LinearLayout jszxxLin;
    @BindView(R.id.wyczxx_up_down)
    ImageView wyczxxUpDown;
    @BindView(R.id.wyczxx_title_lin)
    LinearLayout wyczxxTitleLin;
    @BindView(R.id.wycz_code)
    XEditText wyczCode;
    @BindView(R.id.wycz_image)
    ImageView wyczImage;
    @BindView(R.id.wyczxx_lin)
    LinearLayout wyczxxLin;

    /**
     * Read by initData and onClick without a null check, so it must be assigned before either
     * runs.
     */
    public DriverOrderPresenter presenter;

    /**
     * Taken from AppContext once in initData and used only to build the request parameters.
     */
    private AppPrefs driverInfo;

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in the $$ViewBinder must exist in this layout, since each of those
        // lookups is required.
        return R.layout.net_car_driver_info_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("司机信息");
        driverInfo = AppContext.getInstance().getDriverInfo();
        // Only the title rows get listeners, matching the three ids onClick handles.
        sfzxxTitleLin.setOnClickListener(this);
        jszxxTitleLin.setOnClickListener(this);
        wyczxxTitleLin.setOnClickListener(this);
        // The reply arrives in the typed onResult on success or the String one otherwise, both tagged
        // "getDriverInfo".
        presenter.loadDriverInfo(ApiRequestParams.buildDriverInfoParams(activity, driverInfo));
    }

    @Override
    public void onClick(View view) {
        // Every case passes the same six views in the same order and differs only in the key
        // string; ids other than the three title rows fall through with no effect.
        switch (view.getId()) {
            case R.id.sfzxx_title_lin:
                presenter.toggleThreeSections("sfzxxLin", sfzxxLin, jszxxLin, wyczxxLin, sfzxxUpDown, jszxxUpDown, wyczxxUpDown);
                break;
            case R.id.jszxx_title_lin:
                presenter.toggleThreeSections("jszxxLin", sfzxxLin, jszxxLin, wyczxxLin, sfzxxUpDown, jszxxUpDown, wyczxxUpDown);
                break;
            case R.id.wyczxx_title_lin:
                presenter.toggleThreeSections("wyczxxLin", sfzxxLin, jszxxLin, wyczxxLin, sfzxxUpDown, jszxxUpDown, wyczxxUpDown);
                break;
        }
    }

    @Override
    public void onResult(Object data, String param) {
        // Other tags are ignored; for this tag data must be an AccountDriverInfoBean or the cast
        // throws.
        if (param.equals("getDriverInfo")) {
            AccountDriverInfoBean driverInfoBean = (AccountDriverInfoBean) data;
            // Each text field is written only when its value is non-null, so a missing value
            // leaves the field's current text, while an empty string still overwrites it.
            if (driverInfoBean.getName() != null) {
                driverName.setText(driverInfoBean.getName());
            }
            if (driverInfoBean.getAddrCommt() != null) {
                driverAddress.setText(driverInfoBean.getAddrCommt());
            }
            if (driverInfoBean.getDrvLicenseFstDate() != null) {
                jszDate.setText(driverInfoBean.getDrvLicenseFstDate());
            }
            if (driverInfoBean.getDrvLicenseNum() != null) {
                jszCode.setText(driverInfoBean.getDrvLicenseNum());
            }
            // Pairing to keep: getLicenseNum fills wyczCode and getDrvLicenseNum fills jszCode;
            // the image loads below split the same way, getLicenseImg to wyczImage and
            // getDrvLicenseImg to jszImage.
            if (driverInfoBean.getLicenseNum() != null) {
                wyczCode.setText(driverInfoBean.getLicenseNum());
            }
            if (driverInfoBean.getNumIdentity() != null) {
                driverIdentityCard.setText(driverInfoBean.getNumIdentity());
            }
            // One options object serves all four loads: center crop, with the same drawable as
            // placeholder while loading and as the error image when a load fails.
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
            requestOptions.centerCrop()
                    .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                    .error(R.mipmap.__picker_ic_photo_black_48dp);
            // thumbnail(0.1f) first shows the image at a tenth of the target size, e.g. 80x60 for
            // an 800x600 target, until the full image arrives; a null source skips the load and
            // leaves the view as laid out.
            if (driverInfoBean.getImgIdentityPros() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(driverInfoBean.getImgIdentityPros())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, idCardZmImage));
            }
            if (driverInfoBean.getImgIdentityCons() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(driverInfoBean.getImgIdentityCons())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, idCardFmImage));
            }
            if (driverInfoBean.getLicenseImg() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(driverInfoBean.getLicenseImg())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, wyczImage));
            }
            if (driverInfoBean.getDrvLicenseImg() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(driverInfoBean.getDrvLicenseImg())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, jszImage));
            }

        }
    }

    @Override
    public void onResult(String result, String param) {
        // For this tag the reply text is shown to the user unchanged.
        if (param.equals("getDriverInfo")) {
            showToast(activity, result);
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a PresenterModule given this activity and its activity
        // context, then injects into this instance.
        MainActivityComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    public void showError(String msg) {
        showLoading();
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens only after super.onCreate returns, so the bound fields are still null
        // while the base class's onCreate runs.
        ButterKnife.bind(this);
    }
}
