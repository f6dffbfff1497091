/*
 * Presenter for the order detail screen. It keeps the attached view and a CompositeDisposable.
 * Each request method calls into the view first, subscribes to one CommonApi call, unwraps the
 * result, switches to the main thread and reports back through the view. attachView must come
 * before any request, since every method dereferences mView at once. detachView disposes pending
 * requests, so their result handlers no longer reach the view. The page load reports through
 * hideLoading with a status number. The four actions pair showLoadingPop with a doFinally that
 * hides the popup.
 */
package com.taldatra.ui.orderdetail;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.OrderDetailBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads one order for the detail screen and runs its actions (cancel, remind, confirm receipt,
 * contact the mall). The load drives the page state; each action shows the loading dialog.
 */
public class OrderDetailPresenter implements OrderDetailContract.Presenter {

    /**
     * Null until attachView and null again after detachView. Request methods read it right away,
     * so they may only be called between those two calls.
     */
    private OrderDetailContract.View mView;
    /**
     * Holds every subscription started here. clear disposes them but keeps the container usable,
     * so the presenter can be attached and used again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;

    @Inject
    public OrderDetailPresenter(CommonApi commonApi) {
        // The API comes in through the injected constructor; each call below builds a separate
        // Observable from it.
        this.mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull OrderDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // cleared first: a pending action's doFinally still reaches the view
        disposables.clear();
        mView = null;
    }

    @Override
    public void orderDetail(int orderId) {
        // Shows the page-level loading state before the request starts. hideLoading is called only
        // from the two result handlers below.
        mView.showLoading();
        // debounce forwards a response once 500 ms pass without a newer one, or at once if the
        // source completes first. For a single reply this adds at most 500 ms. The subscription
        // goes into disposables so detachView can cancel it.
        disposables.add(mCommonApi.orderDetail(orderId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<OrderDetailBean>, ObservableSource<OrderDetailBean>>() {
                    @Override
                    public ObservableSource<OrderDetailBean> apply(@io.reactivex.annotations.NonNull HttpResult<OrderDetailBean> response) throws Exception {
                        // switchMap subscribes to the stream CommonApi.flatResponse returns for
                        // the response. Its items or its error flow on to the subscriber, and a
                        // newer response would cancel the older inner stream.
                        return CommonApi.flatResponse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull OrderDetailBean orderDetailBean) throws Exception {
                        // Passes 0 here and -1 in the error handler; that number is the only
                        // outcome signal the view's hideLoading receives.
                        mView.hideLoading(0);
                        mView.orderDetailSuccess(orderDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Errors from the request and from the flatResponse stream both end here.
                        // The page state is hidden with -1 before the error is forwarded.
                        mView.hideLoading(-1);
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void orderCancel(String totalOrderNo) {
        // Actions use the popup loader, not the page state. The doFinally below hides it whatever
        // the outcome.
        mView.showLoadingPop();
        disposables.add(mCommonApi.orderCancel(totalOrderNo)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull HttpResult<String> response) throws Exception {
                        return CommonApi.flatResponse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the subscriber's completion or error handler, or on disposal,
                        // so the popup closes in each case. Because it sits below observeOn, the
                        // completion and error cases run on the main thread.
                        mView.hideLoadingPop();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String message) throws Exception {
                        mView.orderCancelSuccess(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // onError runs before the popup is hidden, since doFinally fires after the
                        // terminal handler returns.
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void orderRemindSend(int orderId) {
        // Same chain as orderCancel, but keyed by the numeric order id instead of the total order
        // number string. The result goes to orderRemindSendSuccess.
        mView.showLoadingPop();
        disposables.add(mCommonApi.orderRemindSend(orderId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull HttpResult<String> response) throws Exception {
                        return CommonApi.flatResponse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoadingPop();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String message) throws Exception {
                        mView.orderRemindSendSuccess(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void orderFinish(int orderId) {
        // Same chain again for orderFinish, reporting to orderFinishSuccess. The popup appears
        // before the request and is hidden by doFinally.
        mView.showLoadingPop();
        disposables.add(mCommonApi.orderFinish(orderId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull HttpResult<String> response) throws Exception {
                        return CommonApi.flatResponse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoadingPop();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String message) throws Exception {
                        mView.orderFinishSuccess(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void mallImGet(int mallId) {
        // Fetches a MallImGetBean for the given mall id and passes the whole bean to the view. In
        // every other respect it matches the action chains above.
        mView.showLoadingPop();
        disposables.add(mCommonApi.mallImGet(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallImGetBean>, ObservableSource<MallImGetBean>>() {
                    @Override
                    public ObservableSource<MallImGetBean> apply(@io.reactivex.annotations.NonNull HttpResult<MallImGetBean> response) throws Exception {
                        return CommonApi.flatResponse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoadingPop();
                    }
                })
                .subscribe(new Consumer<MallImGetBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull MallImGetBean mallImGetBean) throws Exception {
                        mView.mallImGetSuccess(mallImGetBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
