/*
 * Persists driver session, account, vehicle and device values in one private SharedPreferences
 * file opened by the constructor. Each getter reads a single key and returns a fixed default when
 * the key is absent. Each setter puts its value through one shared editor and commits it at once,
 * so the value is written before the setter returns. Every instance, whatever Context it was built
 * with, reads and writes the same file, so separate instances see each other's committed values.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Created once in the constructor and reused by every setter. Each setter commits right after
     * its put, so no edit stays pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Backing preferences for all getters; values written through the editor show up here after
     * commit.
     */
    private SharedPreferences prefs;

    public AppPrefs(Context context) {
        // The file name and MODE_PRIVATE fix where the data lives. Changing the name would leave
        // previously stored values behind, unread.
        prefs = context.getSharedPreferences("xyc_info_sp", Context.MODE_PRIVATE);
        editor = this.prefs.edit();
    }

    public String getDriverName() {
        // Returns an empty string, not null, when no name has been stored.
        return this.prefs.getString("driverName", "");
    }

    public void setDriverName(String value) {
        this.editor.putString("driverName", value);
        // commit blocks until the write finishes; its boolean success result is not passed back to
        // callers.
        this.editor.commit();
    }

    public String getXcxAppid() {
        return this.prefs.getString("xcxAppid", "");
    }

    public void setXcxAppid(String paramString) {
        this.editor.putString("xcxAppid", paramString);
        this.editor.commit();
    }

    public String getXcxSecret() {
        // The getter and its setter must keep this exact key string in step. Changing only one of
        // them makes stored values unreadable.
        return this.prefs.getString("xcxSceret", "");
    }

    public void setXcxSecret(String paramString) {
        this.editor.putString("xcxSceret", paramString);
        this.editor.commit();
    }

    public int getStartOrderTime() {
        // Defaults to 0 when no start time was saved, so callers cannot tell an unset time from a
        // stored zero.
        return this.prefs.getInt("startOrderTime", 0);
    }

    public void setStartOrderTime(int paramInt) {
        this.editor.putInt("startOrderTime", paramInt);
        this.editor.commit();
    }

    public void setCj(boolean paramBoolean) {
        this.editor.putBoolean("isCj", paramBoolean);
        this.editor.commit();
    }

    public String getDeviceId() {
        return this.prefs.getString("deviceId", "");
    }

    public void setDeviceId(String paramString) {
        this.editor.putString("deviceId", paramString);
        this.editor.commit();
    }

    public String getGoPassengerTime() {
        // Unlike most string getters here, the default is the string "0" rather than empty, so
        // parsing the result as a number still works when nothing was stored.
        return this.prefs.getString("goPassengerTime", "0");
    }

    public void setGoPassengerTime(String value) {
        this.editor.putString("goPassengerTime", value);
        this.editor.commit();
    }

    public String getStartFlowTime() {
        // Also defaults to "0", so the value stays numeric when unset, the same as the passenger
        // time.
        return this.prefs.getString("startFlowTime", "0");
    }

    public void setStartFlowTime(String value) {
        this.editor.putString("startFlowTime", value);
        this.editor.commit();
    }

    public String getAccessToken() {
        // Key names are case-sensitive. This one starts with a capital letter, so any other code
        // reading the file directly must use the same casing.
        return this.prefs.getString("AccessToken", "");
    }

    public void setAccessToken(String value) {
        this.editor.putString("AccessToken", value);
        this.editor.commit();
    }

    public String getFaceAccessToken() {
        return this.prefs.getString("faceAccessToken", "");
    }

    public void setFaceAccessToken(String value) {
        this.editor.putString("faceAccessToken", value);
        this.editor.commit();
    }

    public boolean isRegisterFace() {
        // Returns false until setRegisterFace(true) has been committed.
        return this.prefs.getBoolean("isRegisterFace", false);
    }

    public void setRegisterFace(boolean value) {
        this.editor.putBoolean("isRegisterFace", value);
        this.editor.commit();
    }

    public int getFaceRecognition() {
        return this.prefs.getInt("faceRecognition", 0);
    }

    public void setFaceRecognition(int value) {
        this.editor.putInt("faceRecognition", value);
        this.editor.commit();
    }

    public String getPlateNum() {
        return this.prefs.getString("plateNum", "");
    }

    public void setPlateNum(String value) {
        this.editor.putString("plateNum", value);
        this.editor.commit();
    }

    public String getCarCompanyId() {
        return this.prefs.getString("carCompanyId", "");
    }

    public void setCarCompanyId(String value) {
        this.editor.putString("carCompanyId", value);
        this.editor.commit();
    }

    public boolean isFirstUse() {
        // Defaults to true, so a fresh file reports first use until setFirstUse(false) is saved.
        return this.prefs.getBoolean("FirstUse", true);
    }

    public void setFirstUse(boolean value) {
        this.editor.putBoolean("FirstUse", value);
        this.editor.commit();
    }

    public boolean isSuccessUse() {
        return this.prefs.getBoolean("SuccessUse", false);
    }

    public void setSuccessUse(boolean value) {
        this.editor.putBoolean("SuccessUse", value);
        this.editor.commit();
    }

    public int getIcu() {
        return this.prefs.getInt("icu", 0);
    }

    public void setIcu(int value) {
        this.editor.putInt("icu", value);
        this.editor.commit();
    }

    public void setDrvIsCommit(int value) {
        this.editor.putInt("drvIsCommit", value);
        this.editor.commit();
    }

    public void setCarIsCommit(int value) {
        this.editor.putInt("carIsCommit", value);
        this.editor.commit();
    }

    public String getCarId() {
        return this.prefs.getString("carId", "");
    }

    public void setCarId(String value) {
        this.editor.putString("carId", value);
        this.editor.commit();
    }

    public String getUserId() {
        return this.prefs.getString("userId", "");
    }

    public void setUserId(String value) {
        this.editor.putString("userId", value);
        this.editor.commit();
    }

    public String getCarBusnInfoId() {
        return this.prefs.getString("carBusnInfoId", "");
    }

    public void setCarBusnInfoId(String value) {
        this.editor.putString("carBusnInfoId", value);
        this.editor.commit();
    }

    public String getDrvInfoId() {
        return this.prefs.getString("drvInfoId", "");
    }

    public void setDrvInfoId(String value) {
        this.editor.putString("drvInfoId", value);
        this.editor.commit();
    }

    public String getDrvBusnInfoId() {
        return this.prefs.getString("drvBusnInfoId", "");
    }

    public void setDrvBusnInfoId(String value) {
        this.editor.putString("drvBusnInfoId", value);
        this.editor.commit();
    }

    public String getDrvId() {
        return this.prefs.getString("drvId", "");
    }

    public void setDrvId(String value) {
        this.editor.putString("drvId", value);
        this.editor.commit();
    }

    public String getCity() {
        // When no city has been stored, a fixed city name is returned instead of an empty string.
        return this.prefs.getString("city", "合肥");
    }

    public void setCity(String value) {
        this.editor.putString("city", value);
        this.editor.commit();
    }

    public String getLoginMobile() {
        return this.prefs.getString("loginMobile", "");
    }

    public void setLoginMobile(String value) {
        this.editor.putString("loginMobile", value);
        this.editor.commit();
    }

    public String getTel() {
        return this.prefs.getString("tel", "");
    }

    public void setTel(String value) {
        this.editor.putString("tel", value);
        this.editor.commit();
    }

    public String getLogin() {
        return this.prefs.getString("login", "");
    }

    public void setLogin(String value) {
        this.editor.putString("login", value);
        this.editor.commit();
    }

    public int getCarNat() {
        // Integer getters such as this one return 0 when unset.
        return this.prefs.getInt("carNat", 0);
    }

    public void setCarNat(int value) {
        this.editor.putInt("carNat", value);
        this.editor.commit();
    }

    public void setOrderType(String value) {
        // Stores the order type under an all-lowercase key; the setter name's casing does not
        // carry into the key.
        this.editor.putString("ordertype", value);
        this.editor.commit();
    }

    public String getIconUrl() {
        return this.prefs.getString("IconUrl", "");
    }

    public void setIconUrl(String value) {
        this.editor.putString("IconUrl", value);
        this.editor.commit();
    }

    public String getDrvType() {
        return this.prefs.getString("drvType", "");
    }

    public void setDrvType(String value) {
        this.editor.putString("drvType", value);
        this.editor.commit();
    }

    public String getCasherNum() {
        return this.prefs.getString("casherNum", "");
    }

    public void setCasherNum(String value) {
        this.editor.putString("casherNum", value);
        this.editor.commit();
    }

    public boolean isRealTime() {
        // Returns false until setRealTime commits a true value.
        return this.prefs.getBoolean("isRealTime", false);
    }

    public void setRealTime(boolean value) {
        this.editor.putBoolean("isRealTime", value);
        this.editor.commit();
    }
}
