/*
 * Fetches one purchase record for the detail view. loadDate sends orderId and online to
 * CommonApi.consumeRecordDetail, passes the HttpResult through CommonApi.flatResponse, and hands
 * the record or the error to the view on the main thread. attachView has to come before loadDate,
 * and detachView drops the view and cancels pending requests.
 */
package com.taldatra.ui.purchasehistorydetail;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.ConsumeRecordDetailBean;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * Loads one purchase record for the detail screen.
 */
public class PurchaseHistoryDetailPresenter implements PurchaseHistoryDetailContract.Presenter {
    /**
     * Collects every request so that detachView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PurchaseHistoryDetailContract.View mView;
    private CommonApi mCommonApi;

    @Inject
    public PurchaseHistoryDetailPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull PurchaseHistoryDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // mView is dropped first, then clear disposes pending requests so neither callback runs
        // against the null view. The composite stays reusable after clear.
        mView = null;
        disposables.clear();
    }

    @Override
    public void loadDate(int orderId, int online) {
        // Each call adds its own request. An orderId of -1, from a missing extra, is sent as is.
        disposables.add(mCommonApi.consumeRecordDetail(orderId, online)
                .flatMap(new Function<HttpResult<ConsumeRecordDetailBean>, ObservableSource<ConsumeRecordDetailBean>>() {
                    @Override
                    public ObservableSource<ConsumeRecordDetailBean> apply(@NonNull HttpResult<ConsumeRecordDetailBean> httpResult) throws Exception {
                        return CommonApi.flatResponse(httpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConsumeRecordDetailBean>() {
                    @Override
                    public void accept(@NonNull ConsumeRecordDetailBean consumeRecordDetailBean) throws Exception {
                        mView.loadDateSuccess(consumeRecordDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
