package com.taldatra.bean;

import java.util.List;

/**
 * An offline mall as shown on the map and on its own page: name, phone, address, distance text
 * (shown before "km"), its images and where it is.
 */
public class MallDetailOffline {

    private String mallName;
    private String mobile;
    private String address;
    private String distance;
    private List<String> imgs;
    private double longitude;
    private double latitude;

    public String getMallName() {
        return mallName;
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

    public List<String> getImgs() {
        return imgs;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
