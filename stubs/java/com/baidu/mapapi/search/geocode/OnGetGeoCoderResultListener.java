/*
 * Stand-in for Baidu Map's geocoder callback (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener).
 * Here GeoCoder answers through it.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
