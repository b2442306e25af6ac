/*
 * Collects a driver's registration details on one screen, uploads four images one at a time and
 * submits the signed form through the injected presenter. Tapping an image view stores a request
 * code in pickType and opens a picker. The picked file is uploaded, and the presenter's reply,
 * tagged "postImage", is routed by pickType to the matching URL field and preview. The next button
 * validates the text fields and the four stored URLs before submitDriverInfo builds the request.
 * When the starting intent carries update_info, saved data is loaded first to fill the form, and
 * all replies come back through the two onResult overloads, keyed by tag.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.AccountDriverInfoBean;
import com.apple.netcar.driver.mvp.model.CompanyInfoBean;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.PhoneInfoUtils;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.apple.netcar.driver.utils.AppPrefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xw.repo.XEditText;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registered in initData as the click listener for every tappable view, so onClick dispatches on
 * the view id.
 */
public class NetCarDriverInfoRegisterActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {

    @BindView(R.id.sfzxx_up_down)
    ImageView sfzxxUpDown;
    @BindView(R.id.driver_name)
    XEditText  driverName;
    @BindView(R.id.driver_identity_card)
    XEditText  driverIdentityCard;
    @BindView(R.id.driver_address)
    XEditText  driverAddress;
    @BindView(R.id.id_card_zm_image)
    ImageView  idCardZmImage;
    @BindView(R.id.id_card_fm_image)
    ImageView  idCardFmImage;
    @BindView(R.id.sfzxx_lin)
    LinearLayout sfzxxLin;
    @BindView(R.id.jszxx_up_down)
    ImageView    jszxxUpDown;
    @BindView(R.id.jsz_code)
    XEditText    jszCode;
    @BindView(R.id.jsz_date)
    TextView     jszDate;
    @BindView(R.id.jsz_date_lin)
    LinearLayout jszDateLin;
    @BindView(R.id.jsz_image)
    ImageView    jszImage;
    @BindView(R.id.jszxx_lin)
    LinearLayout jszxxLin;
    @BindView(R.id.wyczxx_up_down)
    ImageView    wyczxxUpDown;
    @BindView(R.id.wycz_code)
    XEditText    wyczCode;
    @BindView(R.id.wycz_image)
    ImageView    wyczImage;
    @BindView(R.id.wyczxx_lin)
    LinearLayout wyczxxLin;
    @BindView(R.id.btn_next)
    Button       btnNext;
    @BindView(R.id.sfzxx_title_lin)
    LinearLayout sfzxxTitleLin;
    @BindView(R.id.jszxx_title_lin)
    LinearLayout jszxxTitleLin;
    @BindView(R.id.wyczxx_title_lin)
    LinearLayout wyczxxTitleLin;

    /**
     * Values sent with the form. The four URL fields are filled from upload replies or from loaded
     * driver data, then passed unchanged to validateDriverForm and to the request.
     */
    private  String        companyId        = "";
    private String         identityProsUrl = "";
    private String         identityConsUrl = "";
    private String         drvLicenseImgUrl = "";
    private String         licenseImgUrl = "";
    /**
     * Holds the last picker result. onResult reads its first item again to show the preview, so it
     * must not be replaced before the upload reply for that pick arrives.
     */
    private List<LocalMedia>       selectedMedia;
    private List<CompanyInfoBean>  companyList;

    // 当前选图的请求码：100 身份证正面，101 身份证反面，102 驾驶证，103 网约车证
    private int                     pickType = 0;
    /**
     * Session data from AppContext, set in initData. It supplies ids and the city for requests,
     * and it records the commit state after a successful save.
     */
    private AppPrefs  userSession;

    private  String sign;
    private String driverType;
    /**
     * The update_info extra from the starting intent. Null means a first registration; otherwise
     * it switches the initial load, the submit method and the screen opened after saving.
     */
    private String updateInfo;

    @Inject
    public DriverOrderPresenter presenter;

