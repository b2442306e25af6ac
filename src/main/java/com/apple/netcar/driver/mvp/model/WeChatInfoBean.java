package com.apple.netcar.driver.mvp.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * What a WeChat pay request needs; it travels to the pay screen as an Intent extra.
 */
public class WeChatInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
