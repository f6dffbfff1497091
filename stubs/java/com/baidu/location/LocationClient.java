/*
 * Stand-in for Baidu Location's client (com.baidu.location.LocationClient), the device location
 * service. Here start() reports one fix to every registered listener on the main thread: the
 * location a test set with setLocation(BDLocation), or, when none is set (the default), a fix that
 * found nothing (city, address and coordinates empty). City and address are only reported when the
 * option asked for them (setIsNeedAddress(true)). stop() drops a fix not yet reported.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation sLocation;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    public LocationClient(Context context) {
        mContext = context;
    }

    /** Test hook: the place the device is at; null means no fix can be found. */
    public static synchronized void setLocation(BDLocation location) {
        sLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        BDLocation fix;
        synchronized (LocationClient.class) {
            fix = sLocation == null ? new BDLocation() : new BDLocation(sLocation);
        }
        if (!mOption.mIsNeedAddress) {
            fix.setCity(null);
            fix.setAddrStr(null);
        }
        final BDLocation report = fix;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(report);
                }
            }
        });
    }

    public void stop() {
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
