/*
 * Stand-in for Baidu Location's request options (com.baidu.location.LocationClientOption).
 * Here it says whether a fix should carry the address (city and address text).
 */
package com.baidu.location;

public class LocationClientOption {

    boolean mIsNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
