package com.taldatra.bean;

/**
 * The address of the mall an order is placed with.
 */
public class MallDetail {

    private String shopAddress;

    public String getShopAddress() {
        return shopAddress;
    }
}
