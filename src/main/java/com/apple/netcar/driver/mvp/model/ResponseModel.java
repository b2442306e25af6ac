package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Envelope of every gateway answer. code "0000" is success, and then response holds the payload;
 * otherwise sub_errors tells why, the first entry first.
 */
public class ResponseModel<T> {

    private String code;
    private String msg;
    private T response;
    private List<SubErrorsBean> sub_errors;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResponse() {
        return response;
    }

    public List<SubErrorsBean> getSub_errors() {
        return sub_errors;
    }

    /**
     * One error; code is the machine-readable cause, message the text shown to the driver.
     */
    public static class SubErrorsBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
