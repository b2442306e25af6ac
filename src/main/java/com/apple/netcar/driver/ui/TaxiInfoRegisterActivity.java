/*
 * Collects the taxi's registration details and two document photos, then submits them with a
 * signed request. Tapping a photo opens a picker with request code 100 or 101; onActivityResult
 * uploads the chosen file, and the postImage reply stores the server path and shows the preview
 * chosen by imageRequestCode. The next button validates the form and calls submitCarInfo, whose
 * saveTaxiInfo reply opens AuditActivity. When the launching intent carries update_info, existing
 * car info is loaded first and the submit becomes a re-commit. Brand choices arrive over RxBus,
 * and back posts splash_main_info before finishing.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.config.ApiUrls;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.BitmapRotateTarget;
import com.apple.netcar.driver.customview.InputTransformation;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.AccountCarInfoBean;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaxiInfoRegisterActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {
    @BindView(R.id.car_license_province)
    Button carLicenseProvince;
    @BindView(R.id.car_license_number)
    XEditText carLicenseNumber;
    @BindView(R.id.car_license_number_lin)
    LinearLayout carLicenseNumberLin;
    @BindView(R.id.car_brand)
    TextView carBrand;
    @BindView(R.id.car_brand_lin)
    LinearLayout carBrandLin;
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
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Kept after picking because onResult loads the preview from its first item's path.
     */
    private List<LocalMedia> selectedMedia;

    public DriverOrderPresenter presenter;

    /**
     * Holds the RxBus subscription made in initEvents so onDestroy can unsubscribe it.
     */
    private rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    private AppPrefs userInfo;
    /**
     * Only its presence matters: non-null loads existing info in initData and switches
     * submitCarInfo to the re-commit method.
     */
    private String updateInfo;
    /**
     * Server paths of the uploaded driving certificate and license photos; they start empty and
     * are filled by a postImage reply or by loaded car info, and both go to validateCompanyForm
     * and into the submit.
     */
    private String drivingCertImgPath = "";
    private String licenseImgPath = "";
    /**
     * Set to 100 or 101 when a photo is tapped; onResult reads it to decide which path field and
     * which preview a finished upload belongs to, so the last tapped photo wins.
     */
    private int imageRequestCode = 0;

    @Override
    protected void initEvents() {
        // Every TaggedValue posted on RxBus reaches this subscriber; only the car_brand tag is
        // acted on, with its value cast to String and shown in carBrand.
        disposables.add(RxBus.getInstance().toObservable(TaggedValue.class)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleTaggedValue((TaggedValue) o);
                    }

                    public void handleTaggedValue(TaggedValue taggedValue) {
                        if (taggedValue.tag.equals("car_brand")) {
                            String id = (String) taggedValue.value;
                            carBrand.setText(id);
                        }
                    }
                }, new rx.functions.Action1() {
                            // The second action receives stream errors, so a failure is passed to
                            // handleError rather than to RxJava's default missing-handler error.
                            @Override
                            public void call(Object o) {
                                handleError((Throwable) o);
                            }

                            public void handleError(Throwable throwable) {

                            }

                        }
                ));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setToolbarTitle("出租车车辆信息注册");
        updateInfo = getIntent().getStringExtra("update_info");
        userInfo = AppContext.getInstance().getDriverInfo();
        btnNext.setOnClickListener(this);
        carLicenseProvince.setOnClickListener(this);
        carBrandLin.setOnClickListener(this);
        xszImage.setOnClickListener(this);
        czcyyzImage.setOnClickListener(this);
        carLicenseNumber.setTransformationMethod(new InputTransformation(true));
        // In update mode the existing car info is requested; its getCarInfo reply pre-fills the
        // form and both image paths.
        if (updateInfo != null) {
            presenter.loadCarInfo(ApiRequestParams.buildCarInfoNoTokenParams(activity, userInfo));
        }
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
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.taxi_info_register_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // validateCompanyForm receives the text views and both image paths; submitCarInfo
                // runs only when it returns true.
                if (presenter.validateCompanyForm(czcyyzCode, carBrand, carType, carLicenseNumber, drivingLicenseNumber, drivingCertImgPath, licenseImgPath)) {
                    submitCarInfo();
                }
                break;
            case R.id.car_license_province:
                presenter.showCarNumberPicker(this, carLicenseProvince);
                break;
            case R.id.car_brand_lin:
                // No result is awaited here; carBrand is changed only by the car_brand event
                // handled in initEvents or by loaded car info.
                Intent intent = new Intent(activity, CarBrandSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.czcyyz_image:
                // The code is stored before opening the picker and also passed as its request
                // code, so onActivityResult and onResult agree on which photo is being replaced.
                imageRequestCode = 101;
                presenter.openPictureSelector(this, false, true, 101, true, true);
                break;
            case R.id.xsz_image:
                imageRequestCode = 100;
                presenter.openPictureSelector(this, false, true, 100, true, true);
                break;
        }
    }

    /**
     * Signed upload of one photo. onResult treats a "postImage" reply as the result of this
     * upload.
     */
    private void uploadImage(File file) {
        // params is shared with submitCarInfo, so it is cleared before the upload fields are
        // added.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("method", "common.appUploadNew");
        // The signature is computed over every field put so far and only then added, so sign
        // itself is not part of what it signs.
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);
        Map<String, okhttp3.RequestBody> fileParams = new HashMap<>();
        // The loop runs once, giving the part key image0 followed by the file's name embedded as
        // the filename attribute, and the file is sent with type image/png.
        for (int index = 0; index < 1; index++) {
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), file);
            fileParams.put("image" + index + "\"; filename=\"" + file.getName(), requestBody);
        }

        presenter.uploadImage(ApiUrls.uploadUrl, params, fileParams);
    }

    private void submitCarInfo() {
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("brand", carBrand.getText().toString());
        params.put("cmpyId", userInfo.getCarCompanyId());
        params.put("carModel", carType.getText().toString());
        // The plate is the province button's text plus the trimmed number, e.g. province A and
        // number ' 12345 ' give A12345.
        params.put("plateNum", carLicenseProvince.getText().toString() + carLicenseNumber.getText().toString().trim());
        params.put("drvCertNum", drivingLicenseNumber.getText().toString());
        params.put("licenseNum", czcyyzCode.getText().toString());
        params.put("licenseImg", licenseImgPath);
        params.put("drvCertImg", drivingCertImgPath);
        params.put("drvId", userInfo.getDrvId());
        params.put("carNat", "1");
        params.put("carType", "0");

        // A non-null updateInfo picks the re-commit method and adds the car and business-info ids
        // from the driver record; otherwise the initial commit method is used.
        if (updateInfo != null) {
            //重新注册
            params.put("method", "car.reCommitCarInfo");
            params.put("carId", userInfo.getCarId());
            params.put("carBusnInfoId", userInfo.getCarBusnInfoId());
        } else {
            //初始注册调用
            params.put("method", "car.carInfoCommit");
        }
        // Signed after every field, including method, is in place, so the signature covers the
        // whole request.
        String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        params.put("sign", sign);

        presenter.saveTaxiInfo(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the cases 100 and 101 do the same work, and which photo it
        // was is recorded in imageRequestCode at tap time.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    selectedMedia = com.luck.picture.lib.b_2.a(data);
                    // The first selected item is uploaded only when both its i() and f() checks
                    // pass; the File is built from its c() value, which onResult reuses for the
                    // preview.
                    if (selectedMedia.get(0).i()) {
                        if (selectedMedia.get(0).f()) {
                            uploadImage(new File(selectedMedia.get(0).c()));
                        }
                    }
                    break;
                case 101:
                    selectedMedia = com.luck.picture.lib.b_2.a(data);
                    if (selectedMedia.get(0).i()) {
                        if (selectedMedia.get(0).f()) {
                            uploadImage(new File(selectedMedia.get(0).c()));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResult(Object result, String tag) {
        // A postImage reply's first file path becomes drivingCertImgPath for code 100 or
        // licenseImgPath for code 101, and the preview is loaded from the same c() value that was
        // uploaded.
        if (tag.equals("postImage")) {
            ImageBean imageBean = (ImageBean) result;
            com.bumptech.glide.request.RequestOptions optionsUser = new com.bumptech.glide.request.RequestOptions();
            optionsUser.centerCrop()
                    .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                    .error(R.mipmap.__picker_ic_photo_black_48dp);
            if (imageRequestCode == 100) {
                drivingCertImgPath = ((ImageBean.FilesBean) imageBean.getFiles().get(0)).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c())
                        .apply(optionsUser)
                        .into(new BitmapRotateTarget(activity, xszImage));
            } else if (imageRequestCode == 101) {
                licenseImgPath = ((ImageBean.FilesBean) imageBean.getFiles().get(0)).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c())
                        .apply(optionsUser)
                        .into(new BitmapRotateTarget(activity, czcyyzImage));
            }
            showToast(activity, "上传图片成功");

        }
        // After a successful save the audit screen is opened and this activity finishes, so back
        // does not return to the submitted form.
        if (tag.equals("saveTaxiInfo")) {
            showToast(activity, "保存成功，已将车辆信息提交审核");
            Intent intent = new Intent(activity, AuditActivity.class);
            startActivity(intent);
            finish();
        }

        // The loaded image values are also stored in drivingCertImgPath and licenseImgPath, so
        // they are validated and submitted unchanged unless a new upload replaces them.
        if (tag.equals("getCarInfo")) {
            AccountCarInfoBean accountComItemBean = (AccountCarInfoBean) result;
            if (accountComItemBean.getDrvCertNum() != null) {
                drivingLicenseNumber.setText(accountComItemBean.getDrvCertNum());
            }
            if (accountComItemBean.getLicenseNum() != null) {
                czcyyzCode.setText(accountComItemBean.getLicenseNum());
            }

            com.bumptech.glide.request.RequestOptions optionsUser = new com.bumptech.glide.request.RequestOptions();
            optionsUser.centerCrop()
                    .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                    .error(R.mipmap.__picker_ic_photo_black_48dp);
            if (accountComItemBean.getDrvCertImg() != null) {
                Glide.with(activity).asBitmap().load(accountComItemBean.getDrvCertImg())
                        .apply(optionsUser)
                        .thumbnail(0.1F)
                        .into(new BitmapRotateTarget(activity, xszImage));
                drivingCertImgPath = accountComItemBean.getDrvCertImg();
            }
            if (accountComItemBean.getLicenseImg() != null) {
                Glide.with(activity).asBitmap().load(accountComItemBean.getLicenseImg())
                        .apply(optionsUser)
                        .thumbnail(0.1F)
                        .into(new BitmapRotateTarget(activity, czcyyzImage));
                licenseImgPath = accountComItemBean.getLicenseImg();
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
        // String replies for each of the three tags are shown as a toast.
        if (tag.equals("postImage")) {
            showToast(activity, result);
        }
        if (tag.equals("saveTaxiInfo")) {
            showToast(activity, result);
        }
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts splash_main_info on RxBus before finishing and returns true so the key is
        // consumed; onBackPressed posts the same tag.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TaggedValue tagValue = new TaggedValue();
            tagValue.tag = "splash_main_info";
            RxBus.getInstance().post(tagValue);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TaggedValue tagValue = new TaggedValue();
        tagValue.tag = "splash_main_info";
        RxBus.getInstance().post(tagValue);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing only when still subscribed stops RxBus events from reaching views after
        // the activity is gone.
        if (!disposables.isUnsubscribed()) {
            disposables.unsubscribe();
        }
    }
}
