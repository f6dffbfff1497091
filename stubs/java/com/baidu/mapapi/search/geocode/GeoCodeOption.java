/*
 * Stand-in for Baidu Map's geocode request (com.baidu.mapapi.search.geocode.GeoCodeOption).
 * Here it holds the city and address text GeoCoder.geocode looks up.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    String mCity;
    String mAddress;

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }
}
