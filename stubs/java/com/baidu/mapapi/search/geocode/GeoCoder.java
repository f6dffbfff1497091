/*
 * Stand-in for Baidu Map's geocoder (com.baidu.mapapi.search.geocode.GeoCoder).
 * Here it answers from the place list of the place-search stand-in (PoiSearch.getPlaces, the stub
 * server's places), read off the main thread. geocode finds the first place in the given city whose
 * address or name appears in the given address text and reports its point (null when none does).
 * reverseGeoCode reports the places within 1 km of the point, nearest first. Answers come on the
 * main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Baidu's GeoCoder queries Baidu's online geocoding service; here each geocode or reverseGeoCode
 * call starts a thread that fetches the place list anew, so an unreachable list yields a null
 * point or an empty nearby list.
 */
public class GeoCoder {

    private static final double NEARBY_METERS = 1000;
    private static final double EARTH_RADIUS_METERS = 6371000;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        if (mListener == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LatLng found = null;
                if (option.mCity != null && option.mAddress != null) {
                    for (PoiInfo place : PoiSearch.getPlaces()) {
                        // Only places whose city equals the given city exactly count, and the
                        // first such place in list order wins, even when a later one matches the
                        // address text more closely.
                        if (option.mCity.equals(place.city)
                                && ((place.address != null && !place.address.isEmpty() && option.mAddress.contains(place.address))
                                || (place.name != null && !place.name.isEmpty() && option.mAddress.contains(place.name)))) {
                            found = place.location;
                            break;
                        }
                    }
                }
                final GeoCodeResult result = new GeoCodeResult(option.mAddress, found);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mListener == null || option.mLocation == null) {
            return false;
        }
        final LatLng point = option.mLocation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PoiInfo> near = new ArrayList<>();
                for (PoiInfo place : PoiSearch.getPlaces()) {
                    if (place.location != null && distance(point, place.location) <= NEARBY_METERS) {
                        near.add(place);
                    }
                }
                Collections.sort(near, new Comparator<PoiInfo>() {
                    @Override
                    public int compare(PoiInfo a, PoiInfo b) {
                        return Double.compare(distance(point, a.location), distance(point, b.location));
                    }
                });
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult(near);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "GeoCoder").start();
        return true;
    }

    /** Pending answers are dropped. */
    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }
}
