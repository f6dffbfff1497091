/*
 * Callback passing the popup view and the chosen shipping type as an int.
 */
package com.taldatra.inter;

import android.view.View;

/**
 * 运送方式选择接口
 */

public interface OnShipMethodPopupSelectListener {
    void onPopupSelect(View view , int shiptype);
}
