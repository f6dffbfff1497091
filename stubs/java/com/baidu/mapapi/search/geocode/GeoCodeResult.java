/*
 * Stand-in for Baidu Map's geocode result (com.baidu.mapapi.search.geocode.GeoCodeResult).
 * Here getLocation() is the point of the address found, or null when the address was not found.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {

    private final String address;
    private final LatLng location;

    GeoCodeResult(String address, LatLng location) {
        this.address = address;
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
