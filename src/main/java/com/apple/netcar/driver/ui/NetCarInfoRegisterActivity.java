/*
 * Registration form for a ride-hailing vehicle, where the driver enters vehicle details and
 * uploads four document photos. initData wires click listeners. When the "update_info" extra is
 * present, it also asks the presenter for the stored record, which comes back through onResult
 * with tag "getCarInfo" and fills the form. Tapping a photo tile records a slot code in
 * imageRequestCode and opens a picker. onActivityResult uploads the chosen file, and onResult with
 * tag "postImage" stores the returned server path in that slot's field. The next button validates
 * everything through the presenter, then submitCarInfo sends a signed parameter map, and a
 * "saveNetCarInfo" result moves on to AuditActivity. A car brand chosen elsewhere arrives through
 * an RxBus "car_brand" event.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.apple.netcar.driver.mvp.view.Callbacks.SimpleResultCallback;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:车辆信息
 */

public class NetCarInfoRegisterActivity extends BaseActivity implements View.OnClickListener, SimpleResultCallback {
    @BindView(R.id.driver_name)
    XEditText driverName;
    @BindView(R.id.comfort)
    RadioButton comfort;
    @BindView(R.id.business)
    RadioButton business;
    @BindView(R.id.luxury)
    RadioButton luxury;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.car_brand)
    TextView carBrand;
    @BindView(R.id.car_brand_lin)
    LinearLayout carBrandLin;
    @BindView(R.id.car_type)
    XEditText carType;
    @BindView(R.id.car_color)
    TextView carColor;
    @BindView(R.id.car_color_lin)
    LinearLayout carColorLin;
    @BindView(R.id.car_license_province)
    Button carLicenseProvince;
    @BindView(R.id.car_license_number)
    XEditText carLicenseNumber;
    @BindView(R.id.car_license_number_lin)
    LinearLayout carLicenseNumberLin;
    @BindView(R.id.first_register_license_date)
    TextView firstRegisterLicenseDate;
    @BindView(R.id.first_register_license_date_lin)
    LinearLayout firstRegisterLicenseDateLin;
    @BindView(R.id.vehicle_identification_number)
    XEditText vehicleIdentificationNumber;
    @BindView(R.id.engine_number)
    XEditText engineNumber;
    @BindView(R.id.driving_license_number)
    XEditText drivingLicenseNumber;
    @BindView(R.id.net_car_operation_certificate_number)
    XEditText netCarOperationCertificateNumber;
    @BindView(R.id.car_register_date)
    TextView carRegisterDate;
    @BindView(R.id.car_register_date_lin)
    LinearLayout carRegisterDateLin;
    @BindView(R.id.insurance_policy_number)
    XEditText insurancePolicyNumber;
    @BindView(R.id.car_register_end_date)
    TextView carRegisterEndDate;
    @BindView(R.id.car_register_end_date_lin)
    LinearLayout carRegisterEndDateLin;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.xszxx_title_lin)
    LinearLayout xszxxTitleLin;
    @BindView(R.id.cldjzxx_title_lin)
    LinearLayout cldjzxxTitleLin;
    @BindView(R.id.wycyyxx_title_lin)
    LinearLayout wycyyxxTitleLin;
    @BindView(R.id.bxd_title_lin)
    LinearLayout bxdTitleLin;
    @BindView(R.id.xsz_image)
    ImageView xszImage;
    @BindView(R.id.cldjz_image)
    ImageView cldjzImage;
    @BindView(R.id.wycyyz_image)
    ImageView wycyyzImage;
    @BindView(R.id.bxd_image)
    ImageView bxdImage;
    @BindView(R.id.xsz_up_down)
    ImageView xszUpDown;
    @BindView(R.id.cldjz_up_down)
    ImageView cldjzUpDown;
    @BindView(R.id.wycyyz_up_down)
    ImageView wycyyzUpDown;
    @BindView(R.id.bxd_up_down)
    ImageView bxdUpDown;
    @BindView(R.id.xszxx_lin)
    LinearLayout xszxxLin;
    @BindView(R.id.bxd_lin)
    LinearLayout bxdLin;
    @BindView(R.id.cldjz_lin)
    LinearLayout cldjzLin;
    @BindView(R.id.wycyyz_lin)
    LinearLayout wycyyzLin;


    /**
     * These four document paths stay empty until an upload succeeds or the stored record is
     * loaded. validateVehicleForm receives them, and submitCarInfo sends them as they are.
     */
    private String trafficIssImgPath = "";//'保险单';
    private String drvCertImgPath = "";//'行驶证';
    private String regisImgPath = "";//'车辆登记证';
    private String licenseImgPath = "";//'网络预约运营证';

    /**
     * Written in onActivityResult and read later in onResult to show the local preview. The two
     * callbacks therefore share whatever pick happened last.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * The color choices passed to the single-item picker. The chosen label is written into
     * carColor and later submitted as text.
     */
    private String[] carColors = new String[]{"红色", "黑色", "银色", "白色", "绿色", "棕色", "黄色", "紫色", "灰色"};


    /**
     * Filled by the inject call in injectComponent. It must be set before initData or any click
     * uses it.
     */
    public DriverOrderPresenter presenter;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the slot of the last tapped photo tile: 100 for bxdImage, 101 for xszImage, 102 for
     * cldjzImage, 103 for wycyyzImage. At 0 no upload result matches a slot.
     */
    private int imageRequestCode = 0;

    private AppPrefs userSession;//用户信息
    /**
     * Starts as the first of the three labels that submitCarInfo maps to carType "1". It changes
     * only when the radio group's checked button changes.
     */
    private String selectedCarType = "舒适";
    /**
     * Only whether this is null matters. When it is non-null, the stored record is loaded, and
     * submitCarInfo re-commits with car IDs instead of creating a new record.
     */
    private String updateInfo;//更改车辆信息


    @Override
    protected int getLayoutId() {
        return R.layout.net_car_info_register_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field. initData dereferences many of them, so binding has to be
        // done before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("网约车车辆信息");
        updateInfo = getIntent().getStringExtra("update_info");
        // Session data supplies the driver name for prefill, plus the driver, car and business IDs
        // sent on submit.
        userSession = AppContext.getInstance().getDriverInfo();
        //注册事件
        carRegisterDateLin.setOnClickListener(this);
        carRegisterEndDateLin.setOnClickListener(this);
        firstRegisterLicenseDateLin.setOnClickListener(this);
        carLicenseProvince.setOnClickListener(this);
        carColorLin.setOnClickListener(this);
        xszImage.setOnClickListener(this);
        cldjzImage.setOnClickListener(this);
        wycyyzImage.setOnClickListener(this);
        bxdImage.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        xszxxTitleLin.setOnClickListener(this);
        cldjzxxTitleLin.setOnClickListener(this);
        wycyyxxTitleLin.setOnClickListener(this);
        bxdTitleLin.setOnClickListener(this);
        carBrandLin.setOnClickListener(this);
        carLicenseNumber.setTransformationMethod(new InputTransformation(true));

        // Copies the checked button's label into selectedCarType. Calling setChecked in the
        // "getCarInfo" prefill also fires this listener, so a loaded type carries through to the
        // next submit.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) activity.findViewById(radioGroup.getCheckedRadioButtonId());
                selectedCarType = button.getText().toString();
            }
        });
        if (updateInfo != null) {
            // In edit mode the stored record is requested here. It returns through onResult with
            // tag "getCarInfo", or with an error string under the same tag.
            presenter.loadCarInfo(ApiRequestParams.buildCarInfoParams(activity, userSession));
        }

    }


    @Override
    public void onClick(View v) {
        // All listeners registered in initData land here and are dispatched by view ID. IDs not
        // listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.car_brand_lin://车辆品牌
                startActivity(new Intent(activity, CarBrandSelectActivity.class));
                break;
            case R.id.car_color_lin://车辆颜色
                presenter.showSinglePicker(this, carColor, carColors);
                break;
            case R.id.car_license_province://车牌
                presenter.showCarNumberPicker(this, carLicenseProvince);
                break;
            case R.id.car_register_date_lin://车辆登记日期
                presenter.showDatePicker(carRegisterDate);
                break;
            case R.id.car_register_end_date_lin://保险到期日期
                presenter.showDatePicker(carRegisterEndDate);
                break;
            case R.id.first_register_license_date_lin://第一次登记日期
                presenter.showDatePicker(firstRegisterLicenseDate);
                break;
            case R.id.xszxx_title_lin://行驶证信息
                // Each section title passes the name of its own body, with all four bodies and
                // their arrow icons. The presenter decides what to show and hide.
                presenter.toggleFourSections("xszxxLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
            case R.id.cldjzxx_title_lin://车辆登记证
                presenter.toggleFourSections("cldjzLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
            case R.id.wycyyxx_title_lin://网约车运营证
                presenter.toggleFourSections("wycyyzLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
            case R.id.bxd_title_lin://保险信息
                presenter.toggleFourSections("bxdLin", xszxxLin, cldjzLin, wycyyzLin, bxdLin, xszUpDown, cldjzUpDown, wycyyzUpDown, bxdUpDown);
                break;
            case R.id.xsz_image://行驶证
                // The slot code is stored before the picker opens because it is needed later, when
                // the upload result arrives in onResult. That callback has no other way to tell
                // which tile started the upload.
                imageRequestCode = 101;
                presenter.openPictureSelector(this, false, true, imageRequestCode, true, true);
                break;
            case R.id.cldjz_image://车辆登记证
                imageRequestCode = 102;
                presenter.openPictureSelector(this, false, true, imageRequestCode, true, true);
                break;
            case R.id.wycyyz_image://网约车运营证
                imageRequestCode = 103;
                presenter.openPictureSelector(this, false, true, imageRequestCode, true, true);
                break;
            case R.id.bxd_image://保险单
                imageRequestCode = 100;
                presenter.openPictureSelector(this, false, true, imageRequestCode, true, true);
                break;
            case R.id.btn_next://保存信息
                // The form's views and the four image paths go to the presenter for checking.
                // Nothing is sent unless it returns true.
                boolean isOK = presenter.validateVehicleForm(driverName, carBrand, carType, carColor, carLicenseNumber, firstRegisterLicenseDate,
                        vehicleIdentificationNumber, engineNumber, drivingLicenseNumber, netCarOperationCertificateNumber, carRegisterDate,
                        insurancePolicyNumber, carRegisterEndDate, trafficIssImgPath, drvCertImgPath, regisImgPath , licenseImgPath);
                if (isOK) {
                    submitCarInfo();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(Object data, String tag) {
        // The server path comes from the first file in the response. The preview is loaded from
        // the local pick in selectedMedia, not from the server, so the image does not need to be
        // downloaded again.
        if (tag.equals("postImage")) {
            ImageBean bean = (ImageBean) data;
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.mipmap.__picker_ic_photo_black_48dp).error(R.mipmap.__picker_ic_photo_black_48dp);
            // Example: tapping bxdImage stores 100, so here trafficIssImgPath receives the
            // uploaded path and bxdImage shows the picked photo.
            if (imageRequestCode == 100) {
                trafficIssImgPath = bean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(options)
                        .into(new BitmapRotateTarget(activity, bxdImage));
            } else if (imageRequestCode == 101) {
                drvCertImgPath = bean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(options)
                        .into(new BitmapRotateTarget(activity, xszImage));
            } else if (imageRequestCode == 102) {
                regisImgPath = bean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(options)
                        .into(new BitmapRotateTarget(activity, cldjzImage));
            } else if (imageRequestCode == 103) {
                licenseImgPath = bean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(options)
                        .into(new BitmapRotateTarget(activity, wycyyzImage));
            }
            // The success toast is shown for any "postImage" result, even when imageRequestCode
            // matched none of the four slots.
            showToast(activity, "上传图片成功");
        }

        // Once a save succeeds, this activity finishes, so going back from AuditActivity does not
        // return to the filled form.
        if (tag.equals("saveNetCarInfo")) {
            startActivity(new Intent(activity, AuditActivity.class));
            finish();
        }

        if (tag.equals("getCarInfo")) {
            AccountCarInfoBean bean = (AccountCarInfoBean) data;
            // The driver name comes from the session even when the record itself is null.
            driverName.setText(userSession.getDriverName());
            if (bean != null) {
                if (bean.getPlateNum() != null) {
                    carLicenseNumber.setText(bean.getPlateNum());
                }
                if (bean.getCarModel() != null) {
                    carType.setText(bean.getCarModel());
                }
                // Maps stored types 1, 2 and 3 to the three radios, the reverse of the mapping in
                // submitCarInfo. Any other value leaves the current check and selectedCarType
                // unchanged.
                if (bean.getCarType() == 1) {
                    comfort.setChecked(true);
                } else if (bean.getCarType() == 2) {
                    business.setChecked(true);
                } else if (bean.getCarType() == 3) {
                    luxury.setChecked(true);
                }
                if (bean.getBrand() != null) {
                    carBrand.setText(bean.getBrand());
                }
                if (bean.getCarColor() != null) {
                    carColor.setText(bean.getCarColor());
                }
                if (bean.getFstPlateTime() != null) {
                    firstRegisterLicenseDate.setText(bean.getFstPlateTime());
                }
                if (bean.getVinCode() != null) {
                    vehicleIdentificationNumber.setText(bean.getVinCode());
                }
                if (bean.getEngineNum() != null) {
                    engineNumber.setText(bean.getEngineNum());
                }
                if (bean.getDrvCertNum() != null) {
                    drivingLicenseNumber.setText(bean.getDrvCertNum());
                }
                if (bean.getLicenseNum() != null) {
                    netCarOperationCertificateNumber.setText(bean.getLicenseNum());
                }
                if (bean.getRegistDate() != null) {
                    carRegisterDate.setText(bean.getRegistDate());
                }
                if (bean.getTrafficIssNum() != null) {
                    insurancePolicyNumber.setText(bean.getTrafficIssNum());
                }
                if (bean.getTrafficIssEndDate() != null) {
                    carRegisterEndDate.setText(bean.getTrafficIssEndDate());
                }
                RequestOptions options = new RequestOptions();
                options.centerCrop().placeholder(R.mipmap.__picker_ic_photo_black_48dp).error(R.mipmap.__picker_ic_photo_black_48dp);
                // The stored image reference is copied straight into the slot's path. Resubmitting
                // without a new upload therefore sends the existing image back. thumbnail(0.1f)
                // shows a tenth-size version first.
                if (bean.getTrafficIssImg() != null) {
                    Glide.with(activity).asBitmap().load(bean.getTrafficIssImg()).apply(options).thumbnail(0.1f)
                            .into(new BitmapRotateTarget(activity, bxdImage));
                    trafficIssImgPath = bean.getTrafficIssImg();
                }
                if (bean.getDrvCertImg() != null) {
                    Glide.with(activity).asBitmap().load(bean.getDrvCertImg()).apply(options).thumbnail(0.1f)
                            .into(new BitmapRotateTarget(activity, xszImage));
                    drvCertImgPath = bean.getDrvCertImg();
                }
                if (bean.getRegisImg() != null) {
                    Glide.with(activity).asBitmap().load(bean.getRegisImg()).apply(options).thumbnail(0.1f)
                            .into(new BitmapRotateTarget(activity, cldjzImage));
                    regisImgPath = bean.getRegisImg();
                }
                if (bean.getLicenseImg() != null) {
                    Glide.with(activity).asBitmap().load(bean.getLicenseImg()).apply(options).thumbnail(0.1f)
                            .into(new BitmapRotateTarget(activity, wycyyzImage));
                    licenseImgPath = bean.getLicenseImg();
                }
            }
        }
    }

    @Override
    public void onResult(String result, String tag) {
        if (tag.equals("postImage")) {
            showToast(activity, result);
        }

        if (tag.equals("saveNetCarInfo")) {
            showToast(activity, result);
        }
        if (tag.equals("getCarInfo")) {
            showToast(activity, result);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker skips the whole switch, leaving the slot paths and selectedMedia
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //保险单
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        uploadImage(new File(selectedMedia.get(0).c()));
                    }
                    break;
                case 101:
                    //行驶证
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        uploadImage(new File(selectedMedia.get(0).c()));
                    }
                    break;
                case 102:
                    //车辆登记证
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        RequestOptions options = new RequestOptions();
                        uploadImage(new File(selectedMedia.get(0).c()));
                    }
                    break;
                case 103:
                    //网约车运营证
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        uploadImage(new File(selectedMedia.get(0).c()));
                    }
                    break;
                default:
                    break;

            }

        }
    }

    @Override
    public void showError(String errorMsg) {
        showLoading();
    }

    @Override
    public void showMessage(String errorMsg) {
        hideLoading();
    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a PresenterModule given this activity and the context, then
        // injects presenter into this activity.
        MainActivityComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected void initEvents() {

        // The subscription is kept in subscriptions, so onDestroy ends it. Only the "car_brand"
        // tag is handled: its value is cast to String and shown as the brand.
        subscriptions.add(RxBus.getInstance().toObservable(TaggedValue.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object event) {
                        handleTaggedValue((TaggedValue) event);
                    }

                    public void handleTaggedValue(TaggedValue taggedValue) {
                        switch (taggedValue.tag) {
                            case "car_brand":
                                String brand = (String) taggedValue.value;
                                carBrand.setText(brand);
                                break;
                            default:
                                break;
                        }
                    }

                }, new Action1() {
                    @Override
                    public void call(Object event) {
                        handleError((Throwable) event);
                    }

                    public void handleError(Throwable error) {
                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //重写onKeyDown，当读取到keyCode为KEYCODE_BACK即返回键时，finish当前activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posts a "splash_main_info" event on the bus before finishing. Returning true
            // consumes the key, so the default back handling does not run for this key.
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.tag = "splash_main_info";
            RxBus.getInstance().post(taggedValue);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same "splash_main_info" event as the key handler, so any bus subscriber
        // receives it when back is handled here.
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.tag = "splash_main_info";
        RxBus.getInstance().post(taggedValue);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so the bus no longer calls into a destroyed activity whose
        // views may already be gone.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    private void uploadImage(File file) {
        // params is a map shared with submitCarInfo, so it is cleared first. Otherwise leftover
        // form fields would enter this request and its signature.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("method", "common.appUploadNew");
        // The signature covers only the entries added above. "sign" goes in afterwards, so it is
        // not part of its own input, and the file parts are not signed.
        String sign = SignatureUtils.sign(params, "SIGN_SECRET_PLACEHOLDER");
        params.put("sign", sign);
        //----图片
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // The loop runs once with i = 0. For a file named photo.png the key becomes image0";
        // filename="photo.png, which carries the file name inside the part name.
        for (int i = 0; i < 1; i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            requestBodyMap.put("image" + i + "\"; filename=\"" + file.getName(), requestBody);
        }
        // The response arrives through onResult with tag "postImage", which uses imageRequestCode
        // to pick the slot.
        presenter.uploadImage(ApiUrls.uploadUrl, params, requestBodyMap);
    }


    private void submitCarInfo() {
        // The same shared params map as uploadImage is reused. Clearing it removes the upload's
        // method and sign entries.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("drvName", driverName.getText().toString());
        // The radio label becomes carType 1, 2 or 3. A label matching none of the three adds no
        // carType entry.
        if (selectedCarType.equals("舒适")) {
            params.put("carType", "1");
        } else if (selectedCarType.equals("商务")) {
            params.put("carType", "2");
        } else if (selectedCarType.equals("豪华")) {
            params.put("carType", "3");
        }
        params.put("brand", carBrand.getText().toString());
        params.put("carModel", carType.getText().toString());
        params.put("carColor", carColor.getText().toString());
        // The plate is the province button's text followed by the trimmed number. For example, a
        // province label P with input " 12345 " sends P12345.
        params.put("plateNum", carLicenseProvince.getText().toString() + carLicenseNumber.getText().toString().trim());
        params.put("fstPlateTime", firstRegisterLicenseDate.getText().toString());
        params.put("vinCode", vehicleIdentificationNumber.getText().toString());
        params.put("drvId", userSession.getDrvId());
        params.put("engineNum", engineNumber.getText().toString());
        params.put("drvCertNum", drivingLicenseNumber.getText().toString());
        params.put("licenseNum", netCarOperationCertificateNumber.getText().toString());
        params.put("registDate", carRegisterDate.getText().toString());
        params.put("trafficIssNum", insurancePolicyNumber.getText().toString());
        params.put("trafficIssEndDate", carRegisterEndDate.getText().toString());
        params.put("licenseImg", licenseImgPath);
        params.put("drvCertImg", drvCertImgPath);
        params.put("trafficIssImg", trafficIssImgPath);
        params.put("regisImg", regisImgPath);
        params.put("carNat", "0");
        // Edit mode calls the re-commit method and identifies the existing car with two IDs from
        // the session. Otherwise the request creates a new record.
        if (updateInfo != null) {
            params.put("method", "car.reCommitCarInfo");
            params.put("carId", userSession.getCarId());
            params.put("carBusnInfoId", userSession.getCarBusnInfoId());
        } else {
            params.put("method", "car.carInfoCommit");
        }
        // The signature is computed after every field, including method, has been added. Any
        // change to the parameters above changes the sign value.
        String sign = SignatureUtils.sign(params, "SIGN_SECRET_PLACEHOLDER");
        params.put("sign", sign);
        // Success arrives as onResult with tag "saveNetCarInfo". A failure message arrives through
        // onResult(String, String) under the same tag.
        presenter.saveNetCarInfo(params);
    }

}
