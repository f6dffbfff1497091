/*
 * Holds a mall's name, logo URL and id together with an amount, as mutable fields with getters and
 * setters. The amount is a double, so it is a binary floating point value and may not represent
 * cents exactly.
 */
package com.taldatra.bean;

public class ScanPayInfoBean {
    private String mallName;
    private double amount;
    private String mallLogoUrl;
    private int mallId;

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMallLogoUrl() {
        return mallLogoUrl;
    }

    public void setMallLogoUrl(String mallLogoUrl) {
        this.mallLogoUrl = mallLogoUrl;
    }

    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }
}
