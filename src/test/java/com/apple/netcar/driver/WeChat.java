/*
 * STAND-IN for the WeChat app (a host these machines lack) and for WeChat Pay (a billing service), on the device here:
 * once `install com.tencent.mm` has run, the device holds this package as the real WeChat SDK looks for it (signed as
 * the SDK checks, at the SDK's own open-SDK level), so the app's WeChat code runs through that SDK. It takes what the
 * app's sendReq sends and answers through the SDK's own channel: a pay request unpaid (the user cancelled in WeChat),
 * unless a test's own call set paid; a message (the mini-program card) as sent. Nothing is paid or shown.
 */
package com.apple.netcar.driver;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.util.ReflectionHelpers;

final class WeChat {

    static final String PACKAGE = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
    /** Only a test's own call sets it: then WeChat Pay answers paid. */
    boolean paid;

    /** The package as the SDK checks it: WeChat's signature (the one the SDK holds), its open-SDK level and pay entry. */
    static PackageInfo packageInfo() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        try {
            info.signatures = new Signature[]{new Signature(ReflectionHelpers.<String>getStaticField(
                    Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                MMessageActV2.MM_MSG_ENTRY_CLASS_NAME);
        return info;
    }

    /** Takes a request the app sent to WeChat and answers it to the app's entry activity, when the app declares one. */
    void take(Application app, Intent request) {
        Bundle extras = request.getExtras();
        int command = extras == null ? 0 : extras.getInt("_wxapi_command_type");
        BaseResp resp;
        String entry;
        if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(extras);
            PayResp pay = new PayResp();
            pay.prepayId = req.prepayId;
            pay.extData = req.extData;
            pay.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = pay;
            entry = ".wxapi.WXPayEntryActivity";
        } else if (command == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            entry = MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        } else {
            return;
        }
        String appPackage = extras.getString(ConstantsAPI.APP_PACKAGE);
        try {
            app.getPackageManager().getActivityInfo(new android.content.ComponentName(appPackage, appPackage + entry), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return; // the app has no entry for this answer
        }
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.targetClassName = appPackage + entry;
        args.content = extras.getString(ConstantsAPI.CONTENT);
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
    }
}
