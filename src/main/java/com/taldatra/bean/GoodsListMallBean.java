/*
 * Holds one goods entry's list fields (image, id, name, prices, stock and member values) as
 * private fields with plain getters and setters and no validation, so unset fields stay 0, 0.0 or
 * null.
 */
package com.taldatra.bean;

public class GoodsListMallBean {
    private String goodsListImgUrl;
    private int goodsId;
    private String goodsName;
    private double marketPrice;
    /**
     * price, marketPrice and vipPrice are three separate doubles. Nothing here compares them or
     * picks which one applies, so for example price 59.0 with vipPrice 0.0 is returned exactly as
     * set.
     */
    private double price;
    private int stockNum;
    private double vipPrice;//会员价
    private int vipState;//是否是会员商品
    private int commonType;//商品专区
    private String remark;//备注信息

    /**
     * Stock is a plain int with no lower bound, so a negative value passed to setStockNum is
     * stored unchanged.
     */
    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCommonType() {
        return commonType;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getGoodsListImgUrl() {
        return goodsListImgUrl;
    }

    public void setGoodsListImgUrl(String goodsListImgUrl) {
        this.goodsListImgUrl = goodsListImgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
