/*
 * Fetches the account records for a given mall type through CommonApi and hands the list, or the
 * error, to the attached view on the Android main thread. attachView must run before loadDate,
 * because both callbacks call the view. detachView drops the view and disposes every request still
 * in flight, so no callback reaches the view afterwards.
 */
package com.taldatra.ui.merchantaccountdetail;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallAccountRecordEntity;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads the account records of one mall type for the attached view.
 */
public class MerchantAccountDetailPresenter implements MerchantAccountDetailContract.Presenter {
    /**
     * Holds every request started by loadDate; clear() disposes them but leaves the container
     * usable for a later attach and load.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MerchantAccountDetailContract.View mView;
    private CommonApi mCommonApi;

    @Inject
    public MerchantAccountDetailPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull MerchantAccountDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

    @Override
    public void loadDate(int mallType) {
        // debounce drops any result followed by a newer one within 500 ms; switchMap turns each
        // HttpResult into the source CommonApi.flatResponse builds and drops the previous inner
        // source when a newer result arrives.
        disposables.add(mCommonApi.mallAccountRecord(mallType)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<List<MallAccountRecordEntity>>, ObservableSource<List<MallAccountRecordEntity>>>() {
                    @Override
                    public ObservableSource<List<MallAccountRecordEntity>> apply(@NonNull HttpResult<List<MallAccountRecordEntity>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MallAccountRecordEntity>>() {
                    @Override
                    public void accept(@NonNull List<MallAccountRecordEntity> mallAccountRecordEntities) throws Exception {
                        mView.loadDateCompleted(mallAccountRecordEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors from the request and from flatResponse both end up here, and the
                        // subscription ends with them.
                        mView.onError(throwable);
                    }
                }));
    }
}
