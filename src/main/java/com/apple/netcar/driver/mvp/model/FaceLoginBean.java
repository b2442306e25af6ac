package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Answer of the face search: error_code 0 is success; the best match comes first in user_list with
 * its score (0-100).
 */
public class FaceLoginBean {

    private int error_code;
    private String error_msg;
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {

            private double score;

            public double getScore() {
                return score;
            }
        }
    }
}
