/*
 * Loads one offline mall's detail through CommonApi and reports it to the attached view, with a
 * loading dialog around the request. showLoading runs before the request starts and hideLoading
 * runs in doFinally, so the dialog closes after success, after error and on cancellation alike.
 * The view must be attached before mallDetailOffLine; detachView cancels whatever is pending.
 */
package com.taldatra.ui.sellerdetailoffline;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallDetailOffline;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads one offline mall, with its distance from the user.
 */
public class SellerDetailOfflinePresenter implements SellerDetailOfflineContract.Presenter {
    /**
     * Holds each started request so detachView can cancel them together while keeping the
     * container reusable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private SellerDetailOfflineContract.View mView;

    @Inject
    public SellerDetailOfflinePresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull SellerDetailOfflineContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing before dropping the view matters: disposing runs the doFinally action, and its
        // hideLoading still needs mView.
        disposables.clear();
        mView = null;
    }

    @Override
    public void mallDetailOffLine(int mallId, double latitude, double longitude) {
        // The dialog goes up before the request is built, so even an immediate failure ends in
        // hideLoading.
        mView.showLoading();
        // Each call builds its own chain, so debounce waits 500 ms only within this one response
        // stream and never merges separate calls.
        disposables.add(mCommonApi.mallDetailOffLine(mallId, latitude, longitude)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<MallDetailOffline>, ObservableSource<MallDetailOffline>>() {
                    @Override
                    public ObservableSource<MallDetailOffline> apply(@io.reactivex.annotations.NonNull HttpResult<MallDetailOffline> httpResult) throws Exception {
                        // Whatever stream CommonApi.flatResponse makes from the wrapper is what
                        // reaches the view; an error it signals goes to onError.
                        return CommonApi.flatResponse(httpResult);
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
                    public void accept(@io.reactivex.annotations.NonNull MallDetailOffline mallDetailOffline) throws Exception {
                        mView.mallDetailOffLineSuccess(mallDetailOffline);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
