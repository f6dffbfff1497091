package com.taldatra.bean;

/**
 * One entry of a merchant account's detail list. orderType 1 is an online order, else offline.
 */
public class MallAccountRecordEntity {

    private String nickName;
    private double amount;
    private int orderType;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public double getAmount() {
        return amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
