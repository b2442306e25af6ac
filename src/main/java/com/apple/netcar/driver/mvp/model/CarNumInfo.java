/*
 * Holds one car's details as mutable fields behind plain getters and setters, with no validation
 * or conversion. It shares every field name and type with AccountCarInfoBean but lacks cmpyId and
 * name, so code that needs those values must get them from elsewhere. Unset Strings stay null and
 * unset ints stay 0.
 */
package com.apple.netcar.driver.mvp.model;

public class CarNumInfo {

    private String carId;
    /**
     * auditRslt is an int code; its 0 default before any setter runs cannot be told apart from an
     * explicit 0.
     */
    private int auditRslt;
    private String registDate;
    /**
     * carType and manNum are ints, so only whole numbers are stored and both read 0 if never set.
     */
    private int carType;
    private String brand;
    private String carModel;
    private int manNum;
    private String carColor;
    private String plateNum;
    /**
     * regisImg and the other Img fields hold a String, not image data; values are returned exactly
     * as set.
     */
    private String regisImg;
    /**
     * totalMile holds whole numbers only, within the int range up to 2147483647.
     */
    private int totalMile;
    /**
     * fstPlateTime, trafficIssEndDate and registDate are Strings that nothing parses, so a
     * malformed date is stored as given.
     */
    private String fstPlateTime;
    /**
     * vinCode and engineNum are Strings with no length or character checks.
     */
    private String vinCode;
    private String engineNum;
    /**
     * drvCertNum and licenseNum are separate fields, each paired with its own Img field below;
     * setting a number does not touch its image.
     */
    private String drvCertNum;
    private String licenseNum;
    private String trafficIssEndDate;
    private String trafficIssNum;
    private String trafficIssImg;
    private String drvCertImg;
    private String licenseImg;
    /**
     * carBusnInfoId is set independently of carId, and nothing here keeps the two consistent.
     */
    private String carBusnInfoId;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getAuditRslt() {
        return auditRslt;
    }

    public void setAuditRslt(int auditRslt) {
        this.auditRslt = auditRslt;
    }

    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public int getManNum() {
        return manNum;
    }

    public void setManNum(int manNum) {
        this.manNum = manNum;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getRegisImg() {
        return regisImg;
    }

    public void setRegisImg(String regisImg) {
        this.regisImg = regisImg;
    }

    public int getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(int totalMile) {
        this.totalMile = totalMile;
    }

    public String getFstPlateTime() {
        return fstPlateTime;
    }

    public void setFstPlateTime(String fstPlateTime) {
        this.fstPlateTime = fstPlateTime;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getDrvCertNum() {
        return drvCertNum;
    }

    public void setDrvCertNum(String drvCertNum) {
        this.drvCertNum = drvCertNum;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getTrafficIssEndDate() {
        return trafficIssEndDate;
    }

    public void setTrafficIssEndDate(String trafficIssEndDate) {
        this.trafficIssEndDate = trafficIssEndDate;
    }

    public String getTrafficIssNum() {
        return trafficIssNum;
    }

    public void setTrafficIssNum(String trafficIssNum) {
        this.trafficIssNum = trafficIssNum;
    }

    public String getTrafficIssImg() {
        return trafficIssImg;
    }

    public void setTrafficIssImg(String trafficIssImg) {
        this.trafficIssImg = trafficIssImg;
    }

    public String getDrvCertImg() {
        return drvCertImg;
    }

    public void setDrvCertImg(String drvCertImg) {
        this.drvCertImg = drvCertImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getCarBusnInfoId() {
        return carBusnInfoId;
    }

    public void setCarBusnInfoId(String carBusnInfoId) {
        this.carBusnInfoId = carBusnInfoId;
    }
}
