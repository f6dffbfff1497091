/*
 * Callback for a list item click, giving the clicked view and its position.
 */
package com.taldatra.inter;

import android.view.View;

public interface OnItemClickListener
{
    void onItemClick(View view, int position);
}
