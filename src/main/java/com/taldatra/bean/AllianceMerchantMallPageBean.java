/*
 * Holds one merchant's listing as read-only fields with getters only.
 */
package com.taldatra.bean;

/**
 * One alliance (offline) merchant in a mall list. distance is the text shown before "km".
 */
public class AllianceMerchantMallPageBean {

    private int merchantId;
    private String merchantName;
    private String merchantUrl;
    private String mobile;
    private String address;
    /**
     * This is kept as text and is not worked out here from latitude and longitude, which are
     * separate doubles that stay 0.0 when they are not filled.
     */
    private String distance;
    private double latitude;
    private double longitude;

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
