/*
 * Stand-in for Baidu Map's LatLng (com.baidu.mapapi.model.LatLng).
 * Here it is the plain coordinate pair the map, search and geocoder stand-ins pass around.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
