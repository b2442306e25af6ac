/*
 * Holds four int invitation counters, each with a plain getter and setter and each defaulting to
 * 0. Nothing keeps the counters consistent with one another, so inviteSuccessCount can exceed
 * inviteCount if it is set that way.
 */
package com.apple.netcar.driver.mvp.model;

public class ShareBean {

    private int invitedNum;
    private int completedNum;
    private int inviteCount;
    private int inviteSuccessCount;

    public int getInvitedNum() {
        return invitedNum;
    }

    public void setInvitedNum(int invitedNum) {
        this.invitedNum = invitedNum;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getInviteSuccessCount() {
        return inviteSuccessCount;
    }

    public void setInviteSuccessCount(int inviteSuccessCount) {
        this.inviteSuccessCount = inviteSuccessCount;
    }

}
