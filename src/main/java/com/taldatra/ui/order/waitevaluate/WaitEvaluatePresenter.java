/*
 * Loads paged order lists by status and runs order reminders, mallImGet lookups and order
 * deletions through CommonApi, handing each result to the attached view on the Android main
 * thread. Each request turns its HttpResult into the payload observable from
 * CommonApi.flatResponse, then passes either the payload or the Throwable to the view. onRefresh
 * resets the shared page counter to 1 and onLoadMore advances it, and both then call loadDate.
 * loadDate captures the page it requested, so a late reply is judged against that page. Every
 * subscription goes into one CompositeDisposable; attachView must come before any request, and
 * detachView cancels the pending ones.
 */
package com.taldatra.ui.order.waitevaluate;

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

public class WaitEvaluatePresenter implements WaitEvaluateContract.Presenter {
    private CommonApi mCommonApi;
    private WaitEvaluateContract.View mView;
    /**
     * Holds each request's subscription so that detachView can cancel all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Next page to request, starting at 1. onRefresh, onLoadMore and the load error path change
     * it, and loadDate reads it.
     */
    private int page = 1;

    @Inject
    public WaitEvaluatePresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void loadDate(int status) {
        // The page is read once here, when the request is built; the callbacks below use that
        // same captured value when the result arrives.
        final int requestPage = page;
        // debounce holds a reply until 800 ms pass with no newer one from the same source; a
        // pending reply is released early if the source completes first.
        disposables.add(mCommonApi.orderList(status,page)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<TotalOrderListBean>>, ObservableSource<List<TotalOrderListBean>>> () {
                    @Override
                    public ObservableSource<List<TotalOrderListBean>> apply(@NonNull HttpResult<List<TotalOrderListBean>> goodsListRecommendBeanHttpResult) throws Exception {
                        // The list observable from CommonApi.flatResponse replaces the wrapper,
                        // and any error it signals goes to the error consumer below.
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TotalOrderListBean>>() {
                    @Override
                    public void accept(@NonNull List<TotalOrderListBean> totalOrderListBeans) throws Exception {
                        // Only an empty first page means there are no orders. An empty later page
                        // falls through, so for page 3 with 0 items the view gets
                        // onRefreshCompleted(empty, false) and then onLoadCompleted(false).
                        if (requestPage == 1 && totalOrderListBeans.size() == 0) {
                            mView.onEmpty();
                        } else {
                            // requestPage == 1 tells the view to replace its list rather than
                            // append to it.
                            mView.onRefreshCompleted(totalOrderListBeans, requestPage == 1);
                            // a full page of 10 means more may follow
                            mView.onLoadCompleted(totalOrderListBeans.size() == 10);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Rolls back a failed load-more so the next onLoadMore asks for the same
                        // page again. For example, if page 3 fails, page goes back to 2 and the
                        // retry requests 3. The page == requestPage check skips the rollback when
                        // a refresh or a further load-more has moved the counter since this
                        // request began.
                        if (page == requestPage && page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));


    }

    @Override
    public void onRefresh(int status) {
        // Resetting to 1 makes loadDate replace the view's list and treat an empty reply as no
        // orders.
        page = 1;
        loadDate(status);
    }

    @Override
    public void onLoadMore(int status) {
        // Advanced before the request is sent; the error consumer in loadDate undoes this if the
        // page fails.
        page++;
        loadDate(status);
    }

    @Override
    public void orderRemindSend(int order_id) {
        // The reply string goes straight to orderRemindSendSuccess, and unlike mallImGet and
        // orderDelete this call shows no loading indicator.
        disposables.add(mCommonApi.orderRemindSend(order_id)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String result) throws Exception {
                        mView.orderRemindSendSuccess(result);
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
        // showLoading runs at once on the calling thread, so the view must already be attached;
        // doFinally below hides the indicator again.
        mView.showLoading();
        disposables.add( mCommonApi.mallImGet(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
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
    public void orderDelete(String order_id) {
        // Uses the same loading pairing as mallImGet: the indicator is shown here and hidden by
        // doFinally whatever the outcome.
        mView.showLoading();
        disposables.add( mCommonApi.orderDelete(order_id)
                .debounce(500, TimeUnit.MILLISECONDS)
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
                    public void accept(@NonNull String result) throws Exception {
                        mView.orderDeleteSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }


    @Override
    public void attachView(@android.support.annotation.NonNull WaitEvaluateContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Disposing before the view is nulled stops pending callbacks from reaching it. clear()
        // leaves the container open, so a later attachView can start new requests.
        disposables.clear();
        this.mView = null;
    }
}
