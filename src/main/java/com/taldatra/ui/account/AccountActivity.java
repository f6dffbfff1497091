/*
 * Activity that only gives its base the activity_account layout; its UI and injector hooks are
 * left empty.
 */
package com.taldatra.ui.account;

import com.taldatra.R;
import com.taldatra.ui.BaseActivity;

public class AccountActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_account;
    }

    @Override
    public void initUiAndListener() {
    }

    @Override
    public void initInjector() {
    }
}
