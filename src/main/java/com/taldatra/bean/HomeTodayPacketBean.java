/*
 * Holds four profit values, a fan count and a list of ad banner entries, each behind a plain
 * getter and setter with no checks or conversions.
 */
package com.taldatra.bean;

import java.util.List;

public class HomeTodayPacketBean {
    /**
     * The four profit fields are Strings, not numbers, so any arithmetic or comparison needs
     * parsing first, and an unset field reads null rather than 0.
     */
    private String fifteenProfit;
    private String tenProfit;
    private String fiveProfit;
    private String twentyProfit;
    /**
     * fansCounts is an int, so it reads 0 both when the count is zero and when it was never set.
     */
    private int fansCounts;
    private List<AdBannerBean> adBanner;

    public int getFansCounts() {
        return fansCounts;
    }

    public void setFansCounts(int fansCounts) {
        this.fansCounts = fansCounts;
    }

    public String getTwentyProfit() {
        return twentyProfit;
    }

    public void setTwentyProfit(String twentyProfit) {
        this.twentyProfit = twentyProfit;
    }

    public String getFiveProfit() {
        return fiveProfit;
    }

    public void setFiveProfit(String fiveProfit) {
        this.fiveProfit = fiveProfit;
    }

    public String getTenProfit() {
        return tenProfit;
    }

    public void setTenProfit(String tenProfit) {
        this.tenProfit = tenProfit;
    }

    public String getFifteenProfit() {
        return fifteenProfit;
    }

    public void setFifteenProfit(String fifteenProfit) {
        this.fifteenProfit = fifteenProfit;
    }

    /**
     * Returns the stored list reference, which is null until setAdBanner runs.
     */
    public List<AdBannerBean> getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(List<AdBannerBean> adBanner) {
        this.adBanner = adBanner;
    }

    /**
     * Has the same four fields as the BnTopBean, BnReBean and BnLikeBean classes in HomePageBean,
     * but is a separate static nested type, so lists of one cannot be assigned to the other.
     */
    public static class AdBannerBean {
        private int bnRelationId;
        private int bnRelationType;
        private String bnImgUrl;
        private String bnRelationUrl;

        public int getBnRelationId() {
            return bnRelationId;
        }

        public void setBnRelationId(int bnRelationId) {
            this.bnRelationId = bnRelationId;
        }

        public int getBnRelationType() {
            return bnRelationType;
        }

        public void setBnRelationType(int bnRelationType) {
            this.bnRelationType = bnRelationType;
        }

        public String getBnImgUrl() {
            return bnImgUrl;
        }

        public void setBnImgUrl(String bnImgUrl) {
            this.bnImgUrl = bnImgUrl;
        }

        public String getBnRelationUrl() {
            return bnRelationUrl;
        }

        public void setBnRelationUrl(String bnRelationUrl) {
            this.bnRelationUrl = bnRelationUrl;
        }
    }
}
