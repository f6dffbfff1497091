/*
 * Stand-in for Baidu Map's BaiduMap (com.baidu.mapapi.map.BaiduMap), the map controller.
 * Here it keeps the current map status, the my-location flag and the overlays added, in order,
 * so a test can read them (getMapStatus, getOverlays); nothing is drawn.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private MapStatus mMapStatus;
    private boolean mMyLocationEnabled;
    private final List<OverlayOptions> mOverlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mStatus;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void addOverlay(OverlayOptions options) {
        mOverlays.add(options);
    }

    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }
}
