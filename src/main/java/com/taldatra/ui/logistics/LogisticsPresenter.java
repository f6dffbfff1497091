/*
 * Fetches one order's logistics record through CommonApi and reports it to the attached view on
 * the main thread. Each request's subscription goes into a CompositeDisposable, so detachView both
 * drops the view and cancels any request still running. attachView must run before orderLogistics,
 * which calls the view at once.
 */
package com.taldatra.ui.logistics;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.OrderLogisticsBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LogisticsPresenter implements LogisticsContract.Presenter {

    private LogisticsContract.View mView;
    /**
     * Holds every request's subscription; it is cleared rather than disposed on detach, so the
     * presenter still accepts new requests after a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private  CommonApi mCommonApi;

    @Inject
    public LogisticsPresenter(CommonApi mCommonApi) {
        this.mCommonApi = mCommonApi;
    }

    @Override
    public void attachView(@NonNull LogisticsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }


    @Override
    public void orderLogistics(int orderId) {
        mView.showLoading();
        // debounce passes an item on only after 500 ms go by without a newer one, or when the
        // source completes first.
        disposables.add(mCommonApi.orderLogistics(orderId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<OrderLogisticsBean>, ObservableSource<OrderLogisticsBean>>() {
                    @Override
                    public ObservableSource<OrderLogisticsBean> apply(@io.reactivex.annotations.NonNull HttpResult<OrderLogisticsBean> listHttpResult) throws Exception {
                        // flatResponse turns the wrapped HttpResult into a stream of its payload;
                        // switchMap drops the inner stream of an older result once a newer one
                        // arrives.
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderLogisticsBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull OrderLogisticsBean orderListBeen) throws Exception {
                        // On success loading is hidden with 0 before the record is handed over; a
                        // null record shows the error state instead.
                        if (orderListBeen!=null){
                            mView.hideLoading(0);
                            mView.orderLogisticsSuccess(orderListBeen);
                        }else {
                            mView.hideLoading(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // The error state is set before onError, so the view's own error handling
                        // runs with the retry screen already in place.
                        mView.hideLoading(-1);
                        mView.onError(throwable);
                    }
                }));

    }
}
