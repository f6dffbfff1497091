/*
 * Drives the order list: it pages through orders for a status filter and runs order actions. Each
 * action is a CommonApi request that is debounced, unwrapped from its HttpResult by
 * CommonApi.flatResponse and observed on the main thread before it reaches the attached view. The
 * only shared state is the page counter: onRefresh resets it to 1, onLoadMore raises it, both then
 * call loadDate, and a failed load steps it back. All requests go into one CompositeDisposable so
 * detachView can drop them together. attachView must come before any request, since every callback
 * calls mView directly.
 */
package com.taldatra.ui.order.all;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.TotalOrderListBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AllOrderPresenter implements AllOrderContract.Presenter {

    /**
     * Holds every in-flight request so that detachView can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private AllOrderContract.View mView;
    /**
     * The next page to request, counted from 1; it never drops below 1, since only onLoadMore
     * raises it and the error path lowers it only when it is above 1.
     */
    private int page = 1;

    @Inject
    public AllOrderPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;

    }

    @Override
    public void loadDate(int status) {
        // Captured at call time so the callbacks judge the result against the page that was asked
        // for, even if onRefresh or onLoadMore changes page before the response arrives.
        final int requestPage = page;
        // debounce lets through only the last of any emissions that arrive less than 800 ms apart.
        disposables.add(mCommonApi.orderList(status, page)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<TotalOrderListBean>>, ObservableSource<List<TotalOrderListBean>>>() {
                    @Override
                    public ObservableSource<List<TotalOrderListBean>> apply(@NonNull HttpResult<List<TotalOrderListBean>> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TotalOrderListBean>>() {
                    @Override
                    public void accept(@NonNull List<TotalOrderListBean> totalOrderListBeanList) throws Exception {
                        // Worked cases: page 1 with no orders calls only onEmpty; page 1 with 10
                        // orders calls onRefreshCompleted(list, true) and then
                        // onLoadCompleted(true); page 2 with 4 orders calls
                        // onRefreshCompleted(list, false) and then onLoadCompleted(false); a later
                        // page with no orders still takes the else branch, with an empty list and
                        // canLoadMore false.
                        if (requestPage == 1 && totalOrderListBeanList.size() == 0) {
                            //没有数据
                            mView.onEmpty();
                        } else {
                            // a full page of 10 items means more may follow
                            mView.onRefreshCompleted(totalOrderListBeanList, requestPage == 1);
                            mView.onLoadCompleted(totalOrderListBeanList.size() == 10);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // For example, a failed load of page 3 sets page back to 2, while a
                        // failure on page 1 leaves it at 1.
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }


    @Override
    public void onRefresh(int status) {
        // Resetting first makes loadDate request page 1, whose result reaches the view with
        // isFirstPage true or goes to onEmpty.
        page = 1;
        loadDate(status);
    }

    @Override
    public void onLoadMore(int status) {
        // The page is stepped back after an error, so the next onLoadMore asks for the page
        // that failed again.
        page++;
        loadDate(status);
    }

    @Override
    public void orderCancel(String orderSn) {
        // doFinally below hides the indicator shown here once the request ends, whether it
        // succeeded or failed.
        mView.showLoading();

        // flatMap passes each HttpResult to CommonApi.flatResponse and flattens the returned
        // source, so subscribers get the payload String. Switching to the main thread before
        // doFinally and subscribe keeps hideLoading and the view callbacks on the UI thread.
        disposables.add(mCommonApi.orderCancel(orderSn)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String response) throws Exception {
                        mView.orderCancelSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull AllOrderContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // clear() disposes every pending request but keeps the container usable for a later
        // attachView and new requests.
        disposables.clear();
        mView = null;
    }

    @Override
    public void orderRemindSend(int orderSn) {
        // Unlike the other order actions, this one shows no loading indicator, so the view gets
        // only the success or error callback.
        disposables.add(mCommonApi.orderRemindSend(orderSn)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String response) throws Exception {
                        mView.orderRemindSendSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void orderFinish(int orderSn) {
        mView.showLoading();
        // Same flow as orderCancel, but it takes an int order number and reports through
        // orderFinishSuccess.
        disposables.add(mCommonApi.orderFinish(orderSn)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String response) throws Exception {
                        mView.orderFinishSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void mallImGet(int mallId) {
        mView.showLoading();
        // This request uses a 500 ms debounce instead of 800 ms. It also uses switchMap, which
        // drops the inner source of an older upstream item when a newer one arrives, unlike
        // flatMap in the other requests.
        disposables.add(mCommonApi.mallImGet(mallId)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallImGetBean>, ObservableSource<MallImGetBean>>() {
                    @Override
                    public ObservableSource<MallImGetBean> apply(@NonNull HttpResult<MallImGetBean> listHttpResult) throws Exception {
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
                .subscribe(new Consumer<MallImGetBean>() {
                    @Override
                    public void accept(@NonNull MallImGetBean mallImGetBean) throws Exception {
                        mView.mallImGetSuccess(mallImGetBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void orderDelete(String orderSn) {
        mView.showLoading();
        // Mirrors mallImGet's 500 ms debounce and switchMap, and reports the result string through
        // orderDeleteSuccess.
        disposables.add(mCommonApi.orderDelete(orderSn)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> listHttpResult) throws Exception {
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
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String response) throws Exception {
                        mView.orderDeleteSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
