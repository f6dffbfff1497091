/*
 * Loads the coin amount data for the gold homepage and hands it to the attached view, showing a
 * loading indicator while the request runs. attachView must come before loadDate, because loadDate
 * calls the view directly. detachView drops the view and disposes any request still running
 * through the shared CompositeDisposable. The raw HttpResult is unwrapped by
 * CommonApi.flatResponse before it reaches the view. Results, errors and hiding the loader are all
 * observed on the Android main thread.
 */
package com.taldatra.ui.gold;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.CoinAmountBean;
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

public class GoldHomepagePresenter implements GoldHomepageContract.Presenter {

    /**
     * Holds every loadDate subscription. clear() disposes them but leaves the container usable, so
     * loading can start again after a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoldHomepageContract.View mView;
    private CommonApi mCommonApi;

    @Inject
    public GoldHomepagePresenter(CommonApi commonApi){
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate() {
        mView.showLoading();
        // debounce keeps only the last of any results that arrive within 500 ms of each other.
        // switchMap drops the unwrapping of an older result once a newer one arrives.
        disposables.add(
                mCommonApi.coinAmount().debounce(500,TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<CoinAmountBean>, ObservableSource<CoinAmountBean>>() {
                    @Override
                    public ObservableSource<CoinAmountBean> apply(@NonNull HttpResult<CoinAmountBean> listHttpResult) throws Exception {
                        // flatResponse decides what a wrapped result yields downstream, so the
                        // view only ever sees its payload or its error.
                        return CommonApi.flatResponse(listHttpResult);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // also runs when detachView disposes the request, after the view is gone
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }).subscribe(new Consumer<CoinAmountBean>() {
                    @Override
                    public void accept(@NonNull CoinAmountBean coinAmountBean) throws Exception {
                        mView.loadDateCompleted(coinAmountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors go to the view here rather than to RxJava's global error handler.
                        mView.onError(throwable);
                    }
                })
        );
    }

    @Override
    public void attachView(@android.support.annotation.NonNull GoldHomepageContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The view is cleared before the disposal, so the doFinally that the disposal triggers
        // sees null and skips hideLoading.
        this.mView = null;
        disposables.clear();
    }
}
