/*
 * Stand-in for Baidu Map's place-search result (com.baidu.mapapi.search.poi.PoiResult).
 * Here getAllPoi() holds the places found on the requested page, or null when none was found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {

    private final List<PoiInfo> mPois;

    PoiResult(List<PoiInfo> pois) {
        mPois = pois;
    }

    public List<PoiInfo> getAllPoi() {
        return mPois;
    }
}
