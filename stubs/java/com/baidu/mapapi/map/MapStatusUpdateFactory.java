/*
 * Stand-in for Baidu Map's MapStatusUpdateFactory (com.baidu.mapapi.map.MapStatusUpdateFactory).
 * Here it wraps a MapStatus into the update BaiduMap.setMapStatus takes.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
