/*
 * Stand-in for Baidu Location's fix (com.baidu.location.BDLocation).
 * Here it carries what LocationClient reports: city, address text and coordinates. A test builds
 * one with the setters and hands it to LocationClient.setLocation.
 */
package com.baidu.location;

public class BDLocation {

    private String mCity;
    private String mAddrStr;
    private double mLatitude;
    private double mLongitude;

    public BDLocation() {
    }

    BDLocation(BDLocation other) {
        mCity = other.mCity;
        mAddrStr = other.mAddrStr;
        mLatitude = other.mLatitude;
        mLongitude = other.mLongitude;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }
}
