/*
 * Callback passing the chosen item's price, product type and product name.
 */
package com.taldatra.inter;

/**
 * sku_item 被选中的行为
 */

public interface OnSkuSelectListener {
    void onItemSelect(double price, int proType,String proName);
}
