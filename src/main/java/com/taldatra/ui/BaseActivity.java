package com.taldatra.ui;

import android.content.Intent;
import android.os.Bundle;

import com.android.frameproj.library.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.otto.Bus;
import com.taldatra.MyApplication;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;
import com.taldatra.util.SPUtil;

import java.io.IOException;

import javax.inject.Inject;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Every screen's base: lays out initContentView, binds its views, lets the screen build its
 * component and inject itself, then hands over to initUiAndListener.
 */
public abstract class BaseActivity extends SupportActivity {

    @Inject
    public SPUtil mSPUtil;
    @Inject
    public UserStorage mUserStorage;
    @Inject
    public Bus mBus;
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        setStatusBar();
        ButterKnife.bind(this);
        initInjector();
        initUiAndListener();
    }

    /** The status bar of this screen; a screen with its own look overrides it. */
    public void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public abstract int initContentView();

    public abstract void initInjector();

    public abstract void initUiAndListener();

    public ApplicationComponent getApplicationComponent() {
        return ((MyApplication) getApplication()).getApplicationComponent();
    }

    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /** Shows why a request failed: the server's message, or a network hint. */
    public void loadError(Throwable throwable) {
        ToastUtil.showToast(errorText(throwable));
    }

    static String errorText(Throwable throwable) {
        if (throwable instanceof IOException || throwable instanceof retrofit2.HttpException) {
            return "网络连接失败，请稍后重试";
        }
        return throwable.getMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImmersionBar.destroy();
    }
}
