/*
 * Holds one goods entry with list image, name, id, prices, stock, remark and a buy flag. It is
 * built through one of two constructors and can then be adjusted through setters.
 */
package com.taldatra.bean;

public class GoodsListRecommendBean {
    private String goodsListImgUrl;
    private int goodsId;
    private String goodsName;
    private double marketPrice;
    private double price;
    private int stockNum;//库存个数
    private String remark;
    private int flgCanBuy;//能否购买

    /**
     * Declaring these constructors removes Java's implicit no-argument one, so each instance comes
     * from one of the two. Argument order differs from field order: marketPrice comes first and
     * price fifth, and both are double, so swapping them compiles without error.
     */
    public GoodsListRecommendBean(double marketPrice, String goodsListImgUrl, String goodsName, int goodsId, double price, String remark, int stockNum, int flgCanBuy) {
        this.marketPrice = marketPrice;
        this.goodsListImgUrl = goodsListImgUrl;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.price = price;
        this.remark = remark;
        this.stockNum = stockNum;
        this.flgCanBuy=flgCanBuy;
    }

    /**
     * Sets only five fields, leaving remark null and stockNum and flgCanBuy at 0. For example, new
     * GoodsListRecommendBean(99.0, url, name, 7, 59.0) gives marketPrice 99.0, price 59.0 and
     * stockNum 0.
     */
    public GoodsListRecommendBean(double marketPrice, String goodsListImgUrl, String goodsName, int goodsId, double price) {
        this.marketPrice = marketPrice;
        this.goodsListImgUrl = goodsListImgUrl;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.price = price;
    }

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
