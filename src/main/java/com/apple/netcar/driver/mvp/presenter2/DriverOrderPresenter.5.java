package com.apple.netcar.driver.mvp.presenter2;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.apple.netcar.driver.utils.IdCardValidator;
import com.apple.netcar.driver.utils.PhoneUtils;
import com.luck.picture.lib.PictureSelector;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.xw.repo.XEditText;
import java.util.Map;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter shared by the driver sign-up and login screens. It runs form checks and section
 * toggles on the UI and sends requests through DriverApi. Every request reports back through
 * view.onResult with a fixed tag, so the view can tell which call answered. The activity and view
 * fields must be set before any method here is used, because every path reads them.
 */
public class DriverOrderPresenter {

    private String token;

    private RxAppCompatActivity activity;
    private SimpleResultCallback view;

    private LayoutDialog loadingDialog2;


    /**
     * Sends the taxi form through DriverApi.resetPassword and reports under the tag
     * "saveTaxiInfo". The view gets an empty string on success, or a message string in every other
     * case.
     */
    public void saveTaxiInfo(Map<String, String> maps) {
        // The request is bound to the activity lifecycle, so no result reaches the view after that
        // lifecycle ends.
        DriverApi.getInstance()
                .resetPassword(maps)
                .b(Schedulers.io())
                .a(activity.bindToLifecycle())
                .a(() -> view.showError(""))
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(() -> view.showMessage(""))
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The cast depends on what DriverApi.resetPassword emits. A different
                        // payload type fails here at runtime, not at compile time.
                        handleResponse((ResponseModel<String>) o);
                    }

