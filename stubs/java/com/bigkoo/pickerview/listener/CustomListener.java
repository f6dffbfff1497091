/*
 * Stand-in for Android-PickerView's custom-layout callback (com.bigkoo.pickerview.listener.CustomListener).
 * Here the pickers hand it the inflated custom layout (setLayoutRes) so the caller can wire its
 * own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
