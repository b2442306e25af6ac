package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Error message pushed over the order socket; the first sub-error says what happened (for
 * example that the trip was cancelled).
 */
public class QXBean {

    private List<SubErrorsBean> sub_errors;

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
