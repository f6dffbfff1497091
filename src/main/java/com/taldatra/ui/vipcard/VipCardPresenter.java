/*
 * Loads membership card info from CommonApi for the attached view. loadData shows the loading
 * indicator, requests the data, unwraps the response and hands the VipCardInfo or the error to the
 * view on the main thread. When the stream ends or is disposed, it hides the indicator. attachView
 * must come first, since both loadData and the callbacks use mView, and each request is tracked so
 * detachView can cancel it.
 */
package com.taldatra.ui.vipcard;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.VipCardInfo;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class VipCardPresenter implements VipCardContract.Presenter {
    /**
     * clear() disposes the tracked subscriptions but leaves the container usable, so the presenter
     * can subscribe again after being reattached.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private VipCardContract.View mView;

    @Inject
    public VipCardPresenter(CommonApi mCommonApi) {
        this.mCommonApi = mCommonApi;
    }

    @Override
    public void attachView(@NonNull VipCardContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Dispose first: doFinally still calls back into the view
        disposables.clear();
        mView = null;
    }

    @Override
    public void loadData() {
        // Shown before subscribing; doFinally below pairs it with hideLoading on success, on error
        // and on disposal.
        mView.showLoading();
        Disposable disposable = mCommonApi.getVipCatrInfo()
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<VipCardInfo>, ObservableSource<VipCardInfo>>() {
                    @Override
                    public ObservableSource<VipCardInfo> apply(@io.reactivex.annotations.NonNull HttpResult<VipCardInfo> listHttpResult) throws Exception {
                        // CommonApi.flatResponse turns the HttpResult into the VipCardInfo stream
                        // the subscriber receives; any error it signals goes to the second
                        // consumer.
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<VipCardInfo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull VipCardInfo vipCardInfo) throws Exception {
                        mView.loadDataSuccess(vipCardInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
        // Tracked so detachView can cancel the request and trigger doFinally while the view is
        // still attached.
        disposables.add(disposable);
    }
}
