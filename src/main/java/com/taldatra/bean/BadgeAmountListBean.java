/*
 * Holds one row of three values: a dateTime string, an int badgeNum and a double price, read and
 * written through plain accessors with no conversion.
 */
package com.taldatra.bean;

public class BadgeAmountListBean {

    private String dateTime;
    private int badgeNum;
    private double price;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
