/*
 * Callback that receives the list position of the tapped item.
 */
package com.taldatra.inter;

/**
 * 联系商家接口
 */

public interface OnContactMallListener {
    void onItemClick(int position);
}
