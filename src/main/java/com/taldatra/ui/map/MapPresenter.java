/*
 * Loads the detail of one offline mall for an attached view and shows a loading state around the
 * request. mallDetailOffLine sends the mall id with the user's latitude and longitude, unwraps the
 * HttpResult through CommonApi.flatResponse and delivers the detail or the error on the main
 * thread. Each subscription is kept in a CompositeDisposable that detachView clears before it
 * drops the view.
 */
package com.taldatra.ui.map;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallDetailOffline;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads one offline mall's detail; the user's position goes along so the server can tell the
 * distance.
 */
public class MapPresenter implements MapContract.Presenter {
    /**
     * Holds the pending requests so detachView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private MapContract.View mView;

    @Inject
    public MapPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    /**
     * The view must be attached, since showLoading runs before the request starts. doFinally hides
     * the loading state once the stream ends, whether it ends in success or in error. debounce
     * only passes an item after 500 ms pass with no newer item on this stream.
     */
    @Override
    public void mallDetailOffLine(int mallId, double latitude, double longitude) {
        mView.showLoading();
        disposables.add(mCommonApi.mallDetailOffLine(mallId, latitude, longitude)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<MallDetailOffline>, ObservableSource<MallDetailOffline>>() {
                    @Override
                    public ObservableSource<MallDetailOffline> apply(@NonNull HttpResult<MallDetailOffline> mallDetailOfflineHttpResult) throws Exception {
                        return CommonApi.flatResponse(mallDetailOfflineHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<MallDetailOffline>() {
                    @Override
                    public void accept(@NonNull MallDetailOffline mallDetailOffline) throws Exception {
                        mView.mallDetailOffLineSuccess(mallDetailOffline);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    /**
     * The view must be set before mallDetailOffLine is called, because that method uses mView
     * directly.
     */
    @Override
    public void attachView(@android.support.annotation.NonNull MapContract.View view) {
        mView = view;
    }

    /**
     * Cancels the in-flight requests first, then drops the view reference.
     */
    @Override
    public void detachView() {
        disposables.clear();
        mView = null;
    }
}
