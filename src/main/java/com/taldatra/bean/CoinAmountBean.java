/*
 * Holds four double amounts, customerAmount, mallAmount, buinessAmount and mallGoodsAmount, plus a
 * list of AdBanner entries; each amount is set and read on its own and no total is computed. The
 * nested AdBanner has the same four fields as BadgeAmountBean.AdBanner but is a separate type, so
 * one cannot be assigned to the other without copying.
 */
package com.taldatra.bean;

import java.util.List;

public class CoinAmountBean {
    /**
     * Amounts are doubles, so a sum such as 0.1 + 0.2 is not exact; no rounding is applied here.
     */
    private double customerAmount;
    private double mallAmount;
    private double buinessAmount;
    private double mallGoodsAmount;
    /**
     * Holds whatever list reference setAdBanner received, or null if it was never called.
     */
    private List<AdBanner> adBanner;

    public double getMallGoodsAmount() {
        return mallGoodsAmount;
    }

    public void setMallGoodsAmount(double mallGoodsAmount) {
        this.mallGoodsAmount = mallGoodsAmount;
    }

    public double getBuinessAmount() {
        return buinessAmount;
    }

    public void setBuinessAmount(double buinessAmount) {
        this.buinessAmount = buinessAmount;
    }

    public double getCustomerAmount() {
        return customerAmount;
    }

    public void setCustomerAmount(double customerAmount) {
        this.customerAmount = customerAmount;
    }

    public double getMallAmount() {
        return mallAmount;
    }

    public void setMallAmount(double mallAmount) {
        this.mallAmount = mallAmount;
    }

    public List<AdBanner> getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(List<AdBanner> adBanner) {
        this.adBanner = adBanner;
    }

    /**
     * Each entry stores an image URL, relation type, relation id and relation URL without checks.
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
}
