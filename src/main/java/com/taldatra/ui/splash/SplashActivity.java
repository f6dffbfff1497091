package com.taldatra.ui.splash;

import android.os.Handler;

import com.taldatra.R;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.util.SPUtil;

import javax.inject.Inject;

/**
 * The launcher: shows the start picture for a moment, then opens the main screen and closes.
 */
public class SplashActivity extends BaseActivity {

    /**
     * How long the start picture stays, in milliseconds.
     */
    static final long SPLASH_DELAY = 1500;

    @Inject
    SPUtil mSPUtil;

    private final Handler mHandler = new Handler();

    private final Runnable mGoMain = new Runnable() {
        @Override
        public void run() {
            openActivity(MainActivity.class);
            finish();
        }
    };

    @Override
    public int initContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initInjector() {
        DaggerSplashComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        mHandler.postDelayed(mGoMain, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the delay is over (back key) must not open the main screen afterwards.
        mHandler.removeCallbacks(mGoMain);
    }
}
