/*
 * Fetches the agreement through CommonApi and reports the result to a single attached view.
 * loadData shows loading, unwraps the HttpResult, moves to the main thread, and ends in
 * loadDataSucccess or onError. hideLoading runs on success, on error and on disposal. attachView
 * must come first, because loadData calls the view immediately. The subscription is kept in a
 * CompositeDisposable so detachView can cancel it before the view reference is dropped.
 */
package com.taldatra.ui.agreement;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.AggreementInfo;
import com.taldatra.bean.HttpResult;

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
 * Description : 支持协议, loaded from the server.
 */
public class AgreementPresenter implements AgreementContract.Presenter {

    /**
     * Holds each subscription made by loadData. clear disposes them, but the container stays
     * usable for later loads.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    /**
     * Null until attachView runs, and null again after detachView.
     */
    private AgreementContract.View mView;

    @Inject
    public AgreementPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadData() {
        // Throws a NullPointerException if no view is attached yet.
        mView.showLoading();
        // debounce forwards a response only after 800 ms pass with no newer one. If the source
        // completes first, the pending response is emitted at once, so a request that replies once
        // and completes is not held back.
        disposables.add(mCommonApi.getAgreement()
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<AggreementInfo>, ObservableSource<AggreementInfo>>() {
                    @Override
                    public ObservableSource<AggreementInfo> apply(@NonNull HttpResult<AggreementInfo> aggreementInfoHttpResult) throws Exception {
                        // flatResponse turns the wrapper into a source of its payload. An error it
                        // signals goes to the error consumer below.
                        return CommonApi.flatResponse(aggreementInfoHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, after error, and on disposal. For terminal events it
                        // runs on the main thread because of observeOn.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<AggreementInfo>() {
                    @Override
                    public void accept(@NonNull AggreementInfo aggreementInfo) throws Exception {
                        // Delivered on the main thread, so the view can touch its widgets
                        // directly.
                        mView.loadDataSucccess(aggreementInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors from the request and from flatResponse both end up here.
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull AgreementContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Disposes before nulling mView. Disposing a pending request triggers doFinally, which
        // calls mView.hideLoading, so the reverse order would throw a NullPointerException.
        disposables.clear();
        mView = null;
    }
}
