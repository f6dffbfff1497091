/*
 * Sets up the whole process once when the app starts. attachBaseContext installs MultiDex first.
 * onCreate then builds the injection component, saves the application context in a static field,
 * and starts the crash handler, toast, video player, logger, map SDK and fragment stack. Push
 * setup runs last. The push callbacks save the device token through SPUtil and turn a tapped
 * notification's custom JSON into a screen to open.
 */
package com.taldatra;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alivc.player.AliVcMediaPlayer;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.log.CrashlyticsTree;
import com.android.frameproj.library.util.log.Logger;
import com.android.frameproj.library.util.log.Settings;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.taldatra.bean.PushAgentCustom;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.component.DaggerApplicationComponent;
import com.taldatra.injector.module.ApplicationModule;
import com.taldatra.ui.messagedetail.MessageDetailActivity;
import com.taldatra.ui.news.NewsActivity;
import com.taldatra.util.SPUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.fragmentation.Fragmentation;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate and read through getContext and by the push registration callback, so it is
     * null until onCreate reaches that assignment.
     */
    private static Context mContext;
    private ApplicationComponent mApplicationComponent;

    {
        // An instance initializer runs while the object is constructed, before attachBaseContext
        // and onCreate, so the WeChat share keys are in place before UMShareAPI.get in
        // initUmengPush.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Config.DEBUG = true;
        // Runs before mContext is assigned, so any code run during injection that calls
        // getContext() gets null.
        initComponent();
        mContext = getApplicationContext();
        new AppError().initUncaught();
        //注册toast
        ToastUtil.register(this);
        AliVcMediaPlayer.init(getApplicationContext());
        Logger.initialize(new Settings()
                .isShowMethodLink(true)
                .isShowThreadInfo(false)
                .setMethodOffset(0)
                .setLogPriority(Log.ASSERT));
        Logger.plant(new CrashlyticsTree());
        SDKInitializer.initialize(this);
        Fragmentation.builder()
                .stackViewMode(0)
                .debug(false)
                .install();
        // Runs after Logger is set up because both push callbacks log through it.
        initUmengPush();
    }

    private void initUmengPush() {
        UMShareAPI.get(this);
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setDebugMode(true);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.i("友盟推送注册成功。deviceToken = " + deviceToken);
                SPUtil spUtil = new SPUtil(mContext);
                spUtil.setREGISTRATIONID(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.i("友盟推送注册失败。");
            }
        });
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Logger.i("友盟收到推送msg.custom = " + msg.custom);
                // msg.custom is parsed as JSON; a businessId other than -1 wins and opens message
                // detail, otherwise type 6 opens news, and any other payload opens nothing; e.g.
                // {"businessId":-1,"type":6} opens NewsActivity.
                PushAgentCustom custom = new Gson().fromJson(msg.custom, PushAgentCustom.class);
                if (custom.getBusinessId() != -1) {
                    Intent intent = new Intent(getApplicationContext(), MessageDetailActivity.class);
                    // startActivity is called on the Application, not an Activity, so a new task
                    // flag is needed to launch from outside an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("businessId", custom.getBusinessId());
                    startActivity(intent);
                } else if (custom.getType() == 6) {
                    Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    private void initComponent() {
        // The module gets this Application instance, so injected objects are built from it.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mApplicationComponent.inject(this);
    }

    //获取注入组件
    public ApplicationComponent getApplicationComponent() {
        // Null if read before onCreate has run initComponent.
        return mApplicationComponent;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate's setup runs.
        MultiDex.install(this);
    }

}
