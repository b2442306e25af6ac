/*
 * Runs a front-camera face liveness check, then either logs the driver in or registers the
 * driver's face, depending on the "type" intent extra. initData prepares the face SDK config, the
 * sound setting and a SurfaceView. onResume and surfaceChanged open the camera and start the
 * preview, and each preview frame goes to a liveness strategy built lazily on the first frame.
 * When the strategy reports OK, the best cropped image goes to the presenter, and its replies
 * return through onResult. For registration they chain through register, upload and submit; for
 * login the match score is checked. onPause and onStop release the camera and drop the strategy,
 * so the next frame rebuilds it with fresh preview values.
 */
package com.apple.netcar.driver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.FaceDetectRoundView;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.FaceLoginBean;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.CameraUtils;
import com.apple.netcar.driver.utils.FaceSdkInitializer;
import com.apple.netcar.driver.utils.VolumeUtils;
import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;

import java.util.HashMap;

/**
 * 人脸采集页面
 */
public class FaceLivenDiscernActivity extends BaseActivity implements Camera.ErrorCallback,Camera.PreviewCallback,
        SurfaceHolder.Callback, Callbacks.SimpleResultCallback, VolumeUtils.VolumeChangeListener, ILivenessStrategyCallback {

    @BindView(R.id.liveness_face_round)
    FaceDetectRoundView livenessFaceRound;
    @BindView(R.id.liveness_top_tips)
    TextView livenessTopTips;
    @BindView(R.id.liveness_bottom_tips)
    TextView livenessBottomTips;
    @BindView(R.id.liveness_surface_overlay_layout)
    LinearLayout livenessSurfaceOverlayLayout;
    @BindView(R.id.liveness_success_image)
    ImageView livenessSuccessImage;
    @BindView(R.id.liveness_root_layout)
    RelativeLayout livenessRootLayout;
    @BindView(R.id.liveness_surface_layout)
    FrameLayout livenessSurfaceLayout;//相机图片
    /**
     * Login, registration and image-upload requests go through this presenter. Its replies arrive
     * in the two onResult methods.
     */
    public DriverOrderPresenter presenter;

    /**
     * Compared against "login" in several places. Any other value takes the face-collection path.
     */
    private String faceType;//人脸采集类型

    //获取并上传图片使用
    private String bestImage;

    private AppPrefs appPrefs;

    /**
     * Filled in startPreview with width previewHeight and height previewWidth. For example, a
     * 640x480 preview gives a rect 480 wide and 640 tall, and that rect is passed to the strategy
     * as the frame area.
     */
    private Rect                previewRect = new Rect(); // 实际人脸检测Rect
    protected SurfaceView           surfaceView;
    protected SurfaceHolder               surfaceHolder;
    protected FaceConfig                  faceConfig;
    protected ILivenessStrategy           livenessStrategy;
    protected int                         screenWidth             = 0;
    protected int                         screenHeight            = 0;
    protected int                         surfaceWidth            = 0;
    protected int                         surfaceHeight           = 0;
    /**
     * Marked volatile because onVolumeChanged rewrites it while the strategy may already be
     * running. It is pushed into the strategy when the strategy is created and on each volume
     * change.
     */
    protected volatile boolean            soundEnabled            = true;
    protected boolean                     surfaceReady            = false;  // surface是否准备完毕
    /**
     * Once set on an OK result, later frames and completions are ignored. The class never resets
     * it.
     */
    protected boolean                     livenessDone            = false;  // 是否已经活体检测完成
    protected Camera                      camera;
    protected Camera.Parameters           cameraParameters;
    /**
     * Set by openCamera and read by getPreviewDegree, so the camera must be opened before the
     * degree is computed.
     */
    protected int                         cameraId;
    protected int                         previewWidth;
    protected int                         previewHeight;
    /**
     * Saved so that a strategy created later in onPreviewFrame gets the same rotation that the
     * display uses.
     */
    protected int                         previewDegree;                      // 相机预览旋转角度
    protected BroadcastReceiver           volumeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.face_liven_discern_activity;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Driver preferences are kept for building the login, register and upload request bodies.
        appPrefs = AppContext.getInstance().getDriverInfo();
        faceType = getIntent().getStringExtra("type");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // 初始化FaceSDK
        FaceSdkInitializer.initialize();
        faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sound is on only if the music stream is audible and the SDK config enables sound. A
        // volume of 0 disables it whatever the config says.
        soundEnabled = (audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) ? faceConfig
                .isSound : false;

        surfaceView = new SurfaceView(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setSizeFromLayout();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The preview surface takes 75% of each screen dimension, centred; for example, 1080x1920
        // gives 810x1440.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.75f), (int) (screenHeight * 0.75f),
                Gravity.CENTER);

        surfaceView.setLayoutParams(params);
        livenessSurfaceLayout.addView(surfaceView);
    }

    @Override
    public void onResume() {
        super.onResume();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Registered only when no receiver is held. onStop nulls the field, so each resume after a
        // stop registers a fresh receiver.
        if (volumeReceiver == null) {
            volumeReceiver = VolumeUtils.register(this, this);
        }
        if (livenessBottomTips != null) {
            livenessBottomTips.setText(R.string.detect_face_in);
        }
        // The preview may also start again from surfaceChanged once the surface has a size.
        startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPreview();
    }

    @Override
    public void onStop() {
        // The strategy is reset before stopPreview drops it, so it is reset while it is still
        // referenced.
        if (livenessStrategy != null) {
            livenessStrategy.reset();
        }
        VolumeUtils.unregister(this, volumeReceiver);
        volumeReceiver = null;
        super.onStop();
        stopPreview();
    }

    @Override
    public void onVolumeChanged() {
        try {
            AudioManager audioMgr = (AudioManager) getSystemService(Context
                    .AUDIO_SERVICE);
            if (audioMgr != null) {
                // Here sound follows the music stream volume alone, and the new value goes
                // straight to a running strategy.
                soundEnabled = (audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
                if (livenessStrategy != null) {
                    livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first front-facing camera, or camera 0 if none faces front, or null if the
     * device has no camera. For example, with cameras [back, front] the loop stops at index 1.
     * cameraId is set to match.
     */
    private Camera openCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 0) {
            return null;
        }
        int index;
        for (index = 0; index < cameraCount; index++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
        }
        Camera cam;
        if (index < cameraCount) {
            cam = Camera.open(index);
            cameraId = index;
        } else {
            cam = Camera.open(0);
            cameraId = 0;
        }
        return cam;
    }

    protected void startPreview() {
        if (surfaceView != null && surfaceView.getHolder() != null) {
            // stopPreview removes this callback, so it is added again here before each new
            // preview.
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }
        try {
            // Any exception while opening is only logged. The null check that follows then ends
            // the call without a preview.
            if (camera == null) {
                camera = openCamera();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (camera == null) {
            return;
        }
        // Parameters are read only the first time and then reused for every later camera instance.
        if (cameraParameters == null) {
            cameraParameters = camera.getParameters();
        }
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        Context ctx = FaceLivenDiscernActivity.this;
        int dgree = getPreviewDegree(ctx);
        camera.setDisplayOrientation(dgree);
        cameraParameters.set("rotation", dgree);
        previewDegree = dgree;
        // Chooses a supported preview size based on the screen size. The width and height are
        // stored for the strategy and for previewRect.
        Point previewSize = CameraPreviewUtils.getBestPreview(cameraParameters,
                new Point(screenWidth, screenHeight));
        previewWidth = previewSize.x;
        previewHeight = previewSize.y;
        if (livenessStrategy != null) {
            livenessStrategy.setPreviewDegree(dgree);
        }
        previewRect.set(0, 0, previewHeight, previewWidth);
        cameraParameters.setPreviewSize(previewWidth, previewHeight);
        camera.setParameters(cameraParameters);
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // The preview is stopped before callbacks are attached and it is restarted, so a
            // repeat call from surfaceChanged restarts it cleanly.
            camera.stopPreview();
            camera.setErrorCallback(this);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException ex) {
            // On failure, the camera is released and nulled so the next startPreview opens it
            // again.
            ex.printStackTrace();
            CameraUtils.release(camera);
            camera = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            CameraUtils.release(camera);
            camera = null;
        }
    }

    protected void stopPreview() {
        if (camera != null) {
            try {
                // Callbacks are removed first so that no frame or error reaches this activity
                // while the camera is stopping.
                camera.setErrorCallback(null);
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The camera is released in finally, so it is freed even if stopping throws.
                CameraUtils.release(camera);
                camera = null;
            }
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        if (livenessStrategy != null) {
            // Dropping the strategy makes onPreviewFrame rebuild it with the current degree, rects
            // and sound setting.
            livenessStrategy = null;
        }
    }

    /**
     * 获取相机预览角度
     *
     * @param context 上下文
     * @return 图像角度
     */
    private int getPreviewDegree(Context context) {
        int rotate = 0;
        Display display = ((WindowManager) context.getSystemService
                (Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Maps display rotation to degrees. The ROTATION_90 case ends with a break placed after
        // its braces, so it does not fall through.
        switch (display.getRotation()) {
            case Surface.ROTATION_0: {
                rotate = 0;
                break;
            }
            case Surface.ROTATION_90: {
                rotate = 90;
            }
            break;
            case Surface.ROTATION_180:
                rotate = 180;
                break;
            case Surface.ROTATION_270:
                rotate = 270;
                break;
        }
        // Used when the camera info check below is skipped: the display rotation is inverted, so
        // 90 becomes 270.
        int result = ((0 - rotate) + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info =
                    new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // For a front camera the result is mirrored. For example, a sensor orientation of
                // 270 with rotation 0 gives (360-270+360)%360 = 90, and with rotation 90 gives 0.
                result = ((360 - (rotate + info.orientation)) + 360) % 360;
            } else {
                // For a back camera with sensor orientation 90 and rotation 0, the result is
                // (90-0+360)%360 = 90.
                result = ((info.orientation - rotate) + 360) % 360;
            }
        }
        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // The size is recorded first. The preview restarts only when the holder has a surface.
        if (holder.getSurface() == null) {
            return;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if(livenessDone) {
            return;
        }
        // Built on the first frame after each stopPreview, using the preview values set in
        // startPreview. Passing this as the callback sends results to onLivenessCompletion.
        if (livenessStrategy == null){
            livenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule();
            livenessStrategy.setPreviewDegree(previewDegree);
            livenessStrategy.setLivenessStrategySoundEnable(soundEnabled);
            Rect detectedRect = FaceDetectRoundView.getPreviewRect(screenWidth, previewHeight, previewWidth);
            livenessStrategy.setLivenessStrategyConfig(faceConfig.getLivenessTypeList(), previewRect, detectedRect, this);
        }
        // Every frame goes to the strategy until livenessDone is set.
        livenessStrategy.livenessStrategy(data);
    }

    @Override
    public void onError(int error, Camera camera) {

    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageCropMap) {
        // The strategy can report again after success, so repeated completions are ignored once
        // livenessDone is set.
        if (livenessDone) {
            return;
        }

        updateLivenessState(status, message);
        if (status == FaceStatusEnum.OK) {
            livenessDone = true;
            // The "bestImage0" entry supplies the image for both the login and register requests.
            bestImage = base64ImageCropMap.get("bestImage0");

            if (faceType.equals("login")) {//人脸识别登录
                //先调用登录接口
                presenter.faceLogin(ApiRequestParams.buildFaceUpdateBody(appPrefs, bestImage));
            } else {//人脸采集
                //先调用人脸注册接口
                presenter.faceRegister(ApiRequestParams.buildFaceRegisterBody(appPrefs, bestImage));
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            if (faceType.equals("login")) {
                showToast(activity, "人脸识别认证超时，请重新识别认证");
            } else {
                showToast(activity, "人脸图像采集超时，请确保光线较好");
            }
            finish();
        }
        // Recorded for every completion that passes the livenessDone check, whatever its status.
        Ast.getInstance().faceHit("liveness");
    }

    private void updateLivenessState(FaceStatusEnum status, String message) {
        // Every branch hides the success image. The branches differ in the tip text and in whether
        // the round view shows a warning.
        switch (status) {
            case OK:
            case Liveness_OK:
            case Liveness_Completion:
                showBottomTips(false, message);
                if (faceType.equals("login")) {
                    livenessTopTips.setText(getStringRes(R.string.face_1));
                } else {
                    livenessTopTips.setText(getStringRes(R.string.face_3));
                }
                livenessFaceRound.setWarning(false);
                showSuccessImage(false);
                break;
            // When the head turns too far, the bottom tip shows the standard-pose string, the top
            // tip shows the SDK message, and the round view turns to warning.
            case Detect_PitchOutOfUpMaxRange:
            case Detect_PitchOutOfDownMaxRange:
            case Detect_PitchOutOfLeftMaxRange:
            case Detect_PitchOutOfRightMaxRange:
                showBottomTips(true, message);
                livenessTopTips.setText(message);
                livenessFaceRound.setWarning(true);
                showSuccessImage(false);
                break;
            case Detect_DataNotReady:
            case Liveness_Eye:
            case Liveness_Mouth:
            case Liveness_HeadUp:
            case Liveness_HeadDown:
            case Liveness_HeadLeft:
            case Liveness_HeadRight:
            case Liveness_HeadLeftRight:
                showBottomTips(false, message);
                if (faceType.equals("login")) {
                    livenessTopTips.setText(getStringRes(R.string.face_1));
                } else {
                    livenessTopTips.setText(getStringRes(R.string.face_3));
                }
                livenessFaceRound.setWarning(false);
                showSuccessImage(false);
                break;
            // Statuses not listed above keep the usual top tip but turn the warning on.
            default:
                showBottomTips(false, message);
                if (faceType.equals("login")) {
                    livenessTopTips.setText(getStringRes(R.string.face_1));
                } else {
                    livenessTopTips.setText(getStringRes(R.string.face_3));
                }
                livenessFaceRound.setWarning(true);
                showSuccessImage(false);
                break;
        }
    }

    private void showBottomTips(boolean standard, String message) {
        if (standard) {
            livenessBottomTips.setText(R.string.detect_standard);
        } else {
            // An empty message leaves the previous bottom tip in place.
            if (!TextUtils.isEmpty(message)) {
                livenessBottomTips.setText(message);
            }
        }
    }

    private void showSuccessImage(boolean loadImage) {

        // The tag marks that the image has been positioned, so the margins are computed only once.
        // The image is centred horizontally on the face circle, and its vertical centre sits on
        // the circle's top edge. For example, with centerX 540, top 300 and a 100x100 image, the
        // margins are 490 and 250.
        if (livenessSuccessImage.getTag() == null) {
            Rect roundRect = livenessFaceRound.getFaceRoundRect();
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) livenessSuccessImage.getLayoutParams();
            int marginLeft = roundRect.centerX() - livenessSuccessImage.getWidth() / 2;
            int margingTop = roundRect.top - livenessSuccessImage.getHeight() / 2;
            layoutParams.setMargins(marginLeft, margingTop, 0, 0);
            livenessSuccessImage.setLayoutParams(layoutParams);
            livenessSuccessImage.setTag("setlayout");
        }

        livenessSuccessImage.setVisibility(loadImage ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showError(String errorMsg) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
    }

    @Override
    public void onResult(Object data, String tag) {
        // Registration succeeded. If an image is held, it is uploaded next, and that reply comes
        // back tagged "submitImage".
        if (tag.equals("faceRegister")) {//第一步，人脸注册，并上传文件访问URL
            if (bestImage != null) {
                //第二步，先上传文件获取办法文件ID
                presenter.submitImage(ApiRequestParams.buildAppUploadFilesParams(activity, bestImage));
            }
        }
        if (tag.equals("faceLogin")) {
            FaceLoginBean faceLoginBean = (FaceLoginBean) data;
            if (faceLoginBean != null) {
                FaceLoginBean.ResultBean resultBean = faceLoginBean.getResult();
                // Only the first user in the list is checked. A missing or empty list shows no
                // toast and leaves the screen open.
                if (resultBean != null && resultBean.getUser_list() != null && resultBean.getUser_list().size() > 0) {
                    FaceLoginBean.ResultBean.UserListBean userListBean = resultBean.getUser_list().get(0);
                    if (userListBean != null) {
                        double score = userListBean.getScore();
                        // A score of 80 or more counts as a match, so 79.5 fails and finishes the
                        // screen.
                        if (score >= 80) {//验证成功
                            showToast(activity, "识别认证成功");
                            startActivity(new Intent(activity, MainActivity.class));
                            finish();
                        } else {//验证失败
                            showToast(activity, "识别认证失败");
                            finish();
                        }
                    }
                }
            }
        }
        if (tag.equals("submitImage")) {//通过上传文件获取办法文件ID，提交图片
            ImageBean imageBean = (ImageBean) data;
            // The file path of the first uploaded file becomes the id sent with the final face
            // image submission.
            String groupId = imageBean != null ? imageBean.getFiles().get(0).getFilePath() : null;
            if (groupId != null) {
                presenter.submitFaceImage(ApiRequestParams.buildUploadImgParams(appPrefs, activity, groupId));
            }
        }
        // Last step of face collection. The screen opens the main activity and closes.
        if (tag.equals("submitFaceImage")) {
            showToast(activity, "人脸采集成功");
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onResult(String type, String data) {
        // Any failed request, whether login, register or upload, ends the screen with a toast that
        // depends on the mode.
        if (faceType.equals("login")) {
            showToast(activity, "识别认证失败");
        } else {
            showToast(activity, "采集人脸图像失败，请确保是否光线较暗导致图像模糊");
        }
        finish();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The PresenterModule receives this activity, so presenter replies come back to the
        // callbacks here.
        MainActivityComponent.builder().appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build().inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity and consumes the key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bestImage != null) {
            bestImage = null;
        }
    }
}
