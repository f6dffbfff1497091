/*
 * Stand-in for Baidu Map's BitmapDescriptor (com.baidu.mapapi.map.BitmapDescriptor).
 * Here it names the drawable resource a marker is drawn with.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