                    public void handleResponse(final ResponseModel<String> responseModel) {
                        // Only the exact code "0000" counts as success. Any other code, including
                        // an empty one, takes the error branch.
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult((Object) "", "saveTaxiInfo");
                        } else {
                            // Only the first sub-error is read. A non-"0000" response must
                            // therefore carry at least one sub-error, or get(0) throws inside the
                            // callback.
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "saveTaxiInfo");

                        }
                    }
                }, new Action1<Object>() {
                    @Override
                    public void call(final Object throwable) {

                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable error) {
                        // Every stream failure maps to the same localized error_message. The
                        // Throwable itself is not passed on to the view.
                        view.onResult(activity.getResources().getString(R.string.error_message), "saveTaxiInfo");

                    }

                });
    }


    /**
     * Accordion for four sections: at most one is open at a time. Tapping the open section closes
     * all four. Tapping a closed one opens it, closes the rest and gives it the downarrow icon,
     * while the others get up_icon. For example, "cldjzLin" with secondLin hidden shows only
     * secondLin, and iv2 becomes downarrow. Any name other than the four literals changes nothing.
     * A null name throws at the first equals.
     */
    public void toggleFourSections(String sectionName, LinearLayout firstLin, LinearLayout secondLin, LinearLayout thirdLin, LinearLayout fourthLin, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
        if (sectionName.equals("xszxxLin")) {
            // Only the tapped section's own visibility decides between closing all and opening
            // this one. The other three are reset either way.
            if (firstLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.VISIBLE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.downarrow);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("cldjzLin")) {
            if (secondLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.VISIBLE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.downarrow);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("wycyyzLin")) {
            if (thirdLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.VISIBLE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.downarrow);
                iv4.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("bxdLin")) {
            if (fourthLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.VISIBLE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.downarrow);
            }
        }
    }

    /**
     * Three-section form of the same accordion, keyed by "sfzxxLin", "jszxxLin" and "wyczxxLin".
     * Unknown names leave every view as it is.
     */
    public void toggleThreeSections(String sectionName, LinearLayout firstLin, LinearLayout secondLin, LinearLayout thirdLin, ImageView iv1, ImageView iv2, ImageView iv3) {
        if (sectionName.equals("sfzxxLin")) {
            if (firstLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.VISIBLE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.downarrow);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("jszxxLin")) {
            if (secondLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.VISIBLE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.downarrow);
                iv3.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("wyczxxLin")) {
            if (thirdLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.VISIBLE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.downarrow);
            }
        }
    }

    /**
     * @param cameraOrAlbum：相机或者相册
     * @param onlycameraOrAlbum：只能单独操作相机或相册 true,相册只能相机false
     * @param requestCode：请求码
     * @param isCompress：是否压缩
     * @param withWindow：是否带窗口
     */
    public void openPictureSelector(Activity context, boolean cameraOrAlbum, boolean onlycameraOrAlbum, int requestCode, boolean isCompress, boolean withWindow) {
        // Only isCompress, withWindow, cameraOrAlbum, onlycameraOrAlbum and requestCode change
        // between calls. Every other selector setting is fixed here. onlycameraOrAlbum feeds two
        // separate settings.
        PictureSelector.create(context)
                .a(com.luck.picture.lib.config.a_2.b())
                .a(R.style.picture_QQ_style)
                .c(4)
                .b(1)
                .m(false)
                .l(true)
                .a(".png")
                .j(true)
                .a(0.5f)
                .b("/CustomPath")
                .a(isCompress)
                .h(withWindow)
                .a(1, 1)
                .b(true)
                .e(cameraOrAlbum)
                .f(onlycameraOrAlbum)
                .g(onlycameraOrAlbum)
                .k(true)
                .e(90)
                .d(100)
                .i(true)
                .d(true)
                .c(true)
                .f(requestCode);
    }



    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false, so the
     * user sees one message at a time. Emptiness is tested before format, so the format toast only
     * appears for non-empty input. Text made only of spaces passes the emptiness tests.
     */
    public boolean validateLoginForm(EditText phone_et, EditText email_et, CheckBox agree_check) {
        // 判断输入手机号码
        if (phone_et.getText().toString().equals("")) {
           showToast(activity, "请输入手机号！");
           return false;
        }
        // 判断输入验证码
        if (email_et.getText().toString().equals("")) {
            showToast(activity, "请输入验证码！");
            return false;
        }
        // 判断是否为手机号
        if (!PhoneUtils.isPhoneNumber(phone_et.getText().toString())) {
            showToast(activity, "手机号码格式不正确！");
           return false;
        }
        // 判断是否同意协议
        if (!agree_check.isChecked()) {
            showToast(activity, "请选择用户协议！");
          return false;
        }
        return true;
    }



    /**
     * Same phone checks as validateLoginForm: empty first, then format.
     */
    public boolean validatePhone(EditText editText) {
        // 判断输入手机号码
        if (editText.getText().toString().equals("")) {
            showToast(activity, "请输入手机号！");
            return false;
        }

        // 判断是否为手机号
        if (!PhoneUtils.isPhoneNumber(editText.getText().toString())) {
            showToast(activity, "手机号码格式不正确！");
            return false;
        }
        return true;
    }

    /**
     * The photo arguments hold upload results, and an empty string means not yet uploaded. They
     * must not be null, since equals is called on them. The qualification photo is checked before
     * both ID photos, which sets the order in which toasts appear.
     */
    public boolean validateIdentityForm(EditText name, EditText idcode, EditText zgzcode, String zmz, String zmf, String zgzUrl) {
        // 判断姓名
        if (name.getText().toString().equals("")) {
            showToast(activity,"请填写姓名");
            return false;
        }
        // 判断身份证号码
        if (idcode.getText().toString().equals("")) {
          showToast(activity,"请填写身份证号");
            return false;
        }
        // The ID number is trimmed before validation, so surrounding spaces do not fail the format
        // check.
        if(!IdCardValidator.isValid(idcode.getText().toString().trim())){
          showToast(activity,"身份证号码格式不对");
            return false;
        }
        // 判断资格从业证号码
        if (zgzcode.getText().toString().equals("")) {
          showToast(activity, "请输入从业资格证号");
            return false;
        }
        // 判断资格证照片
        if (zgzUrl.equals("")) {
           showToast(activity,"请上传从业资格证照片");
            return false;
        }
        // 判断身份证正面照片
        if (zmz.equals("")) {
           showToast(activity,"请上传身份证正面照片");
            return false;
        }
        // 判断身份证反面照片
        if (zmf.equals("")) {
          showToast(activity,"请上传身份证反面照片");
            return false;
        }


        return true;
    }

    /**
     * Callers must pass the photos in the order the toasts name them: zgzUrl is the ID front, zmz
     * the ID back, zmf the driving licence and jszUrl the ride-hailing driver certificate. Neither
     * the photo strings nor any of the views may be null.
     */
    public boolean validateDriverForm(XEditText name, TextView area, TextView time, XEditText idcode, XEditText drivernumber, XEditText orderNO, String zgzUrl, String zmz, String zmf, String jszUrl) {
        // 判断姓名
        if (name.getText().toString().equals("")) {
            showToast(activity,"请填写姓名");
            return false;
        }
        if (area.getText().toString().equals("")) {
            showToast(activity, "请填写地址信息");
            return false;
        }
        if (time.getText().toString().equals("")) {
            showToast(activity, "请选择首次领取驾照日期");
            return false;
        }
        // 判断身份证号码
        if (idcode.getText().toString().equals("")) {
            showToast(activity,"请填写身份证号");
            return false;
        }
        // Unlike validateIdentityForm, the number reaches IdCardValidator untrimmed, so
        // surrounding spaces take part in the check.
        if(!IdCardValidator.isValid(idcode.getText().toString())){
            showToast(activity,"身份证号码格式不对");
            return false;
        }
        // The ride-hailing certificate number is checked before the driving licence number, so its
        // toast shows first when both are empty.
        if (orderNO.getText().toString().equals("")) {
            showToast(activity, "请填写网约车驾驶员证号");
            return false;
        }
        if (drivernumber.getText().toString().equals("")) {
            showToast(activity, "请填写驾驶证号");
            return false;
        }
        if (zgzUrl.equals("")) {
            showToast(activity,"请上传身份证正面照");
            return false;
        }
        // 判断身份证反面照
        if (zmz.equals("")) {
            showToast(activity,"请上传身份证反面照");
            return false;
        }
        // 判断驾驶证照片
        if (zmf.equals("")) {
            showToast(activity,"请上传驾驶证照片");
            return false;
        }
        if (jszUrl.equals("")) {
            showToast(activity, "请上传网约车证照片");
            return false;
        }
        return true;
    }

    /**
     * Going by the toasts, zgzUrl is the vehicle licence photo and zmz the taxi operating
     * certificate photo. Empty means not uploaded, and null throws.
     */
    public boolean validateCompanyForm(EditText number, TextView branding, EditText model, EditText platenumber, EditText drivernumber, String zgzUrl, String zmz) {
        // 判断出租车营运证号

        if (number.getText().toString().equals("")) {
            showToast(activity,"请填写出租车营运证号");
            return false;
        }
        if (branding.getText().toString().equals("")) {
            showToast(activity, "请选择车辆品牌");
            return false;
        }
        // 判断车型
        if (model.getText().toString().equals("")) {
            showToast(activity, "请填写车型");
            return false;
        }
        if(platenumber.getText().toString().equals("")){
            showToast(activity, "请填写车牌号");
            return false;
        }
        if(drivernumber.getText().toString().equals("")){
            showToast(activity, "请填写行驶证号");
            return false;
        }
        if (zgzUrl.equals("")) {
            showToast(activity, "请上传行驶证照");
            return false;
        }
        if (zmz.equals("")) {
            showToast(activity, "请上传出租车营运证照");
            return false;
        }

        return true;
    }

    /**
     * The arguments map to fields by the toasts, not by their names. area is the brand, nameplate
     * the model, time the colour and time2 the first plate date. ordernumber is the frame number,
     * drivernumber the engine number and number the vehicle licence number. Among the photos,
     * zgzUrl is the insurance policy, zmz the vehicle licence, zmf the registration certificate
     * and jszUrl the ride-hailing operating certificate. Swapping arguments still passes, but
     * shows the wrong toast.
     */
    public boolean validateVehicleForm(EditText name, TextView area, EditText nameplate, TextView time, EditText vnumber, TextView time2, EditText ordernumber, EditText drivernumber, EditText number,
                                       EditText operationNumber, TextView registerTime, EditText insurancecode, TextView endTimebx, String zgzUrl, String zmz, String zmf, String jszUrl) {
        // 判断姓名
        if (name.getText().toString().equals("")) {
            showToast(activity,"请填写姓名");
            return false;
        }
        // 判断品牌
        if (area.getText().toString().equals("")) {
            showToast(activity,"请填车辆品牌");
            return false;
        }
        // 判断车型
        if (nameplate.getText().toString().equals("")) {
            showToast(activity,"请填写车型");
            return false;
        }
        // 判断车辆颜色
        if (time.getText().toString().equals("")) {
            showToast(activity,"请选择车辆颜色");
            return false;
        }
        // 判断车牌
        if (vnumber.getText().toString().equals("")) {
            showToast(activity, "请填写车牌号");
            return false;
        }
        // 判断初次上牌日期
        if (time2.getText().toString().equals("")) {
           showToast(activity, "请选择初次上牌日期");
            return false;
        }
        // 判断车架号
        if (ordernumber.getText().toString().equals("")) {
           showToast(activity, "请填写车架号");
            return false;
        }
        // 判断发动机号
        if (drivernumber.getText().toString().equals("")) {
           showToast(activity, "请填写发动机号");
            return false;
        }
        // 判断行驶证号
        if (number.getText().toString().equals("")) {
            showToast(activity, "请填写行驶证号");
            return false;
        }
        // 判断网约车运营证号
        if (operationNumber.getText().toString().equals("")) {
            showToast(activity, "请填写网约车运营证号");
            return false;
        }
        // 判断注册日期
        if (registerTime.getText().toString().equals("")) {
            showToast(activity, "请选择网约车注册日期");
            return false;
        }
        // 判断保险单号
        if (insurancecode.getText().toString().equals("")) {
            showToast(activity, "请填写保险单号");
            return false;
        }
        // 判断车辆保险截止日期
        if (endTimebx.getText().toString().equals("")) {
            showToast(activity, "请选择车辆保险截止日期");
            return false;
        }
        // 判断保险单照片
        if (zgzUrl.equals("")) {
            showToast(activity,"请上传保险单照");
            return false;
        }
        // 判断行驶证照片
        if (zmz.equals("")) {
            showToast(activity,"请上传行驶证照");
            return false;
        }
        // 判断车辆登记证照片
        if (zmf.equals("")) {
            showToast(activity,"请上传车辆登记证照");
            return false;
        }
        // 判断网约车运营证照
        if (jszUrl.equals("")) {
            showToast(activity,"请上传网约车运营证照");
            return false;
        }

        return true;
    }

    /**
     * Uploads one image and reports under the tag "postImage". The tag argument goes only to
     * DriverApi, not to the view. The view receives the ImageBean on success and a message string
     * otherwise, so it must check the result's type.
     */
    public void uploadImage(String tag, Map<String, String> maps,Map<String, RequestBody> map) {
        DriverApi.getInstance()
                .uploadImage(tag,maps,map)
                .b(Schedulers.io())
                .a(activity.bindToLifecycle())
                .a(() -> view.showError("postImage"))
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(() -> view.showMessage("postImage"))
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel<ImageBean>) o);
                    }

                    public void handleResponse(final ResponseModel<ImageBean> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                                view.onResult(responseModel.getResponse(), "postImage");
                        } else {
                            // As in saveTaxiInfo, a failed response must contain at least one
                            // sub-error.
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "postImage");
                        }
                    }
                }, new Action1<Object>() {
                    @Override
                    public void call(final Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable error) {
                        // Network or parse failures become the generic error_message under the
                        // same "postImage" tag.
                        view.onResult(activity.getResources().getString(R.string.error_message), "postImage");
                    }

                });
    }
}
