/*
 * Stand-in for Baidu Map's BitmapDescriptorFactory (com.baidu.mapapi.map.BitmapDescriptorFactory).
 * Here fromResource() makes a descriptor naming the resource; nothing is rendered.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
