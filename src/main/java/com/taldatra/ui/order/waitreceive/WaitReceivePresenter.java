/*
 * Drives the order list and two row actions for WaitReceiveContract.View, turning CommonApi
 * observables into view callbacks on the Android main thread. Paging state lives in page:
 * onRefresh resets it to 1 and onLoadMore increments it, both before calling loadDate, and a
 * failed load steps it back. Every subscription is added to one CompositeDisposable, which
 * detachView clears along with the view reference. attachView must run before any request, because
 * every callback calls mView.
 */
package com.taldatra.ui.order.waitreceive;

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

public class WaitReceivePresenter implements WaitReceiveContract.Presenter {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private WaitReceiveContract.View mView;

    private CommonApi mCommonApi;

    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;
    @Inject
    public WaitReceivePresenter(CommonApi commonApi) {
        mCommonApi=commonApi;
    }

    @Override
    public void loadDate(int status) {
        // Captured now so the success handler judges "first page" by the page this request asked
        // for, even if page changes while the request is in flight.
        final int requestPage = page;
        // flatMap passes each HttpResult to CommonApi.flatResponse and continues with the list of
        // order groups that it yields.
        disposables.add(mCommonApi.orderList(status,page)
                .debounce(800, TimeUnit.MILLISECONDS)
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
                        // An empty first page becomes onEmpty. An empty later page instead appends
                        // nothing and reports a partial page.
                        if (requestPage == 1 && totalOrderListBeanList.size() == 0) {
                            mView.onEmpty();
                        } else {
                            // requestPage == 1 tells the view to replace its rows rather than append.
                            mView.onRefreshCompleted(totalOrderListBeanList,requestPage == 1);
                            // Exactly 10 groups passes true and any other size passes false: 10
                            // gives true, 7 gives false.
                            mView.onLoadCompleted(totalOrderListBeanList.size() == 10);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed load-more steps back, so after page 3 fails page returns to 2
                        // and the next onLoadMore asks for 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));

    }

    @Override
    public void onRefresh(int status) {
        page = 1;
        loadDate(status);
    }

    @Override
    public void onLoadMore(int status) {
        page++;
        loadDate(status);
    }



    @Override
    public void orderFinish(int orderId) {

        // The loading dialog opens before the request; doFinally closes it after success, error or
        // disposal.
        mView.showLoading();
        disposables.add(mCommonApi.orderFinish(orderId)
                .debounce(800, TimeUnit.MILLISECONDS)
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
                    public void accept(@NonNull String msg) throws Exception {
                        // The server's message is passed through as the toast text.
                        mView.orderFinishSuccess(msg);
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

                        // The view reads imUrl and mobile from this bean to decide between chat
                        // and phone.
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
    public void attachView(@android.support.annotation.NonNull WaitReceiveContract.View view) {
        // Plain assignment; calling it again replaces the previous view.
        mView=view;
    }

    @Override
    public void detachView() {
        // clear disposes every pending request and leaves the container usable, so a later
        // attachView can issue new requests.
        disposables.clear();
        mView=null;

    }
}
