package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Notices sent to the driver.
 * One page of a list: total 0 means no data at all, totalPage tells when loading more stops.
 */
public class MessageInfo {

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

        private String noticeId;
        private String noticeMsgTitle;
        private String noticeMsgContent;
        private String sendTime;

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeMsgTitle() {
            return noticeMsgTitle;
        }

        public String getNoticeMsgContent() {
            return noticeMsgContent;
        }

        public String getSendTime() {
            return sendTime;
        }
    }
}
