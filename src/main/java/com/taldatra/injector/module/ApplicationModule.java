/*
 * Builds the process-wide singletons from the application object. Context feeds SPUtil, which
 * feeds UserStorage, which feeds RequestHelper. A single cookie-carrying OkHttpClient answers both
 * the "api" name and the unnamed type. The bus comes from BusUtil, so it is not created here.
 */
package com.taldatra.injector.module;

import android.content.Context;

import com.squareup.otto.Bus;
import com.taldatra.MyApplication;
import com.taldatra.components.okhttp.CookieInterceptor;
import com.taldatra.components.okhttp.OkHttpHelper;
import com.taldatra.components.retrofit.RequestHelper;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.injector.PerApp;
import com.taldatra.util.BusUtil;
import com.taldatra.util.SPUtil;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class ApplicationModule {

    private MyApplication mApplication;

    public ApplicationModule(MyApplication application) {
        mApplication = application;
    }

    @Provides
    @PerApp
    Context provideApplicationContext() {
        return mApplication;
    }

    // The same bus BusUtil hands out, so injected and static users see each other's events.
    @Provides
    @PerApp
    Bus provideBusEvent() {
        return BusUtil.getBus();
    }

    @Provides
    @PerApp
    @Named("api")
    OkHttpClient provideApiOkHttpClient(Context context) {
        // Each request through this client goes through CookieInterceptor. ApiModule adds
        // RequestHelper only to a derived copy, so OkHttpHelper's client carries cookies but not
        // RequestHelper.
        return new OkHttpClient.Builder()
                .addInterceptor(new CookieInterceptor())
                .build();
    }

    @Provides
    @PerApp
    SPUtil provideSPUtil(Context context) {
        return new SPUtil(context);
    }

    @Provides
    @PerApp
    UserStorage provideUserStorage(Context mContext, SPUtil spUtil) {
        return new UserStorage(mContext, spUtil);
    }

    @Provides
    @PerApp
    RequestHelper provideRequestHelper(Context mContext, UserStorage mUserStorage) {
        return new RequestHelper(mContext, mUserStorage);
    }

    /**
     * Aliases the unnamed OkHttpClient to the "api" one, so injecting a plain OkHttpClient yields
     * that same scoped client rather than a second one.
     */
    @Provides
    @PerApp
    OkHttpClient provideOkHttpClient(@Named("api") OkHttpClient okHttpClient) {
        return okHttpClient;
    }

    @Provides
    @PerApp
    OkHttpHelper provideOkHttpHelper(OkHttpClient okHttpClient) {
        return new OkHttpHelper(okHttpClient);
    }
}
