/*
 * Stand-in for Baidu Map's MapStatusUpdate (com.baidu.mapapi.map.MapStatusUpdate).
 * Here it carries the new map status that BaiduMap.setMapStatus applies.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
