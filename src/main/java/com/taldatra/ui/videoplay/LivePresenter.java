/*
 * Fetches the live stream's status from CommonApi and hands the unwrapped LiveInfo, or the error,
 * to the attached view on the main thread. The callbacks read mView when results arrive, so
 * attachView must come before getLiveStatus. Each call adds one subscription to a shared
 * CompositeDisposable, and detachView clears it before dropping the view.
 */
package com.taldatra.ui.videoplay;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LiveInfo;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LivePresenter implements LiveContract.Presenter {
    /**
     * clear() disposes the tracked subscriptions but leaves the container usable, so the presenter
     * can subscribe again after being reattached.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LiveContract.View mView;
    private CommonApi mCommonApi;

    @Inject
    public LivePresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull LiveContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing before nulling mView keeps late results from reaching callbacks that would then
        // dereference a null view.
        disposables.clear();
        mView = null;
    }

    @Override
    public void getLiveStatus() {
        // debounce holds each response until 800 ms pass with no newer one, or until the source
        // completes; a single response is never dropped, only held back.
        Disposable disposable = mCommonApi.getLiveStatus()
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<LiveInfo>, ObservableSource<LiveInfo>>() {
                    @Override
                    public ObservableSource<LiveInfo> apply(@io.reactivex.annotations.NonNull HttpResult<LiveInfo> liveInfo) throws Exception {
                        // CommonApi.flatResponse turns each HttpResult into the LiveInfo stream
                        // the subscriber receives; any error it signals goes to the second
                        // consumer.
                        return CommonApi.flatResponse(liveInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveInfo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull LiveInfo liveInfo) throws Exception {
                        mView.getLiveStatusSuccess(liveInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
        // Tracked so detachView can cancel it; with ten-second polling, each tick adds one more
        // entry.
        disposables.add(disposable);
    }
}
