/*
 * Collects a driver's written feedback with an optional picture and hands both to the presenter.
 * Tapping the image opens a picker, and its result is uploaded at once as a signed multipart
 * request. The server path returned under flag postImage is kept for the later submit. Tapping
 * commit checks the text and sends it together with that path. The presenter comes from the
 * component in injectComponent and the views from ButterKnife in onCreate, so both must be in
 * place before any click arrives.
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
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Feedback screen. The driver types an opinion and may attach one image, which is uploaded on its
 * own first. Then the text and the uploaded path are submitted through the presenter. Replies come
 * back in the two onResult overloads, told apart by flag.
 */
public class IdeaFeedBackActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {

    @BindView(R.id.ider_tv)
    EditText iderTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private AppPrefs userSession;

    /**
     * Holds the server path from the "postImage" reply. It stays null until an upload succeeds, and
     * the feedback then goes without a picture.
     */
    private String uploadedImagePath;
    /**
     * Holds the picker result from request 100. The first item's b() gives the local file that is
     * uploaded and later shown in the image view, so this list must still hold that item when the
     * postImage reply arrives.
     */
    private List<LocalMedia> selectedMedia;

    public DriverOrderPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.idea_feed_back_activity;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("意见反馈");
        userSession = AppContext.getInstance().getDriverInfo();

        btnCommit.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (checkInput()) {
                    // Sends the text exactly as typed, untrimmed, and the reply comes back to
                    // onResult with flag putIdea.
                    presenter.putIdea(ApiRequestParams.buildFeedbackParams(userSession, iderTv.getText().toString(), uploadedImagePath));
                }
                break;
            case R.id.image:
                presenter.openPictureSelector(this, false, true, 100, false, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 图片、视频、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is uploaded, and an empty result list would make
                    // get(0) throw.
                    uploadImage(new File(selectedMedia.get(0).b()));
                    break;
            }
        }
    }

    private void uploadImage(File img) {
        // Clears the shared params map so keys from an earlier request do not enter the signature.
        // The signature covers the four keys put before it, and the sign entry is added only
        // afterwards.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("method", "common.appUploadNew");
        String signStr = SignatureUtils.sign(params, "YOUR_SIGN_KEY");
        params.put("sign", signStr);

        Map<String, RequestBody> partMap = new HashMap<>();
        // The loop runs once, so the map holds a single part. For a file named a.png the key
        // becomes image0"; filename="a.png.
        for (int i = 0; i < 1; ++i) {
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("image/png"), img);
            // the key carries the file name into the part's Content-Disposition header
            partMap.put("image" + i + "\"; filename=\"" + img.getName(), requestBody);
        }

        presenter.uploadImage(ApiUrls.uploadUrl, params, partMap);
    }

    private boolean checkInput() {
        // Rejects only an exactly empty string, so text made only of spaces passes.
        if (iderTv.getText().toString().equals("")) {
            showMessage2("请输入您的宝贵意见");
            return false;
        }
        return true;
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
    public void onResult(Object object, String flag) {
        // Each flag is compared separately, and a flag matching neither branch is ignored.
        if (flag.equals("postImage")) {
            ImageBean imageBean = (ImageBean) object;
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop().placeholder(R.mipmap.__picker_ic_photo_black_48dp).error(R.mipmap.__picker_ic_photo_black_48dp);
            // Stores the path of the first returned file. The preview is loaded from the local
            // picked file, not from this server path.
            uploadedImagePath = imageBean.getFiles().get(0).getFilePath();
            Glide.with(activity).asBitmap().load(selectedMedia.get(0).b()).apply(requestOptions).into(image);
            showToast(activity, "上传图片成功");
        }

        if (flag.equals("putIdea")) {
            showToast(activity, "感谢您的宝贵意见！");
            finish();
        }
    }

    @Override
    public void onResult(String message, String flag) {
        showToast(activity, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns and fills the @BindView fields through the generated
        // binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with this activity as the presenter's view. inject is what supplies
        // presenter, which has no other assignment in this class.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }
}
