package com.taldatra.injector.module;

import android.content.Context;

import com.taldatra.api.CommonApi;
import com.taldatra.components.retrofit.RequestHelper;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.injector.PerApp;
import com.taldatra.util.SPUtil;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    // Calls go to the base URL kept in SPUtil, carry the user's token (RequestHelper) and run on the
    // io scheduler, so callers only choose where to observe.
    @Provides
    @PerApp
    CommonApi providesCookieApi(Context context, @Named("api") OkHttpClient okHttpClient,
                                RequestHelper requestHelper, UserStorage userStorage, SPUtil spUtil) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(spUtil.getBaseUrl())
                .client(okHttpClient.newBuilder().addInterceptor(requestHelper).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        return retrofit.create(CommonApi.class);
    }
}
