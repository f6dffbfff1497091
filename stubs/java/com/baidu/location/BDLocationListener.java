/*
 * Stand-in for Baidu Location's callback (com.baidu.location.BDLocationListener).
 * Here LocationClient reports each fix through it.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
