/*
 * Holds one goods item's comment summary: three separate counts and a list of comment entries.
 * Each comment carries its text, time, nickname, head image URL, an answer text and time, and a
 * photo list. Values pass through getters and setters unchanged.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * 商品评论的数据
 */
public class MallCommentListBean {

    /**
     * The three counts are independent fields and are never derived from evaluteList. For example,
     * goodCounts 3, middleCounts 1 and badCounts 0 add up to 4 only if a caller sums them, and the
     * list may hold any number of entries.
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

    /**
     * Being static nested, entries exist without a MallCommentListBean. Beyond the four fields in
     * the note below, each entry also keeps the answer text, answer time and a photo list.
     */
    public static class EvaluteListBean {
        /**
         * evaluteContent : string
         * evaluteTime : string
         * nickName : string
         * headImgUrl : string
         */

        private String evaluteTime;
        private String evaluteContent;
        private String nickName;
        private String headImgUrl;
        /**
         * mallAnswerContent and mallAnswerTime stay null until set, and nothing here keeps them
         * consistent, so one can be set without the other.
         */
        private String mallAnswerContent;
        private String mallAnswerTime;
        private List<String> evalutePhotos;

        public String getEvaluteTime() {
            return evaluteTime;
        }

        public void setEvaluteTime(String evaluteTime) {
            this.evaluteTime = evaluteTime;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getEvaluteContent() {
            return evaluteContent;
        }

        public void setEvaluteContent(String evaluteContent) {
            this.evaluteContent = evaluteContent;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        /**
         * Returns the stored photo list itself, which is null until setEvalutePhotos runs.
         */
        public List<String> getEvalutePhotos() {
            return evalutePhotos;
        }

        public void setEvalutePhotos(List<String> evalutePhotos) {
            this.evalutePhotos = evalutePhotos;
        }
    }
}
