/*
 * Drives a paged order list and three order actions for a view, using RxJava requests from the
 * injected CommonApi. loadDate fetches the page held in the shared page field, which onRefresh
 * resets to 1 and onLoadMore advances before loading, and a failed later page steps it back.
 * Cancel, delete and shop lookup show a loading state and hide it when their stream ends. Every
 * subscription joins one CompositeDisposable, so attachView must come before any request, and
 * detachView cancels pending work before dropping the view.
 */
package com.taldatra.ui.order.waitpay;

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

public class WaitPayPresenter implements WaitPayContract.Presenter {
    private CommonApi mCommonApi;
    private WaitPayContract.View mView;
    /**
     * Holds every live request so detachView can cancel them together; clear, unlike dispose,
     * leaves it usable after a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One-based number of the next list page to request; only onRefresh, onLoadMore and the load
     * error handler change it.
     */
    private int page = 1;

    @Inject
    public WaitPayPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void loadDate(int status) {
        // Each call adds a separate subscription. The callbacks below use the page captured when
        // the request was built.
        final int requestPage = page;
        disposables.add(mCommonApi.orderList(status, requestPage)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<TotalOrderListBean>>, ObservableSource<List<TotalOrderListBean>>>() {
                    @Override
                    public ObservableSource<List<TotalOrderListBean>> apply(@NonNull HttpResult<List<TotalOrderListBean>> response) throws Exception {
                        // Each HttpResult goes through CommonApi.flatResponse, and only what that
                        // observable emits reaches the success consumer below.
                        return CommonApi.flatResponse(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TotalOrderListBean>>() {
                    @Override
                    public void accept(@NonNull List<TotalOrderListBean> totalOrderListBeanList) throws Exception {
                        // Only an empty first page counts as no orders; an empty later page, say
                        // page 3, goes to onRefreshCompleted with isRefresh false and then
                        // onLoadCompleted(false), so the list already shown stays.
                        if (requestPage == 1 && totalOrderListBeanList.size() == 0) {
                            mView.onEmpty();
                        } else {
                            mView.onRefreshCompleted(totalOrderListBeanList, requestPage == 1);
                            // a full page of 10 means more may follow
                            mView.onLoadCompleted(totalOrderListBeanList.size() == 10);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Undoes the increment from onLoadMore so the same page is asked for
                        // again: page 3 failing sets page back to 2, and the next onLoadMore
                        // requests 3. The equality check skips this when onRefresh or another load
                        // has since moved page, and page 1 is never lowered.
                        if (page == requestPage && page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void onRefresh(int status) {
        // Reset before loading so loadDate captures page 1 and the view treats the result as a
        // fresh list.
        page = 1;
        loadDate(status);
    }

    @Override
    public void onLoadMore(int status) {
        // The increment happens before the request; the error handler in loadDate reverses it if
        // this page fails.
        page++;
        loadDate(status);
    }

    @Override
    public void orderCancel(String orderId) {
        // mView is used with no null check, so attachView must have run first.
        mView.showLoading();
        disposables.add(mCommonApi.orderCancel(orderId)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> response) throws Exception {
                        return CommonApi.flatResponse(response);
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
                    public void accept(@NonNull String s) throws Exception {
                        mView.orderCancelSuccess(s);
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
        disposables.add(mCommonApi.mallImGet(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallImGetBean>, ObservableSource<MallImGetBean>>() {
                    @Override
                    public ObservableSource<MallImGetBean> apply(@NonNull HttpResult<MallImGetBean> response) throws Exception {
                        return CommonApi.flatResponse(response);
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
    public void attachView(@android.support.annotation.NonNull WaitPayContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Clearing first matters: disposal fires the doFinally blocks, which call
        // mView.hideLoading, so mView must still be set then; after it, cancelled requests deliver
        // nothing more.
        disposables.clear();
        this.mView = null;
    }

    @Override
    public void orderDelete(String orderId) {
        // Same loading, unwrap and finally pattern as orderCancel, with a 500 ms debounce and
        // switchMap instead of 800 ms and flatMap.
        mView.showLoading();
        disposables.add(mCommonApi.orderDelete(orderId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> response) throws Exception {
                        return CommonApi.flatResponse(response);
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
                    public void accept(@NonNull String s) throws Exception {
                        mView.orderDeleteSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
