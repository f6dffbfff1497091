/*
 * Groups records under a month label: a month string, a monthMoney total and a list of nested
 * RecordBean entries, each with mall, order, payTime, payMoney, mallUrl and two int state fields.
 * monthMoney is stored as given rather than summed from the records, so it can differ from the
 * total of payMoney unless the caller keeps them in step.
 */
package com.taldatra.bean;

import java.util.List;

public class ConsumeRecordBean {
    private String month;
    /**
     * Example: records with payMoney 10.0 and 5.5 do not set this to 15.5; it changes only through
     * setMonthMoney.
     */
    private double monthMoney;
    private List<RecordBean> record;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public static class RecordBean {
        private int mallId;
        private int orderId;
        private String mallName;
        /**
         * payTime is a String; nothing here parses it or orders records by it.
         */
        private String payTime;
        private double payMoney;
        /**
         * isComment and isUpdate are ints rather than booleans and take any value passed to their
         * setters.
         */
        private int isComment;
        private int isUpdate;
        private String mallUrl;

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public int getMallId() {
            return mallId;
        }

        public void setMallId(int mallId) {
            this.mallId = mallId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getMallUrl() {
            return mallUrl;
        }

        public void setMallUrl(String mallUrl) {
            this.mallUrl = mallUrl;
        }
    }
}
