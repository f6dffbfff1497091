package com.taldatra.bean;

/**
 * The order made by paying a store through its QR code. flgToPay tells whether it must still be
 * paid.
 */
public class ScanConfrimScanOrderBean {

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

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }
}
