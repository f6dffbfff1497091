/*
 * Sends a payment's trade number to the server and passes the unwrapped confirmation, or the
 * failure, to the attached view on the main thread. attachView must come first; detachView
 * disposes every pending request and drops the view.
 */
package com.taldatra.ui.paysuccess;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.PaymentPayConfirmBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * Asks the server how a payment stands. The screen polls, so an answer may come after it has
 * closed: answers reach only an attached view.
 */
public class PaySuccessPresenter implements PaySuccessContract.Presenter {
    /**
     * Holds each running request so detachView can dispose them together; clear() leaves it usable
     * for a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private PaySuccessContract.View mView;

    @Inject
    public PaySuccessPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull PaySuccessContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        mView = null;
    }

    @Override
    public void paymentPayConfirm(String outTradeNo) {
        // Without a view nothing is sent, so a poll after detach costs no request.
        if (mView == null) {
            return;
        }
        // switchMap hands each wrapped result to CommonApi.flatResponse and follows only the
        // latest stream it returns, dropping an earlier one if a new result arrives.
        disposables.add(mCommonApi.paymentPayConfirm(outTradeNo)
                .switchMap(new Function<HttpResult<PaymentPayConfirmBean>, ObservableSource<PaymentPayConfirmBean>>() {
                    @Override
                    public ObservableSource<PaymentPayConfirmBean> apply(@io.reactivex.annotations.NonNull HttpResult<PaymentPayConfirmBean> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PaymentPayConfirmBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull PaymentPayConfirmBean paymentPayConfirmBean) throws Exception {
                        // Re-read here because detachView may run while the request is in flight.
                        if (mView != null) {
                            mView.paymentPayConfirmSuccess(paymentPayConfirmBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Errors follow the same rule: with no view they are dropped.
                        if (mView != null) {
                            mView.onError(throwable);
                        }
                    }
                }));
    }
}
