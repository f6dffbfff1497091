/*
 * Fragment base whose initToolbarNav hook does nothing unless a subclass overrides it.
 */
package com.taldatra.ui;

import android.support.v7.widget.Toolbar;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseBackFragment extends SupportFragment {

    protected void initToolbarNav(Toolbar toolbar) {
    }
}
