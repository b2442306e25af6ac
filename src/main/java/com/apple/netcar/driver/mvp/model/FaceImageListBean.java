package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Answer of the face list request: error_code 0 is success, and a non-empty face_list means the
 * driver has registered a face.
 */
public class FaceImageListBean {

    private int error_code;
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<FaceListBean> face_list;

        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public static class FaceListBean {

            private String face_token;

            public String getFace_token() {
                return face_token;
            }
        }
    }
}
