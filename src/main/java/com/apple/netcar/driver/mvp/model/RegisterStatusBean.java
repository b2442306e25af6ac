/*
 * Holds a driver's account and registration details as plain mutable properties: identity data,
 * licence and car references, login token, rating values, and several integer codes for submission
 * and audit status. Each field has a matching getter and setter that only reads or assigns it,
 * with no validation, copying or derived values. The object therefore holds exactly what the code
 * that fills it supplied. Unset int fields read as 0, the double reads as 0.0 and Strings read as
 * null.
 */
package com.apple.netcar.driver.mvp.model;

public class RegisterStatusBean {

    private String userId;
    /**
     * drvType is a bare int code with no allowed values defined in this class, and a bean whose
     * setter was never called reports 0.
     */
    private int drvType;
    private String name;
    private String numIdentity;
    private String imgIdentity;
    private String drvBusnInfoId;
    private String licenseNum;
    private String licenseImg;
    private String carId;
    private int icu;
    private String signType;
    private String loginMobile;
    /**
     * tokenId and loginMobile are kept exactly as given; this class neither formats, trims nor
     * checks them.
     */
    private String tokenId;
    private String runInfoId;
    private int score;
    /**
     * level is the only floating-point field here; every other numeric field is an int, so a
     * fractional value can only be kept in level.
     */
    private double level;

    /**
     * The status group that follows (userState, the audit and commit fields, isBlack and carNat)
     * is all int codes with no constants in this class. Because Java sets fields to zero by
     * default, a code that was never set cannot be told apart from an explicit 0.
     */
    private int userState;
    private int drvAuditRslt;
    private int drvIsCommit;
    private int carIsCommit;
    private int carAuditRslt;
    private int isBlack;
    private String drvId;
    private int carNat;
    private String drvInfoId;
    /**
     * Identifiers such as this one are Strings, so leading zeros and non-digit characters survive
     * unchanged and no numeric range applies.
     */
    private String casherNum;
    private String cmpyId;
    private String cmpyName;

    /**
     * Another int code that stays 0 until setIntercityType is called.
     */
    private int intercityType;




    /**
     * Getters return the stored reference and setters assign the argument as given, so passing
     * null to a String setter clears that field.
     */
    public String getCasherNum() {
        return casherNum;
    }

    public void setCasherNum(String casherNum) {
        this.casherNum = casherNum;
    }

    public int getDrvIsCommit() {
        return drvIsCommit;
    }

    public void setDrvIsCommit(int drvIsCommit) {
        this.drvIsCommit = drvIsCommit;
    }

    public int getCarIsCommit() {
        return carIsCommit;
    }

    public void setCarIsCommit(int carIsCommit) {
        this.carIsCommit = carIsCommit;
    }

    public int getDrvAuditRslt() {
        return drvAuditRslt;
    }

    public void setDrvAuditRslt(int drvAuditRslt) {
        this.drvAuditRslt = drvAuditRslt;
    }

    public int getCarAuditRslt() {
        return carAuditRslt;
    }

    public void setCarAuditRslt(int carAuditRslt) {
        this.carAuditRslt = carAuditRslt;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getRunInfoId() {
        return runInfoId;
    }

    public void setRunInfoId(String runInfoId) {
        this.runInfoId = runInfoId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public int getDrvType() {
        return drvType;
    }

    public void setDrvType(int drvType) {
        this.drvType = drvType;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public String getDrvInfoId() {
        return drvInfoId;
    }

    public void setDrvInfoId(String drvInfoId) {
        this.drvInfoId = drvInfoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumIdentity() {
        return numIdentity;
    }

    public void setNumIdentity(String numIdentity) {
        this.numIdentity = numIdentity;
    }

    public String getImgIdentity() {
        return imgIdentity;
    }

    public void setImgIdentity(String imgIdentity) {
        this.imgIdentity = imgIdentity;
    }

    public String getDrvBusnInfoId() {
        return drvBusnInfoId;
    }

    public void setDrvBusnInfoId(String drvBusnInfoId) {
        this.drvBusnInfoId = drvBusnInfoId;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getIcu() {
        return icu;
    }

    public void setIcu(int icu) {
        this.icu = icu;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }


    /**
     * carNat is read and written only through this pair, like every other field, so changing how
     * it is stored touches just these two methods.
     */
    public int getCarNat() {
        return carNat;
    }

    public void setCarNat(int carNat) {
        this.carNat = carNat;
    }

    public String getCmpyId() {
        return cmpyId;
    }

    public void setCmpyId(String cmpyId) {
        this.cmpyId = cmpyId;
    }

    public String getCmpyName() {
        return cmpyName;
    }

    public void setCmpyName(String cmpyName) {
        this.cmpyName = cmpyName;
    }

    public int getIntercityType() {
        return intercityType;
    }

    public void setIntercityType(int intercityType) {
        this.intercityType = intercityType;
    }

}
