package com.taldatra.bean;

/**
 * One search hit: a mall (mall fields; mallType 1 online, 2 and 3 offline) or a goods item (goods
 * fields; flgCanBuy 0 means it cannot be bought).
 */
public class HomeSearchListBean {

    private int mallId;
    private String mallName;
    private String mallListImgUrl;
    private int mallType;
    private int goodsId;
    private String goodsName;
    private String goodsListImgUrl;
    private double price;
    private double marketPrice;
    private int stockNum;
    private int flgCanBuy;

    public int getMallId() {
        return mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallListImgUrl() {
        return mallListImgUrl;
    }

    public int getMallType() {
        return mallType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsListImgUrl() {
        return goodsListImgUrl;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getFlgCanBuy() {
        return flgCanBuy;
    }
}
