/*
 * Holds three int counts, goodCounts, middleCounts and badCounts, and a list of nested
 * EvaluteListBean entries. Each entry carries a nickName and headImgUrl, evaluteTime and
 * evaluteContent, a mallAnswerTime and mallAnswerContent, goodsName, goodsSkuName and a list of
 * photo strings. The counts are stored apart from the list, so they are not recomputed when the
 * list changes.
 */
package com.taldatra.bean;

import java.util.List;

public class GoodEvaluteEntity {

    /**
     * Example: setting a list of two entries leaves all three counts at their earlier values, or 0
     * if never set.
     */
    private int goodCounts;
    private int middleCounts;
    private int badCounts;
    private List<EvaluteListBean> evaluteList;

    public int getGoodCounts() {
        return goodCounts;
    }

    public void setGoodCounts(int goodCounts) {
        this.goodCounts = goodCounts;
    }

    public int getMiddleCounts() {
        return middleCounts;
    }

    public void setMiddleCounts(int middleCounts) {
        this.middleCounts = middleCounts;
    }

    public int getBadCounts() {
        return badCounts;
    }

    public void setBadCounts(int badCounts) {
        this.badCounts = badCounts;
    }

    public List<EvaluteListBean> getEvaluteList() {
        return evaluteList;
    }

    public void setEvaluteList(List<EvaluteListBean> evaluteList) {
        this.evaluteList = evaluteList;
    }

    public static class EvaluteListBean {

        private String headImgUrl;
        private String nickName;
        /**
         * Time values are Strings, with no parsing here.
         */
        private String evaluteTime;
        private String evaluteContent;
        /**
         * mallAnswerTime and mallAnswerContent are separate fields; an entry without them leaves
         * both null, and nothing checks that they are set together.
         */
        private String mallAnswerTime;
        private String mallAnswerContent;
        private String goodsSkuName;
        private String goodsName;
        /**
         * The photo list reference is stored and returned as is, so it may be null; callers must
         * check before iterating.
         */
        private List<String> evalutePhotos;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getEvaluteTime() {
            return evaluteTime;
        }

        public void setEvaluteTime(String evaluteTime) {
            this.evaluteTime = evaluteTime;
        }

        public String getEvaluteContent() {
            return evaluteContent;
        }

        public void setEvaluteContent(String evaluteContent) {
            this.evaluteContent = evaluteContent;
        }

        public String getMallAnswerTime() {
            return mallAnswerTime;
        }

        public void setMallAnswerTime(String mallAnswerTime) {
            this.mallAnswerTime = mallAnswerTime;
        }

        public String getMallAnswerContent() {
            return mallAnswerContent;
        }

        public void setMallAnswerContent(String mallAnswerContent) {
            this.mallAnswerContent = mallAnswerContent;
        }

        public String getGoodsSkuName() {
            return goodsSkuName;
        }

        public void setGoodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
        }

        public List<String> getEvalutePhotos() {
            return evalutePhotos;
        }

        public void setEvalutePhotos(List<String> evalutePhotos) {
            this.evalutePhotos = evalutePhotos;
        }
    }
}
