/*
 * Carries one address as six mutable fields, each with a getter and a setter, so one screen can
 * fill it and put it in an intent and the receiving screen can read the same values back.
 */
package com.taldatra.bean;

import java.io.Serializable;

/**
 * The user's default shipping address. addressId -1 means the user has none. dimension is the
 * latitude. Passed between screens as an intent extra, so it is Serializable.
 */
public class AddressDefaultEntity implements Serializable {

    /**
     * A new instance starts at 0, not -1, so the no-address case holds only after setAddressId(-1)
     * is called.
     */
    private int addressId;
    private String addressName;
    private String receiveGoodsName;
    private String phone;
    /**
     * Like longitude, this starts at 0.0 until a setter is called.
     */
    private double dimension;
    private double longitude;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getReceiveGoodsName() {
        return receiveGoodsName;
    }

    public void setReceiveGoodsName(String receiveGoodsName) {
        this.receiveGoodsName = receiveGoodsName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getDimension() {
        return dimension;
    }

    public void setDimension(double dimension) {
        this.dimension = dimension;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
