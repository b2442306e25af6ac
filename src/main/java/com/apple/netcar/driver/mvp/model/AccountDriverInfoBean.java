/*
 * Holds one driver's account record as mutable fields behind plain getters and setters that store
 * and return values with no checks. Some fields, namely casherNum, drvId, loginMobile and the two
 * imgIdentity fields, are declared after or between accessors; Java lets methods use fields
 * declared later in the class, so the order has no effect. Unset Strings remain null and unset
 * numeric fields remain 0.
 */
package com.apple.netcar.driver.mvp.model;

public class AccountDriverInfoBean {

    /**
     * drvInfoId, drvBusnInfoId and runInfoId are independent String identifiers; nothing here
     * links them or checks them against each other.
     */
    private String drvInfoId;
    private String drvBusnInfoId;
    private String addrCommt;
    private String runInfoId;
    private String userId;
    private String name;
    private String numIdentity;
    /**
     * drvAuditRslt holds an int code while drvAuditContent holds separate text; the two are set
     * independently and nothing keeps them in agreement.
     */
    private int drvAuditRslt;
    private String drvAuditContent;
    /**
     * level is a double while score is an int, so level can carry fractions and score cannot; both
     * read 0 when never set.
     */
    private double level;
    private int score;
    private String drvLicenseNum;
    private String drvLicenseImg;
    /**
     * drvLicenseFstDate is a plain String; no date parsing or format check happens here.
     */
    private String drvLicenseFstDate;
    /**
     * isBlack, drvIsCommit and carIsCommit are int flags rather than booleans, so any int is
     * accepted, and 0 is also their value before any setter runs.
     */
    private int isBlack;
    private int drvIsCommit;
    private int carIsCommit;

    /**
     * licenseNum and licenseImg are separate from drvLicenseNum and drvLicenseImg; setting one
     * pair leaves the other unchanged.
     */
    private String licenseNum;
    private String licenseImg;

    /**
     * userState changes only through setUserState; its 0 default cannot be told apart from an
     * explicit 0.
     */
    private int userState;

    public String getCasherNum() {
        return casherNum;
    }

    public void setCasherNum(String casherNum) {
        this.casherNum = casherNum;
    }

    private String casherNum;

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

    public String getDrvAuditContent() {
        return drvAuditContent;
    }

    public void setDrvAuditContent(String drvAuditContent) {
        this.drvAuditContent = drvAuditContent;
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

    public String getDrvLicenseFstDate() {
        return drvLicenseFstDate;
    }

    public void setDrvLicenseFstDate(String drvLicenseFstDate) {
        this.drvLicenseFstDate = drvLicenseFstDate;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    private String drvId;

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    private String loginMobile;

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

    public String getDrvLicenseNum() {
        return drvLicenseNum;
    }

    public void setDrvLicenseNum(String drvLicenseNum) {
        this.drvLicenseNum = drvLicenseNum;
    }

    public String getDrvLicenseImg() {
        return drvLicenseImg;
    }

    public void setDrvLicenseImg(String drvLicenseImg) {
        this.drvLicenseImg = drvLicenseImg;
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

    public String getAddrCommt() {
        return addrCommt;
    }

    public void setAddrCommt(String addrCommt) {
        this.addrCommt = addrCommt;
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


    /**
     * imgIdentityPros and imgIdentityCons hold Strings, not image data; whatever a setter receives
     * is returned unchanged.
     */
    private String imgIdentityPros;
    private String imgIdentityCons;

    public String getImgIdentityPros() {
        return imgIdentityPros;
    }

    public void setImgIdentityPros(String imgIdentityPros) {
        this.imgIdentityPros = imgIdentityPros;
    }

    public String getImgIdentityCons() {
        return imgIdentityCons;
    }

    public void setImgIdentityCons(String imgIdentityCons) {
        this.imgIdentityCons = imgIdentityCons;
    }
}
