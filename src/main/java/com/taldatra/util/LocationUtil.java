package com.taldatra.util;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Builds a Baidu location client whose results carry the address (city, street), for the caller to
 * register a listener on and start. Each fix that found a place is also stored through SPUtil as
 * the app's current city and coordinates, which the place search and the distances use.
 */
public class LocationUtil {

    private LocationClient mLocationClient;

    public LocationUtil(Activity activity) {
        final SPUtil spUtil = new SPUtil(activity.getApplicationContext());
        mLocationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    spUtil.setLOCATION_CITY(location.getCity());
                    spUtil.setLATITUDE(location.getLatitude());
                    spUtil.setLONGITUDE(location.getLongitude());
                }
            }
        });
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }
}
