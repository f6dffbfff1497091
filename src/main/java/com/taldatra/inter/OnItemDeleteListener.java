/*
 * Callback that delivers an item's list position through its onItemClick method.
 */
package com.taldatra.inter;

/**
 * 删除监听接口
 */

public interface OnItemDeleteListener {
    void onItemClick(int position);
}
