package com.apple.netcar.driver.mvp.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields of a face API request, under the API's own names. The image travels as Base64 text in the
 * JSON body, so there are no file parameters. Plain values are string parameters; the group id
 * list, which may hold several ids joined by commas, is the JSON parameter. Fields never set are
 * left out.
 */
public class RegParams {

    private String imgType;
    private String base64Img;
    private String groupId;
    private String groupIdList;
    private String userId;
    private String userInfo;
    private String qualityControl;
    private String livenessControl;
    private String actionType;

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupIdList(String groupIdList) {
        this.groupIdList = groupIdList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setQualityControl(String qualityControl) {
        this.qualityControl = qualityControl;
    }

    public void setLivenessControl(String livenessControl) {
        this.livenessControl = livenessControl;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public Map<String, File> getFileParams() {
        return new HashMap<>();
    }

    public Map<String, String> getStringParams() {
        Map<String, String> params = new HashMap<>();
        put(params, "image", base64Img);
        put(params, "image_type", imgType);
        put(params, "group_id", groupId);
        put(params, "user_id", userId);
        put(params, "user_info", userInfo);
        put(params, "quality_control", qualityControl);
        put(params, "liveness_control", livenessControl);
        put(params, "action_type", actionType);
        return params;
    }

    public Map<String, String> getJsonParams() {
        Map<String, String> params = new HashMap<>();
        put(params, "group_id_list", groupIdList);
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
