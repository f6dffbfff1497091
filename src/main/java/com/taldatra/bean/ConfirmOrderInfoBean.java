/*
 * Holds a discount value and a list of FreightBean entries, each carrying a merchantId, a freight
 * amount and a boolean isConsult flag.
 */
package com.taldatra.bean;

import java.util.List;

public class ConfirmOrderInfoBean {
    private double discount;
    /**
     * No lookup by merchantId is provided; callers scan the list, and duplicate ids are not
     * rejected.
     */
    private List<FreightBean> freight;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public List<FreightBean> getFreight() {
        return freight;
    }

    public void setFreight(List<FreightBean> freight) {
        this.freight = freight;
    }

    public static class FreightBean {
        private int merchantId;
        private double freight;
        /**
         * Read through isConsult and written through setConsult; defaults to false when never set.
         */
        private boolean isConsult;

        public boolean isConsult() {
            return isConsult;
        }

        public void setConsult(boolean consult) {
            isConsult = consult;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

    }
}
