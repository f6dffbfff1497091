/*
 * Stand-in for Baidu Map's reverse-geocode request (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption).
 * Here it holds the point GeoCoder.reverseGeoCode looks around.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }
}
