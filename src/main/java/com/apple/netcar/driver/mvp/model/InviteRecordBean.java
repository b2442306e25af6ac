package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Drivers or passengers this driver invited. Driver invites (inviteType "0") use inviteTime,
 * inviteePhone and completed; the others use createTime, mobile and inviteStatus.
 * One page of a list: total 0 means no data at all, totalPage tells when loading more stops.
 */
public class InviteRecordBean {

    private int total;
    private int totalPage;
    private List<ResultBean> result;

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String inviteTime;
        private String inviteePhone;
        private int completed;
        private String createTime;
        private String mobile;
        private int inviteStatus;

        public String getInviteTime() {
            return inviteTime;
        }

        public String getInviteePhone() {
            return inviteePhone;
        }

        public int getCompleted() {
            return completed;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMobile() {
            return mobile;
        }

        public int getInviteStatus() {
            return inviteStatus;
        }
    }
}
