package com.taldatra.bean;

/**
 * A way to pay: its type code, its name and a line of description.
 */
public class PaymentTypeEntity {

    private int payType;
    private String payName;
    private String desc;

    public PaymentTypeEntity(int payType, String payName, String desc) {
        this.payType = payType;
        this.payName = payName;
        this.desc = desc;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayName() {
        return payName;
    }
}
