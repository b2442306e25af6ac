package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Balance details.
 * One page of a list: total 0 means no data at all, totalPage tells when loading more stops.
 */
public class BalanceObviousBean {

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

        // epoch milliseconds
        private long cashTime;
        private double incomeNum;
        private String loginMobile;

        public long getCashTime() {
            return cashTime;
        }

        public double getIncomeNum() {
            return incomeNum;
        }

        public String getLoginMobile() {
            return loginMobile;
        }
    }
}
