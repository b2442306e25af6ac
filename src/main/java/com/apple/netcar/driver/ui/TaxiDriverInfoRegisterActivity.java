/*
 * Runs the form where a driver enters or updates name, identity number, service certificate number
 * and three photos. Tapping a photo view records its slot in imageType and opens the picture
 * picker. onActivityResult uploads the chosen file, and the postImage result stores the server
 * path for that slot and previews the local image. The next button validates the form and sends
 * the fields with the three stored paths. The saveTaxiDriverInfo result marks the session as
 * committed, opens the next screen and closes this one. With an update_info extra, the existing
 * profile is loaded first and its image paths are kept.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.config.ApiUrls;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.BitmapRotateTarget;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.AccountDriverInfoBean;
import com.apple.netcar.driver.mvp.model.CompanyInfoBean;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.PhoneInfoUtils;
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

public class TaxiDriverInfoRegisterActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {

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
    @BindView(R.id.btn_next)
    Button btnNext;
    private List<CompanyInfoBean> companyList;
    private AppPrefs userSession;

    /**
     * Holds the last picker result. postImage reuses its first entry for the preview, so it must
     * still refer to the picked file when the upload answer arrives.
     */
    private List<LocalMedia> localMediaList;
    /**
     * Server paths of the three photos, set from upload results or from loaded driver info. They
     * start empty and are passed to validateIdentityForm and sent unchanged in submitDriverInfo.
     */
    private String idCardZmPath = "";
    private String idCardFmPath = "";
    private String licenseImgPath = "";
    /**
     * Slot chosen by the last photo tap: 100 for cyzgzImage, 101 for idCardZmImage, 102 for
     * idCardFmImage. postImage results are matched to a slot by this value alone, so an upload
     * answer always lands in whichever slot was tapped most recently.
     */
    private int imageType = 0;
    /**
     * driverType comes from the type extra and is sent as drvType. updateInfo is null for a first
     * registration and set for an update, and its value also picks the next screen after saving.
     */
    private String driverType;
    private String updateInfo;

    public DriverOrderPresenter presenter;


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
        return R.layout.taxi_driver_info_register_activity;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("注册司机信息");
        //获取参数
        driverType = getIntent().getStringExtra("type");  // 司机类型
        updateInfo = getIntent().getStringExtra("update_info");  // 更新个人信息,若为空则为注册，不为空则更新
        userSession = AppContext.getInstance().getDriverInfo();

        //设置照片
        cyzgzImage.setOnClickListener(this);
        idCardZmImage.setOnClickListener(this);
        idCardFmImage.setOnClickListener(this);

        btnNext.setOnClickListener(this);

        //获取司机信息
        if (updateInfo != null) {
            // Existing details are fetched only in update mode; the getDriverInfo result fills the
            // form and the three image paths.
            presenter.loadDriverInfo(ApiRequestParams.buildDriverInfoNoTokenParams(activity, userSession));
        }
    }


    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Submission goes ahead only when the presenter accepts the three text fields and
                // the three stored paths. A photo whose upload has not yet answered still has an
                // empty or earlier path at this point.
                if (presenter.validateIdentityForm(
                        driverName,
                        driverIdentityCard,
                        serviceCertificationCode,
                        idCardZmPath,
                        idCardFmPath,
                        licenseImgPath)) {
                    submitDriverInfo();
                }
                break;

            case R.id.cyzgz_image:     //网约车服务资格证
                // imageType is set before the picker opens because the postImage branch of
                // onResult reads it to choose the slot. The same value 100 is passed to the picker
                // and is a case in onActivityResult.
                imageType = 100;
                presenter.openPictureSelector(this,
                        false,
                        true,
                        100,
                        true,
                        true);
                break;

            case R.id.id_card_zm_image:     //身份证正面
                imageType = 101;
                presenter.openPictureSelector(this,
                        false,
                        true,
                        101,
                        true,
                        true);
                break;

            case R.id.id_card_fm_image:    //身份证反面
                imageType = 102;
                presenter.openPictureSelector(this,
                        false,
                        true,
                        102,
                        true,
                        true);
                break;
        }

    }

    //上传图片
    private void uploadImage(File file) {
        //加载数据
        params.clear();
        // params is a shared map also used by submitDriverInfo, so it is cleared first to keep
        // keys from the previous request out of this one and out of its signature.
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("method", "common.appUploadNew");

        //生成签名
        String signString = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        // The signature is computed over the map as it stands, so sign is added after every other
        // key; a key put later would not be covered by it.
        params.put("sign", signString);

        //上传图片
        Map<String, RequestBody> imageParams = new HashMap<>();
        // The loop runs once, for i = 0. For a file named a.png the map key becomes image0";
        // filename="a.png, which puts the file name inside the part name. The body is typed
        // image/png whatever the file's real format.
        for (int i = 0; i < 1; i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            imageParams.put("image" + i + "\"; filename=\"" + file.getName(), requestBody);
        }

        //传递参数
        String url = ApiUrls.uploadUrl;
        presenter.uploadImage(url, params, imageParams);
    }


    //提交司机信息
    private void submitDriverInfo() {
        //提交参数
        params.clear();
        // Clearing first drops the method and sign keys left by uploadImage, which would otherwise
        // be sent and signed again.
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));

        params.put("name", driverName.getText().toString());
        params.put("cmpyId", "");
        params.put("numIdentity", driverIdentityCard.getText().toString());
        params.put("licenseNum", serviceCertificationCode.getText().toString());
        // These are server paths stored by onResult, not local files; in update mode they may be
        // the paths loaded from the existing profile.
        params.put("licenseImg", licenseImgPath);
        params.put("imgIdentityPros", idCardZmPath);
        params.put("imgIdentityCons", idCardFmPath);
        // userSession must already be set by initData; it is read here with no null check.
        params.put("drvId", userSession.getDrvId());
        params.put("drvType", driverType);
        params.put("registerPort", "");
        params.put("registerMac", PhoneInfoUtils.getMacAddress());
        params.put("registerImei", PhoneInfoUtils.getImei(activity));
        params.put("registerImsi", PhoneInfoUtils.getImsi(activity));
        params.put("registerCity", userSession.getCity());
        params.put("cooperativeAccountType", "");

        // Updates add the three existing ids from the session and call a different method; first
        // registrations send neither those ids nor that method.
        if (updateInfo != null) {
            params.put("userId", userSession.getUserId());
            params.put("drvInfoId", userSession.getDrvInfoId());
            params.put("drvBusnInfoId", userSession.getDrvBusnInfoId());
            params.put("method", "driver.reCommitDrvInfo");
        } else
            params.put("method", "driver.driverInfoCommit");

        //生成签名
        String signString = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
        // Added last for the same reason as in uploadImage: the signature covers only keys present
        // when sign is called.
        params.put("sign", signString);

        presenter.saveTaxiDriverInfo(params);
    }

    //上传照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks, any result other than RESULT_OK, do nothing and leave the
        // slot's earlier path and image in place.
        if (resultCode == RESULT_OK) {
            // The three cases run identical code; which slot receives the upload is decided later
            // by imageType, not by requestCode.
            switch (requestCode) {
                case 100:     //选择结果回调
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used. The upload happens only when both i()
                    // and f() return true on it; otherwise nothing is sent and no message is
                    // shown.
                    boolean compressPath = localMediaList.get(0).i();
                    boolean oriPath = localMediaList.get(0).f();
                    if (compressPath && oriPath)
                        uploadImage(new File(localMediaList.get(0).c()));

                    break;
                case 101:     //选择结果回调
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    boolean compressPath2 = localMediaList.get(0).i();
                    boolean oriPath2 = localMediaList.get(0).f();
                    if (compressPath2 && oriPath2)
                        uploadImage(new File(localMediaList.get(0).c()));

                    break;
                case 102:     //选择结果回调
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    boolean compressPath3 = localMediaList.get(0).i();
                    boolean oriPath3 = localMediaList.get(0).f();
                    if (compressPath3 && oriPath3)
                        uploadImage(new File(localMediaList.get(0).c()));

                    break;

            }
        }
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
    public void onResult(Object data, String tag) {
        //获取所属公司列表
        if (tag.equals("getCompanyListInfo")) {
            // Unchecked cast: for this tag data must be a List of CompanyInfoBean; the list is
            // stored as it is.
            companyList = (List<CompanyInfoBean>) data;
        }

        //上传图片
        if (tag.equals("postImage")) {

            //显示图片
            ImageBean imageBean = (ImageBean) data;
            // Uploaded previews use logo1 as placeholder and error image, unlike the picker icon
            // used below for images loaded from the server.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop();
            requestOptions.placeholder(R.mipmap.logo1);
            requestOptions.error(R.mipmap.logo1);

            // The slot is chosen by imageType. The path of the response's first file is stored,
            // while the preview loads the local file from localMediaList. With imageType still 0,
            // no path is stored and no preview is shown, but the success toast still appears.
            if (imageType == 100) {
                licenseImgPath = imageBean.getFiles().get(0).getFilePath();

                Glide.with(activity)
                        .asBitmap()
                        .load(localMediaList.get(0).c())
                        .apply(requestOptions)
                        .into(new BitmapRotateTarget(activity, cyzgzImage));

            } else if (imageType == 101) {
                idCardZmPath = imageBean.getFiles().get(0).getFilePath();

                Glide.with(activity)
                        .asBitmap()
                        .load(localMediaList.get(0).c())
                        .apply(requestOptions)
                        .into(new BitmapRotateTarget(activity, idCardZmImage));

            } else if (imageType == 102) {
                idCardFmPath = imageBean.getFiles().get(0).getFilePath();

                Glide.with(activity)
                        .asBitmap()
                        .load(localMediaList.get(0).c())
                        .apply(requestOptions)
                        .into(new BitmapRotateTarget(activity, idCardFmImage));
            }

            showToast(activity, "上传图片成功");

        }

        //保存司机信息
        if (tag.equals("saveTaxiDriverInfo")) {
            //显示结果
            showToast(activity, "已将司机信息提交审核");

            //保存到Session
            userSession.setDrvIsCommit(1);

            // After saving: update_info opens AuditActivity; update_car_driver_info opens
            // TaxiInfoRegisterActivity with the update_info extra; any other non-null value opens
            // nothing; null opens TaxiInfoRegisterActivity without extras. finish() runs in every
            // case, closing the form.
            if (updateInfo != null) {
                if (updateInfo.equals("update_info")) {
                    startActivity(new Intent(activity, AuditActivity.class));
                } else if (updateInfo.equals("update_car_driver_info")) {
                    startActivity(new Intent(activity, TaxiInfoRegisterActivity.class).putExtra("update_info", "update_info"));
                }
            } else
                //下一步,车辆信息
                startActivity(new Intent(activity, TaxiInfoRegisterActivity.class));
            finish();
        }

        //获取司机信息
        if (tag.equals("getDriverInfo")) {
            // Unlike the profile screen, each non-null image URL is also stored as that slot's
            // path, so resubmitting without picking new photos sends the existing ones; a null URL
            // leaves the path as it was.
            AccountDriverInfoBean accountDriverInfoBean = (AccountDriverInfoBean) data;

            //显示司机姓名
            if (accountDriverInfoBean.getName() != null) {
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
            requestOptions.centerCrop();
            requestOptions.placeholder(R.mipmap.__picker_ic_photo_black_48dp);
            requestOptions.error(R.mipmap.__picker_ic_photo_black_48dp);

            if (accountDriverInfoBean.getLicenseImg() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(accountDriverInfoBean.getLicenseImg())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, cyzgzImage));    //显示从服务器获取的

                licenseImgPath = accountDriverInfoBean.getLicenseImg();
            }

            if (accountDriverInfoBean.getImgIdentityPros() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(accountDriverInfoBean.getImgIdentityPros())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, idCardZmImage));    //显示从服务器获取的

                idCardZmPath = accountDriverInfoBean.getImgIdentityPros();
            }

            if (accountDriverInfoBean.getImgIdentityCons() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(accountDriverInfoBean.getImgIdentityCons())
                        .apply(requestOptions)
                        .thumbnail(0.1f)
                        .into(new BitmapRotateTarget(activity, idCardFmImage));    //显示从服务器获取的

                idCardFmPath = accountDriverInfoBean.getImgIdentityCons();
            }
        }
    }

    @Override
    public void onResult(String errorMessage, String tag) {
        // Each handled tag only shows the error text as a toast; loading state is not changed
        // here.
        if (tag.equals("getCompanyListInfo")) {
            showToast(activity, errorMessage);
        }
        if (tag.equals("postImage")) {
            showToast(activity, errorMessage);
        }
        if (tag.equals("saveTaxiDriverInfo")) {
            showToast(activity, errorMessage);
        }
        if (tag.equals("getDriverInfo")) {
            showToast(activity, errorMessage);
        }
    }
}
