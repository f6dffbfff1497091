/*
 * Callback passing the tapped view and two string selections from a popup.
 */
package com.taldatra.inter;

import android.view.View;

/**
 * 券内容选择接口
 */

public interface OnCouponPopupSelectListener {
    void onPopupSelect(View view, String sign1,String sign2);
}
