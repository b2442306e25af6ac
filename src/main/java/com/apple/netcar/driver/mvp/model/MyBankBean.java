/*
 * Holds seven values, five strings, one long and one int, as private fields behind getter and
 * setter pairs; each setter stores its argument without checks and each getter returns it
 * unchanged.
 */
package com.apple.netcar.driver.mvp.model;

public class MyBankBean {

    private String cardOwner;
    private String casherId;
    private String infoId;
    /**
     * A long, so values beyond the int range fit; it reads 0 when never set.
     */
    private long bindTime;
    private String cardBank;
    private String cardNum;

    public int getIsSysCasher() {
        return isSysCasher;
    }

    public void setIsSysCasher(int isSysCasher) {
        this.isSysCasher = isSysCasher;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0 until setIsSysCasher runs.
     */
    private int isSysCasher;

    public String getCardOwner() {
        return cardOwner;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public String getCasherId() {
        return casherId;
    }

    public void setCasherId(String casherId) {
        this.casherId = casherId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public String getCardBank() {
        return cardBank;
    }

    public void setCardBank(String cardBank) {
        this.cardBank = cardBank;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
