package com.taldatra.bean;

import java.io.Serializable;

/**
 * A placed order to pay: its total order number and amounts. flgToPay tells whether it must still
 * be paid. Passed to the payment screen as an intent extra, so it is Serializable.
 */
public class OrderSubmitBean implements Serializable {

    private boolean flgToPay;
    private String totalOrderNo;
    private double totalPrice;
    private double discountPrice;
    private double payPrice;

    public boolean isFlgToPay() {
        return flgToPay;
    }

    public String getTotalOrderNo() {
        return totalOrderNo;
    }

    public void setTotalOrderNo(String totalOrderNo) {
        this.totalOrderNo = totalOrderNo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }
}
