package com.android.frameproj.library.interf;

/**
 * Implemented by a host activity with tabs: a hosted fragment calls it to switch to another tab.
 */
public interface CallbackChangeFragment {

    void changeFragment(int index);
}
