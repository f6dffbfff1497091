/*
 * Fetches the alliance-merchant category labels through CommonApi and hands them to the attached
 * view on the main thread. attachView must be called before mallLabelList, because both consumers
 * call mView directly. detachView drops the view and disposes every request still held, so a
 * disposed request's consumers no longer run.
 */
package com.taldatra.ui.sellerclassify;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads every alliance-merchant category.
 */
public class SellerClassifyPresenter implements SellerClassifyContract.Presenter {
    /**
     * Holds every request started by mallLabelList so detachView can cancel them together; clear()
     * disposes them but leaves the container usable for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private SellerClassifyContract.View mView;

    @Inject
    public SellerClassifyPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull SellerClassifyContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

    @Override
    public void mallLabelList() {
        // Each call builds its own chain, so debounce waits 500 ms only within this one response
        // stream and never merges two separate calls.
        disposables.add(mCommonApi.mallLabelList()
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<AllianceMerchantHomepageBean.UnderLineBean>>, ObservableSource<List<AllianceMerchantHomepageBean.UnderLineBean>>>() {
                    @Override
                    public ObservableSource<List<AllianceMerchantHomepageBean.UnderLineBean>> apply(
                            @io.reactivex.annotations.NonNull HttpResult<List<AllianceMerchantHomepageBean.UnderLineBean>> httpResult) throws Exception {
                        // Whatever stream CommonApi.flatResponse makes from the wrapper is what
                        // reaches the view; an error it signals goes to the onError consumer
                        // below.
                        return CommonApi.flatResponse(httpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AllianceMerchantHomepageBean.UnderLineBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<AllianceMerchantHomepageBean.UnderLineBean> labels) throws Exception {
                        mView.mallLabelListSuccess(labels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
