/*
 * Groups a rank number, one nested RankListBean record and a list of label strings. The
 * RankListBean record holds a driver's completed-order count, rating, name, id, a finish figure
 * and an avatar reference. The outer bean stores these objects by reference, and its getters hand
 * back the same instances, so changing the returned list or RankListBean changes this bean as
 * well.
 */
package com.apple.netcar.driver.mvp.model;

import java.util.List;

public class ServeEvaluateDefaultBean {

    private int rank;
    /**
     * rankList holds one RankListBean, not a collection, and is null until setRankList is called.
     */
    private RankListBean rankList;
    private List<String> evalLable;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public RankListBean getRankList() {
        return rankList;
    }

    public void setRankList(RankListBean rankList) {
        this.rankList = rankList;
    }

    public List<String> getEvalLable() {
        return evalLable;
    }

    public void setEvalLable(List<String> evalLable) {
        this.evalLable = evalLable;
    }

    /**
     * Static, so it can be created without an outer instance, as in new
     * ServeEvaluateDefaultBean.RankListBean().
     */
    public static class RankListBean {
        private int countOrderCmpted;
        private double level;
        private String name;
        private String drvId;
        /**
         * finishNum is a String, unlike the int countOrderCmpted, so any numeric use of it needs
         * parsing first.
         */
        private String finishNum;
        private String imgAvator;

        public int getCountOrderCmpted() {
            return countOrderCmpted;
        }

        public void setCountOrderCmpted(int countOrderCmpted) {
            this.countOrderCmpted = countOrderCmpted;
        }

        public double getLevel() {
            return level;
        }

        public void setLevel(double level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDrvId() {
            return drvId;
        }

        public void setDrvId(String drvId) {
            this.drvId = drvId;
        }

        public String getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(String finishNum) {
            this.finishNum = finishNum;
        }

        public String getImgAvator() {
            return imgAvator;
        }

        public void setImgAvator(String imgAvator) {
            this.imgAvator = imgAvator;
        }
    }

}
