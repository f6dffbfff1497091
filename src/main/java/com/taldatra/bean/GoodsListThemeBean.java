/*
 * Holds one goods entry's theme-list fields as private values with plain getters and setters. No
 * constructor is declared, so Java's default no-argument one creates instances with 0, 0.0 or null
 * in every field.
 */
package com.taldatra.bean;

public class GoodsListThemeBean {
    private String goodsListImgUrl;
    private int goodsId;
    private String goodsName;
    private double marketPrice;
    /**
     * price, marketPrice and vipPrice are independent doubles, and nothing here compares them or
     * chooses one based on vipState.
     */
    private double price;
    private String remark;
    /**
     * stockNum is stored as set, including zero or negative values, and is not tied to flgCanBuy.
     */
    private int stockNum;//库存个数
    private double vipPrice;
    private int vipState;//是否是会员商品
    private int commonType;//商品专区
    /**
     * flgCanBuy, vipState and commonType are ints whose allowed values this class never checks, so
     * any int passed to a setter comes back unchanged.
     */
    private int flgCanBuy;//能否购买

    public int getFlgCanBuy() {
        return flgCanBuy;
    }

    public void setFlgCanBuy(int flgCanBuy) {
        this.flgCanBuy = flgCanBuy;
    }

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

    public int getCommonType() {
        return commonType;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
