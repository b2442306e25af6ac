package com.apple.netcar.driver.mvp.model;

/**
 * The mini program's app id and secret, each a system setting.
 */
public class XcxInfo {

    private ParamBean micoProgrameSceret;
    private ParamBean micoProgrameAppId;

    public ParamBean getMicoProgrameSceret() {
        return micoProgrameSceret;
    }

    public ParamBean getMicoProgrameAppId() {
        return micoProgrameAppId;
    }

    public static class ParamBean {

        private String paramVal;

        public String getParamVal() {
            return paramVal;
        }
    }
}
