/*
 * Holds a flat record of string and int values as private fields, each read and written through
 * its own getter and setter pair. Nothing links the fields to each other: a setter writes only its
 * own field, with no check or conversion, and a getter returns that field unchanged. The object is
 * therefore only as consistent as whatever filled it. Because it is mutable and has no copy logic,
 * every holder of the same instance sees each later set.
 */
package com.apple.netcar.driver.mvp.model;

/**
 * A freshly built instance has every String field null and every int field 0, and since the ints
 * are primitives a value that was never set cannot be told apart from an explicit 0.
 */
public class LoginInfoBean {

    private String imgAvator;
    private String casherNum;
    /**
     * age is a separate int that is never derived from or checked against birth, so the two can
     * disagree.
     */
    private int age;
    private int drvIsCommit;
    private int carIsCommit;
    /**
     * drvAuditRslt and carAuditRslt further down are independent ints; setting one never touches
     * the other, and each reads 0 until set.
     */
    private int drvAuditRslt;
    /**
     * Stored as a String with no date parsing or format check, so any text, including an empty
     * string, is kept as given.
     */
    private String drvLicenseFstDate;
    private String drvId;
    private int drvType;
    private String loginMobile;
    private int userState;
    private String signType;
    private String carId;
    private String tokenId;
    private String runInfoId;
    /**
     * score is an int here but a String in OperatingDataBean, so a value moved between the two
     * beans needs an explicit conversion by the caller.
     */
    private int score;
    /**
     * An int flag with no range check; any int is accepted and it reads 0 when never set.
     */
    private int isBlack;
    private String name;

    public String getImgAvator() {
        return imgAvator;
    }

    public void setImgAvator(String imgAvator) {
        this.imgAvator = imgAvator;
    }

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

    /**
     * Stores the argument as is; there is no validation against a set of allowed values.
     */
    public void setDrvAuditRslt(int drvAuditRslt) {
        this.drvAuditRslt = drvAuditRslt;
    }

    public String getTokenId() {
        return tokenId;
    }

    /**
     * Replaces the stored string without clearing or changing any other field.
     */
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



    /**
     * This second group of fields sits partway through the class; Java field order has no effect
     * on behaviour, so the grouping only changes reading order.
     */
    private String drvInfoId;
    private String drvLicenseNum;
    private String drvLicenseImg;
    private String userId;
    /**
     * Kept as raw text; nothing here parses it or computes age from it.
     */
    private String birth;
    private String numIdentity;
    private String imgIdentity;
    private String addrCommt;
    private String imgGlobal;
    /**
     * sex is a primitive int, so it reads 0 before setSex runs.
     */
    private int sex;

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

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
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

    public String getAddrCommt() {
        return addrCommt;
    }

    public void setAddrCommt(String addrCommt) {
        this.addrCommt = addrCommt;
    }

    public String getImgGlobal() {
        return imgGlobal;
    }

    public void setImgGlobal(String imgGlobal) {
        this.imgGlobal = imgGlobal;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDrvBusnInfoId() {
        return drvBusnInfoId;
    }

    public void setDrvBusnInfoId(String drvBusnInfoId) {
        this.drvBusnInfoId = drvBusnInfoId;
    }

    /**
     * Declared after its accessors, which is legal because a field is visible throughout the class
     * body wherever it is written.
     */
    private String drvBusnInfoId;



    /**
     * licenseNum, licenseImg and carNat are set independently of plateNum and the car fields
     * below; no code here ties them together.
     */
    private String licenseNum;
    private String licenseImg;
    private int carNat;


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
     * Declared after getIcu and setIcu, which Java allows; it defaults to 0 until setIcu runs.
     */
    private int icu;


    public int getCarNat() {
        return carNat;
    }

    public void setCarNat(int carNat) {
        this.carNat = carNat;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }


    /**
     * The last group; cmpyId and cmpyName are written by separate setters, so nothing here ensures
     * the name belongs to the id.
     */
    private String cmpyId;
    private String cmpyName;
    private int carAuditRslt;
    private String plateNum;
    private String carBusnInfoId;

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

    public int getCarAuditRslt() {
        return carAuditRslt;
    }

    public void setCarAuditRslt(int carAuditRslt) {
        this.carAuditRslt = carAuditRslt;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getCarBusnInfoId() {
        return carBusnInfoId;
    }

    public void setCarBusnInfoId(String carBusnInfoId) {
        this.carBusnInfoId = carBusnInfoId;
    }
}
