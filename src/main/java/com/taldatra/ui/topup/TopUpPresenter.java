/*
 * Makes the two server calls of the top-up flow, creating the order and confirming a payment. Both
 * calls follow the same chain: show loading, call CommonApi, unwrap the HttpResult with
 * flatResponse, switch to the main thread, hide loading in doFinally, then pass the bean or the
 * error to the view. attachView sets the view reference and detachView clears it. Every
 * subscription goes into disposables so that detachView can cancel it.
 */
package com.taldatra.ui.topup;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.bean.TopUpBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TopUpPresenter implements TopUpContract.Presenter {

    private CommonApi mCommonApi;
    private TopUpContract.View mView;
    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later calls
     * after another attachView can still add to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public TopUpPresenter(CommonApi mCommonApi) {
        this.mCommonApi = mCommonApi;
    }

    @Override
    public void attachView(@NonNull TopUpContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

    /**
     * Checks input before any network work: an empty or null amount, or payType -1, shows a toast
     * and returns without showing loading. The amount is not parsed here, so text such as "0"
     * still reaches the server.
     */
    @Override
    public void topUp(String money, int payType) {
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast("请输入充值金额");
            return;
        }
        if (payType == -1) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        mView.showLoading();
        disposables.add(
                mCommonApi.topUp(money,payType).debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Function<HttpResult<TopUpBean>, ObservableSource<TopUpBean>>() {
                            @Override
                            public ObservableSource<TopUpBean> apply(@io.reactivex.annotations.NonNull HttpResult<TopUpBean> listHttpResult) throws Exception {
                                // flatResponse turns the wrapped result into the source that emits
                                // the bean or an error, and switchMap subscribes to it.
                                return CommonApi.flatResponse(listHttpResult);
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // also runs on dispose, after the view has been detached
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                        .subscribe(new Consumer<TopUpBean>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull TopUpBean topUpBean) throws Exception {
                                // observeOn comes before this step, so the view receives the bean
                                // on the main thread.
                                mView.topUpSuccess(topUpBean);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                // Errors from the request or from flatResponse both end here,
                                // after doFinally has hidden the loading dialog.
                                mView.onError(throwable);
                            }
                        })

        );
    }

    /**
     * Does not check tradeNo; the activity calls this with its stored pay number from three
     * places. It uses the same chain as topUp.
     */
    @Override
    public void paymentPayConfirm(String tradeNo) {
        mView.showLoading();
        disposables.add(
                mCommonApi.paymentPayConfirm(tradeNo).debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Function<HttpResult<PaymentPayConfirmBean>, ObservableSource<PaymentPayConfirmBean>>() {
                            @Override
                            public ObservableSource<PaymentPayConfirmBean> apply(@io.reactivex.annotations.NonNull HttpResult<PaymentPayConfirmBean> listHttpResult) throws Exception {
                                return CommonApi.flatResponse(listHttpResult);
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // also runs on dispose, after the view has been detached
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                        .subscribe(new Consumer<PaymentPayConfirmBean>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull PaymentPayConfirmBean paymentPayConfirmBean) throws Exception {
                                // The view decides from the bean's status whether the payment
                                // succeeded; any status counts as a delivered result here.
                                mView.paymentPayConfirmSuccess(paymentPayConfirmBean);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                mView.onError(throwable);
                            }
                        })

        );
    }
}
