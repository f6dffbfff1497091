/*
 * Stand-in for Baidu Map's place search (com.baidu.mapapi.search.poi.PoiSearch).
 * Here it searches a small place list held for the process, which a test fills with
 * setPlaces(List<PoiInfo>) (empty by default). searchInCity keeps the places in the given city whose
 * name or address contains the keyword, takes the requested page of 10, and answers the listener on
 * the main thread (getAllPoi() is null when nothing matched). The geocoder stand-in reads the same
 * list through getPlaces().
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;
    private static List<PoiInfo> sPlaces = Collections.emptyList();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** Test hook: the places every search and geocode answers from. */
    public static synchronized void setPlaces(List<PoiInfo> places) {
        sPlaces = places == null ? Collections.<PoiInfo>emptyList() : new ArrayList<>(places);
    }

    public static synchronized List<PoiInfo> getPlaces() {
        return sPlaces;
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener listener = mListener;
        if (listener == null || option.mKeyword == null) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : getPlaces()) {
            boolean inCity = option.mCity != null && option.mCity.equals(place.city);
            boolean hasKeyword = (place.name != null && place.name.contains(option.mKeyword))
                    || (place.address != null && place.address.contains(option.mKeyword));
            if (inCity && hasKeyword) {
                found.add(place);
            }
        }
        int from = option.mPageNum * PAGE_CAPACITY;
        List<PoiInfo> page = from < found.size()
                ? new ArrayList<>(found.subList(from, Math.min(from + PAGE_CAPACITY, found.size())))
                : null;
        final PoiResult result = new PoiResult(page);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** Pending answers are dropped. */
    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
