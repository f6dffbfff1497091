package com.taldatra.bean;

import java.util.List;

/**
 * An offline mall as shown on the map: name, phone, address, distance text (shown before "km")
 * and its images.
 */
public class MallDetailOffline {

    private String mallName;
    private String mobile;
    private String address;
    private String distance;
    private List<String> imgs;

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
}
