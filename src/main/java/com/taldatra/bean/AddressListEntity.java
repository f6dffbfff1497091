/*
 * Holds one saved address read-only: there are getters but no setters or constructor, so the
 * fields keep their defaults (0, null, 0.0) unless they are filled from outside these methods. The
 * region has four levels, each an id plus a display name, followed by the free-text detailAddress.
 */
package com.taldatra.bean;

/**
 * One saved shipping address. flgDefaultAddress 1 marks the default; dimension is the latitude.
 */
public class AddressListEntity {

    private int addressId;
    private String receiveGoodsName;
    private String phone;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int areaId;
    private String areaName;
    private int streetId;
    private String streetName;
    private String detailAddress;
    /**
     * Only the value 1 marks the default, so the int default 0 reads as not default.
     */
    private int flgDefaultAddress;
    /**
     * Has the same name and double type as in AddressDefaultEntity, so a chosen entry's
     * coordinates carry over as they are.
     */
    private double dimension;
    private double longitude;

    public int getAddressId() {
        return addressId;
    }

    public String getReceiveGoodsName() {
        return receiveGoodsName;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getStreetId() {
        return streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getFlgDefaultAddress() {
        return flgDefaultAddress;
    }

    public double getDimension() {
        return dimension;
    }

    public double getLongitude() {
        return longitude;
    }
}
