/*
 * Models one mall's group of cart goods: mallId and mallName, awardType, freight, circleState, a
 * group selection flag and three lists of GoodsListsBean entries. Each entry keeps its selection
 * in the int flgSelected, with boolean accessors layered on top of it. The outer class neither
 * derives its group flag from its entries nor moves entries between its lists, so callers must
 * keep those in step.
 */
package com.taldatra.bean;

import java.util.List;

public class CartGoodsListBean {
    private int mallId;
    private int awardType;
    private String mallName;
    /**
     * The three lists are independent references; nothing here checks that an entry sits in only
     * one of them or that buyLists and noBuyLists together match goodsLists.
     */
    private List<GoodsListsBean> goodsLists;
    private List<GoodsListsBean> buyLists;
    private List<GoodsListsBean> noBuyLists;
    /**
     * Changed only by setGroupSelected; it is not recomputed when an entry's flgSelected changes.
     */
    private boolean isGroupSelected;
    private String circleState;
    private double freight;

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getCircleState() {
        return circleState;
    }

    public void setCircleState(String circleState) {
        this.circleState = circleState;
    }


    public List<GoodsListsBean> getBuyLists() {
        return buyLists;
    }

    public void setBuyLists(List<GoodsListsBean> buyLists) {
        this.buyLists = buyLists;
    }

    public List<GoodsListsBean> getNoBuyLists() {
        return noBuyLists;
    }

    public void setNoBuyLists(List<GoodsListsBean> noBuyLists) {
        this.noBuyLists = noBuyLists;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    /**
     * Assigns the field directly; entries in the lists are not updated to match.
     */
    public void setGroupSelected(boolean groupSelected) {
        isGroupSelected = groupSelected;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public List<GoodsListsBean> getGoodsLists() {
        return goodsLists;
    }

    public void setGoodsLists(List<GoodsListsBean> goodsLists) {
        this.goodsLists = goodsLists;
    }

    public static class GoodsListsBean {
        private int goodsId;
        private int goodsSkuId;
        private String goodsName;
        private String skuStr;
        private int quantity;
        private double price;
        private String goodsListImgUrl;
        private int flgSelected;
        /**
         * stockNum is a double while quantity is an int, so comparing the two mixes numeric types.
         */
        private double stockNum;
        private int commonType;
        private boolean vipState;
        /**
         * Stored beside price and vipState; no accessor picks one price over the other, so the
         * caller decides which applies.
         */
        private double vipPrice;
        private boolean isChildSelected;
        private String remark;

        /**
         * flgSelected is the value behind selection: isChildSelected reads it and setChildSelected
         * writes it.
         */
        public int getFlgSelected() {
            return flgSelected;
        }

        public void setFlgSelected(int flgSelected) {
            this.flgSelected = flgSelected;
        }

        public double getStockNum() {
            return stockNum;
        }

        public void setStockNum(double stockNum) {
            this.stockNum = stockNum;
        }

        public int getCommonType() {
            return commonType;
        }

        public void setCommonType(int commonType) {
            this.commonType = commonType;
        }

        public boolean isVipState() {
            return vipState;
        }

        public void setVipState(boolean vipState) {
            this.vipState = vipState;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns true only when flgSelected is exactly 1; any other value reads as not selected,
         * so after setFlgSelected(2) this returns false.
         */
        public boolean isChildSelected() {
            return flgSelected == 1;
        }

        /**
         * Maps true to 1 and false to 0 through setFlgSelected, so after setChildSelected(true)
         * getFlgSelected() returns 1 and isChildSelected() returns true.
         */
        public void setChildSelected(boolean childSelected) {
            setFlgSelected(childSelected ? 1 : 0);
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(int goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public String getSkuStr() {
            return skuStr;
        }

        public void setSkuStr(String skuStr) {
            this.skuStr = skuStr;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsListImgUrl() {
            return goodsListImgUrl;
        }

        public void setGoodsListImgUrl(String goodsListImgUrl) {
            this.goodsListImgUrl = goodsListImgUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
