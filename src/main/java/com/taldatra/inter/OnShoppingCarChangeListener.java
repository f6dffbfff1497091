/*
 * Callbacks passing ids and counts as strings, or whether all items are selected.
 */
package com.taldatra.inter;

/**
 * 购物车变化 接口
 */

public interface OnShoppingCarChangeListener {
    void onDataChange(String ids, String counts);
    void onSelectItem(boolean isSelectedAll);
}
