/*
 * Stand-in for Baidu Map's place search (com.baidu.mapapi.search.poi.PoiSearch).
 * Here Baidu's place service is the stub server the app talks to: getPlaces() reads its place list
 * (POST api/placeList at the app's base URL, SPUtil.getBaseUrl(); none when it cannot be reached) and
 * is called off the main thread. searchInCity keeps the places in the given city whose name or
 * address contains the keyword, takes the requested page of 10, and answers the listener on the main
 * thread (getAllPoi() is null when nothing matched). The geocoder stand-in reads the same list
 * through getPlaces().
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatra.util.SPUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** The places the service knows; a network call, so never on the main thread. */
    public static List<PoiInfo> getPlaces() {
        List<PoiInfo> places = new ArrayList<>();
        String url = new SPUtil(SDKInitializer.getContext()).getBaseUrl() + "api/placeList";
        Request request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            for (JsonElement element : answer.getAsJsonArray("data")) {
                JsonObject place = element.getAsJsonObject();
                places.add(new PoiInfo(place.get("name").getAsString(), place.get("address").getAsString(),
                        place.get("city").getAsString(),
                        new LatLng(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble())));
            }
        } catch (IOException | RuntimeException e) {
            places.clear();
        }
        return places;
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(final PoiCitySearchOption option) {
        if (mListener == null || option.mKeyword == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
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
                        if (mListener != null) {
                            mListener.onGetPoiResult(result);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
        return true;
    }

    /** Pending answers are dropped. */
    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}
