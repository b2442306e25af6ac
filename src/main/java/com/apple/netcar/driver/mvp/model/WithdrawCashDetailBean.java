package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Withdrawal requests and their state.
 * One page of a list: total 0 means no data at all, totalPage tells when loading more stops.
 */
public class WithdrawCashDetailBean {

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

        private String bankName;
        private String bankCardNum;
        private double applyCashAmt;
        private String applyTime;
        private String stateName;

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public double getApplyCashAmt() {
            return applyCashAmt;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getStateName() {
            return stateName;
        }
    }
}
