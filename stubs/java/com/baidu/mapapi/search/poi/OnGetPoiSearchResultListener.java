/*
 * Stand-in for Baidu Map's place-search callback (com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener).
 * Here PoiSearch answers onGetPoiResult through it.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
