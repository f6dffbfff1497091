package com.taldatra.util;

import android.app.Activity;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Builds a Baidu location client whose results carry the address (city, street), for the caller to
 * register a listener on and start.
 */
public class LocationUtil {

    private LocationClient mLocationClient;

    public LocationUtil(Activity activity) {
        mLocationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }
}
