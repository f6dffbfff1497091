/*
 * Holds one order's detail. The top-level fields describe the order, the receiver and the totals,
 * and goodsList holds one nested GoodsListBean per goods line. Every getter returns its field as
 * stored, with no checks or derived values.
 */
package com.taldatra.bean;

import java.util.List;

/**
 * One order's detail: number, time, status, mall, receiver, amount and goods lines.
 */
public class OrderDetailBean {

    private String orderNo;
    private String createTime;
    private int status;
    private int mallId;
    private String mallName;
    /**
     * Held apart from goodsList; nothing here keeps this count in step with the list's size or
     * quantities.
     */
    private int goodsCount;
    /**
     * Kept as a double, like the line prices below.
     */
    private double amountTotal;
    private String receiveName;
    private String receiveAddress;
    private String receiveMobile;
    /**
     * May be null or empty if the data carries no goods lines; the getter returns it unchanged.
     */
    private List<GoodsListBean> goodsList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getMallId() {
        return mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods line of the order: image URL, name, option name, unit price and quantity.
     */
    public static class GoodsListBean {

        private String goodsListImgUrl;
        private String goodsName;
        private String sku_Name;
        private double price;
        private int quantity;

        public String getGoodsListImgUrl() {
            return goodsListImgUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSku_Name() {
            return sku_Name;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
