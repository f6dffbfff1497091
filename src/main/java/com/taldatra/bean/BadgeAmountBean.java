/*
 * Groups two lists: AmountBean entries and AdBanner entries, each type declared as a nested static
 * class. The outer class only stores the list references it is given, so either list may be null.
 * Because getters return the same reference the setter received, changes made through a returned
 * list are seen by every holder of that list.
 */
package com.taldatra.bean;

import java.util.List;

public class BadgeAmountBean {
    private List<AmountBean> amount;
    private List<AdBanner> adBanner;

    public List<AmountBean> getAmount() {
        return amount;
    }

    public void setAmount(List<AmountBean> amount) {
        this.amount = amount;
    }

    public List<AdBanner> getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(List<AdBanner> adBanner) {
        this.adBanner = adBanner;
    }

    /**
     * Each entry holds an image URL plus a relation type, id and URL; no field is checked against
     * the others, so a given bnRelationType does not force bnRelationId or bnRelationUrl to be
     * set.
     */
    public static class AdBanner {
        private String bnImgUrl;
        private int bnRelationType;
        private int bnRelationId;
        private String bnRelationUrl;

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public void setBnImgUrl(String bnImgUrl) {
            this.bnImgUrl = bnImgUrl;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public void setBnRelationType(int bnRelationType) {
            this.bnRelationType = bnRelationType;
        }

        public int getBnRelationId() {
            return bnRelationId;
        }

        public void setBnRelationId(int bnRelationId) {
            this.bnRelationId = bnRelationId;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }

        public void setBnRelationUrl(String bnRelationUrl) {
            this.bnRelationUrl = bnRelationUrl;
        }
    }

    /**
     * Each entry stores one amountType and four int amounts with the suffixes 5, 10, 15 and 20;
     * nothing here computes, orders or validates them.
     */
    public static class AmountBean {
        private int amountType;
        private int amount5;
        private int amount10;
        private int amount15;
        private int amount20;

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public int getAmount10() {
            return amount10;
        }

        public void setAmount10(int amount10) {
            this.amount10 = amount10;
        }

        public int getAmount20() {
            return amount20;
        }

        public void setAmount20(int amount20) {
            this.amount20 = amount20;
        }

        public int getAmount5() {
            return amount5;
        }

        public void setAmount5(int amount5) {
            this.amount5 = amount5;
        }

        public int getAmount15() {
            return amount15;
        }

        public void setAmount15(int amount15) {
            this.amount15 = amount15;
        }
    }
}
