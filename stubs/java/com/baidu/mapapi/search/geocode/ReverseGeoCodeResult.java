/*
 * Stand-in for Baidu Map's reverse-geocode result (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult).
 * Here getPoiList() holds the known places near the point, nearest first (empty when none is near).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {

    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
