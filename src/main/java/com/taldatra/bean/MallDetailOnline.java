/*
 * Holds the details of one mall as plain mutable fields, each with a getter and setter, plus a
 * nested category type whose toString yields only its name. There is no logic. Each setter stores
 * the given value or reference as is, so lists passed to setImgs or setCategoryMall stay shared
 * with the caller. Fields that are never set read as null or zero. The field names match the keys
 * in the sample record below.
 */
package com.taldatra.bean;

import java.util.List;

public class MallDetailOnline {

    /**
     * goodsCount : 1
     * isFocus : 0
     * mallId : 112
     * saleCount : 0
     * online : 0
     * focusCount : 8
     * startLevel : 2.5
     * imgs : [""]
     * categoryMall : [{"id":4,"catName":"面包店"}]
     */

    private String mallName;
    /**
     * mallName has no key in the sample record above, so it stays null unless set; the int counts
     * below default to zero when absent.
     */
    private int goodsCount;
    private int isFocus;
    private int mallId;
    private int saleCount;
    private int online;
    private int focusCount;
    /**
     * startLevel is kept as a String although the sample value 2.5 is numeric, so callers must
     * parse it before any arithmetic.
     */
    private String startLevel;
    private List<String> imgs;
    /**
     * categoryMall holds the nested entries defined below, while imgs may hold empty strings, as
     * the sample [""] shows.
     */
    private List<CategoryMallBean> categoryMall;

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public String getStartLevel() {
        return startLevel;
    }

    public void setStartLevel(String startLevel) {
        this.startLevel = startLevel;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<CategoryMallBean> getCategoryMall() {
        return categoryMall;
    }

    public void setCategoryMall(List<CategoryMallBean> categoryMall) {
        this.categoryMall = categoryMall;
    }

    /**
     * One entry of categoryMall, matching the sample {"id":4,...}; id defaults to zero and catName
     * to null when unset.
     */
    public static class CategoryMallBean {
        /**
         * id : 4
         * catName : 面包店
         */

        private int id;
        private String catName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        @Override
        public String toString() {
            return catName;
        }
    }
}
