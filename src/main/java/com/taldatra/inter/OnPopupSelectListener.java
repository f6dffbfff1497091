/*
 * Callback passing the popup view, three category ids, a detail name and two prices.
 */
package com.taldatra.inter;

import android.view.View;

/**
 * 商品内容选择接口
 */

public interface OnPopupSelectListener {
    void onPopupSelect(View view, int categoryId1,int categoryId2,int categoryId3,String detailsName, double discountPrice, double price);
}