    /**
     * Builds the Dagger component with this activity handed to PresenterModule and injects
     * presenter; every presenter call below depends on this having run.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder().appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from this activity's views, so the layout must
        // already be set; every later use of those fields depends on this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_car_driver_info_register_activity;
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Reads the intent extras and the session, then routes all tappable views to onClick. When
     * updateInfo is set it asks the presenter for the saved driver info, whose reply arrives in
     * onResult under "getDriverInfo".
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("网约车司机信息");
        driverType = getIntent().getStringExtra("type");
        updateInfo = getIntent().getStringExtra("update_info");
        userSession = AppContext.getInstance().getDriverInfo();
        sfzxxTitleLin.setOnClickListener(this);
        jszxxTitleLin.setOnClickListener(this);
        wyczxxTitleLin.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        idCardZmImage.setOnClickListener(this);
        idCardFmImage.setOnClickListener(this);
        jszImage.setOnClickListener(this);
        wyczImage.setOnClickListener(this);
        jszDateLin.setOnClickListener(this);
        if(updateInfo != null) {
            presenter.loadDriverInfo(ApiRequestParams.buildDriverInfoParams(activity, userSession));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sfzxx_title_lin:
                // The three header taps share one call. The first string names the tapped section,
                // and the presenter gets all three sections and arrows so it can switch them
                // together.
                presenter.toggleThreeSections("sfzxxLin", sfzxxLin, jszxxLin, wyczxxLin, sfzxxUpDown, jszxxUpDown, wyczxxUpDown);
                break;
            case R.id.jszxx_title_lin:
                presenter.toggleThreeSections("jszxxLin", sfzxxLin, jszxxLin, wyczxxLin, sfzxxUpDown, jszxxUpDown, wyczxxUpDown);
                break;
            case R.id.wyczxx_title_lin:
                presenter.toggleThreeSections("wyczxxLin", sfzxxLin, jszxxLin, wyczxxLin, sfzxxUpDown, jszxxUpDown, wyczxxUpDown);
                break;
            case R.id.id_card_zm_image:
                // Each image view sets its own code, 100 to 103, before the picker opens. The same
                // value is later matched in onActivityResult and decides, in onResult, which URL
                // and preview the upload reply fills.
                pickType = 100;
                presenter.openPictureSelector(NetCarDriverInfoRegisterActivity.this, false, true, pickType, true, true);
                break;
            case R.id.id_card_fm_image:
                pickType = 101;
                presenter.openPictureSelector(NetCarDriverInfoRegisterActivity.this, false, true, pickType, true, true);
                break;
            case R.id.jsz_date_lin:
                // The picked date is written into jszDate, and both the validator and the request
                // read it back as text.
                presenter.showDatePicker(jszDate);
                break;
            case R.id.jsz_image:
                pickType = 102;
                presenter.openPictureSelector(NetCarDriverInfoRegisterActivity.this, false, true, pickType, true, true);
                break;
            case R.id.wycz_image:
                pickType = 103;
                presenter.openPictureSelector(NetCarDriverInfoRegisterActivity.this, false, true, pickType, true, true);
                break;
            case R.id.btn_next:
                // Submission happens only when the presenter accepts the text fields together with
                // all four image URLs.
                boolean isPassed = presenter.validateDriverForm(driverName, driverAddress, jszDate, driverIdentityCard, jszCode, wyczCode, identityProsUrl, identityConsUrl, drvLicenseImgUrl, licenseImgUrl);
                if (isPassed){
                    submitDriverInfo();
                }
                break;
        }
    }

    /**
     * Fills the shared params map with device, form and session values, signs it and hands it to
     * the presenter; the reply comes back as "saveNetCarDriverInfo".
     */
    private void submitDriverInfo(){
        // uploadImage also uses params, so the map is cleared first to drop any upload keys left
        // in it.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("name", driverName.getText().toString());
        // Only the address is trimmed; the other text fields are sent exactly as typed.
        params.put("addrCommt", driverAddress.getText().toString().trim());
        params.put("numIdentity", driverIdentityCard.getText().toString());
        params.put("drvLicenseFstDate", jszDate.getText().toString());
        params.put("drvLicenseNum", jszCode.getText().toString());
        params.put("licenseNum", wyczCode.getText().toString());
        params.put("cmpyId", companyId);
        params.put("drvId", userSession.getDrvId());
        params.put("licenseImg", licenseImgUrl);
        params.put("imgIdentityPros", identityProsUrl);
        params.put("imgIdentityCons", identityConsUrl);
        params.put("drvLicenseImg", drvLicenseImgUrl);
        params.put("drvType", driverType);
        params.put("registerPort", "");
        params.put("registerMac", PhoneInfoUtils.getMacAddress());
        params.put("registerImei", PhoneInfoUtils.getImei(activity));
        params.put("registerImsi", PhoneInfoUtils.getImsi(activity));
        params.put("registerCity", userSession.getCity());
        params.put("cooperativeAccountType", "");
        // An update also sends the existing user, info and business info ids and calls
        // driver.reCommitDrvInfo; a first registration calls driver.driverInfoCommit.
        if(updateInfo != null) {
            params.put("userId", userSession.getUserId());
            params.put("drvInfoId", userSession.getDrvInfoId());
            params.put("drvBusnInfoId", userSession.getDrvBusnInfoId());
            params.put("method", "driver.reCommitDrvInfo");
        }else{
            params.put("method", "driver.driverInfoCommit");
        }
        // The signature is computed before sign is put into the map, so it covers every other
        // entry, including method, but not itself.
        sign = SignatureUtils.sign(params, "YOUR_SIGN_KEY");
        params.put("sign", sign);
        presenter.saveNetCarDriverInfo(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick starts no upload, so the stored URL and the preview stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // All four codes run the same steps. Which field the result belongs to is decided
                // later from pickType, not from requestCode.
                case 100:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first item of the result is used, and it is uploaded only when both
                    // i() and f() return true on it.
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        File file = new File(selectedMedia.get(0).c());
                        uploadImage(file);
                    }
                    break;
                case 101:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        File file = new File(selectedMedia.get(0).c());
                        uploadImage(file);
                    }
                    break;
                case 102:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        File file = new File(selectedMedia.get(0).c());
                        uploadImage(file);
                    }
                    break;
                case 103:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia.get(0).i() && selectedMedia.get(0).f()) {
                        File file = new File(selectedMedia.get(0).c());
                        uploadImage(file);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one image file as a multipart part together with a signed common.appUploadNew
     * parameter set; the reply arrives in onResult as "postImage".
     */
    private void uploadImage(File mImageFile){
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("method", "common.appUploadNew");
        String uploadSign = SignatureUtils.sign(params, "YOUR_SIGN_KEY");
        params.put("sign", uploadSign);
        Map<String, RequestBody> imagesMap = new HashMap<>();
        // The loop runs only for i = 0, so the map always holds exactly one part.
        for (int i = 0; i < 1; i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), mImageFile);
            // 在表单字段名中拼入 filename，使上传部分带上文件名
            imagesMap.put("image" + i + "\"; filename=\"" + mImageFile.getName(), requestBody);
        }
        // Sends the signed params and the one-entry part map to ApiUrls.uploadUrl.
        presenter.uploadImage(ApiUrls.uploadUrl, params, imagesMap);
    }

    @Override
    public void showError(String errorMsg) {
        showLoading();
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
    }

    /**
     * Handles successful replies. The tag must not be null, each tag check is independent, and
     * data is cast to the type its tag carries, so a tag paired with another type throws
     * ClassCastException.
     */
    @Override
    public void onResult(Object data, String tag) {
        if(tag.equals("getCompanyListInfo")) {
            // The company list is only stored here.
            companyList = (List<CompanyInfoBean>) data;
        }
        if(tag.equals("postImage")) {
            ImageBean imageBean = (ImageBean) data;
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.mipmap.__picker_ic_photo_black_48dp).error(R.mipmap.__picker_ic_photo_black_48dp);
            // The reply is matched to its pick by the current pickType, so a new pick must not
            // start before the previous reply arrives. The preview loads the local file from
            // selectedMedia, while the URL field gets the server's file path.
            if(pickType == 100) {
                identityProsUrl = imageBean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(requestOptions).into(new BitmapRotateTarget(activity, idCardZmImage));
            }else if(pickType == 101) {
                identityConsUrl = imageBean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(requestOptions).into(new BitmapRotateTarget(activity, idCardFmImage));
            }else if(pickType == 102){
                drvLicenseImgUrl = imageBean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(requestOptions).into(new BitmapRotateTarget(activity, jszImage));
            }else if(pickType == 103){
                licenseImgUrl = imageBean.getFiles().get(0).getFilePath();
                Glide.with(activity).asBitmap().load(selectedMedia.get(0).c()).apply(requestOptions).into(new BitmapRotateTarget(activity, wyczImage));
            }
            showToast(activity, "上传图片成功");
        }
        // After a save, the company id and the commit flag are stored in the session, the next
        // screen is chosen by updateInfo, and this activity finishes.
        if(tag.equals("saveNetCarDriverInfo")) {
            showToast(activity, "已将司机信息提交审核");
            userSession.setCarCompanyId(companyId);
            userSession.setDrvIsCommit(1);
            // "update_info" opens AuditActivity, "update_car_driver_info" reopens
            // NetCarInfoRegisterActivity with update_info set, and any other non-null value opens
            // nothing but still finishes; null opens NetCarInfoRegisterActivity plainly.
            if(updateInfo != null) {
                if(updateInfo.equals("update_info")){
                    startActivity(new Intent(activity, AuditActivity.class));
                }else if(updateInfo.equals("update_car_driver_info")){
                    startActivity(new Intent(activity, NetCarInfoRegisterActivity.class).putExtra("update_info", "update_info"));
                }
            }else{
                startActivity(new Intent(activity, NetCarInfoRegisterActivity.class));
            }
            finish();
        }
        if(tag.equals("getDriverInfo")) {
            AccountDriverInfoBean driverInfoBean = (AccountDriverInfoBean) data;
            // Each field is written only when the server value is non-null, so a missing value
            // leaves what the view already shows.
            if(driverInfoBean.getName() != null){
                driverName.setText(driverInfoBean.getName());
            }
            if(driverInfoBean.getAddrCommt() != null){
                driverAddress.setText(driverInfoBean.getAddrCommt());
            }
            if(driverInfoBean.getDrvLicenseFstDate() != null){
                jszDate.setText(driverInfoBean.getDrvLicenseFstDate());
            }
            if(driverInfoBean.getDrvLicenseNum() != null){
                jszCode.setText(driverInfoBean.getDrvLicenseNum());
            }
            if(driverInfoBean.getLicenseNum() != null){
                wyczCode.setText(driverInfoBean.getLicenseNum());
            }
            if(driverInfoBean.getNumIdentity() != null){
                driverIdentityCard.setText(driverInfoBean.getNumIdentity());
            }
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.mipmap.__picker_ic_photo_black_48dp).error(R.mipmap.__picker_ic_photo_black_48dp);
            // A loaded image is shown through a thumbnail at 10% size first, and its URL is stored
            // too, so an update can pass validation without uploading every image again.
            if(driverInfoBean.getImgIdentityPros() != null){
                Glide.with(activity).asBitmap().load(driverInfoBean.getImgIdentityPros()).apply(requestOptions).thumbnail(0.1f).into(new BitmapRotateTarget(activity, idCardZmImage));
                identityProsUrl = driverInfoBean.getImgIdentityPros();
            }
            if(driverInfoBean.getImgIdentityCons() != null){
                Glide.with(activity).asBitmap().load(driverInfoBean.getImgIdentityCons()).apply(requestOptions).thumbnail(0.1f).into(new BitmapRotateTarget(activity, idCardFmImage));
                identityConsUrl = driverInfoBean.getImgIdentityCons();
            }
            if(driverInfoBean.getLicenseImg() != null){
                Glide.with(activity).asBitmap().load(driverInfoBean.getLicenseImg()).apply(requestOptions).thumbnail(0.1f).into(new BitmapRotateTarget(activity, wyczImage));
                licenseImgUrl = driverInfoBean.getLicenseImg();
            }
            if(driverInfoBean.getDrvLicenseImg() != null){
                Glide.with(activity).asBitmap().load(driverInfoBean.getDrvLicenseImg()).apply(requestOptions).thumbnail(0.1f).into(new BitmapRotateTarget(activity, jszImage));
                drvLicenseImgUrl = driverInfoBean.getDrvLicenseImg();
            }
        }
    }

    /**
     * Failure counterpart with the same tags. Each known tag only shows msg as a toast and changes
     * no state, and any other tag is ignored.
     */
    @Override
    public void onResult(String msg, String tag) {
        if(tag.equals("getCompanyListInfo")) {
            showToast(activity, msg);
        }
        if(tag.equals("postImage")) {
            showToast(activity, msg);
        }
        if(tag.equals("saveNetCarDriverInfo")) {
            showToast(activity, msg);
        }
        if(tag.equals("getDriverInfo")) {
            showToast(activity, msg);
        }
    }
}
