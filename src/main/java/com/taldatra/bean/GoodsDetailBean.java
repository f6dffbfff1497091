/*
 * Holds one goods record's detail values as mutable private fields, each read and written through
 * a matching getter and setter pair. No method validates, converts or derives anything, so
 * whatever a setter receives is what the getter later returns. Fields never set keep Java
 * defaults: 0 for int, 0.0 for double and null for String and List.
 */
package com.taldatra.bean;

import java.util.List;

public class GoodsDetailBean {
    private int goodsId;
    private String goodsName;
    /**
     * Both prices are double, so a value like 19.9 is held as the nearest binary fraction, and
     * summing prices can show tiny rounding differences, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    private double salePrice;
    private double marketPrice;
    private String description;
    private int merchantId;
    private int awardType;
    private int stockNum;
    private int saleCounts;
    /**
     * The image list is null until setImgs runs and can also be empty, so a reader indexing into
     * it has to rule out both cases first.
     */
    private List<String> imgs;
    private int isFocus;
    private String mallName;
    private String shareUrl;
    private String expressExplain;//快递说明
    private int goodsMallCategory;//商品商城专区类型
    private int commonType;//商品专区
    private String remark;
    /**
     * vipState, isFocus and flgCanBuy are int flags, not booleans, and no value is checked here.
     * vipPrice is kept apart from salePrice, and nothing in this class selects between the two.
     */
    private int vipState;//是否是会员商品
    private double vipPrice;
    private int flgCanBuy;//能否购买

    public int getFlgCanBuy() {
        return flgCanBuy;
    }

    public void setFlgCanBuy(int flgCanBuy) {
        this.flgCanBuy = flgCanBuy;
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

    public int getGoodsMallCategory() {
        return goodsMallCategory;
    }

    public void setGoodsMallCategory(int goodsMallCategory) {
        this.goodsMallCategory = goodsMallCategory;
    }

    public String getExpressExplain() {
        return expressExplain;
    }

    public void setExpressExplain(String expressExplain) {
        this.expressExplain = expressExplain;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getSaleCounts() {
        return saleCounts;
    }

    public void setSaleCounts(int saleCounts) {
        this.saleCounts = saleCounts;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's list.
     */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show up through getImgs.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
