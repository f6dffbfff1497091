/*
 * Fetches order pages, order reminders and merchant contact info through CommonApi and hands the
 * results to the attached view on the main thread. The page field is shared state: onRefresh sets
 * it to 1 and onLoadMore increments it, then both call loadDate, which requests that page. Every
 * subscription is held in one CompositeDisposable. Because of this, attachView must precede any
 * request, and detachView stops all requests at once.
 */
package com.taldatra.ui.order.waitdelivery;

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

public class WaitDeliveryPresenter implements WaitDeliveryContract.Presenter {

    private WaitDeliveryContract.View mView;
    /**
     * Holds every request subscription so detachView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    /**
     * 1-based page for the next list request; loadDate reads it, and the error path steps it back.
     */
    private int page = 1;

    @Inject
    public WaitDeliveryPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate(int orderType) {

        //订单类型：1待付款，2待发货，3待收货，4已完成，5已取消,6已评价,7支付中
        final int requestPage = page;
        // page is copied into requestPage so each response is judged by the page it asked for,
        // even if a refresh or load-more changes page before it arrives. Each reply is unwrapped
        // by CommonApi.flatResponse and observed on the main thread, so the view callbacks can
        // touch widgets.
        disposables.add(mCommonApi.orderList(orderType, page).debounce(800, TimeUnit.MILLISECONDS)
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
                        // An empty first page means there are no orders at all. An empty later
                        // page still goes through onRefreshCompleted, adding nothing, followed by
                        // onLoadCompleted(false).
                        if (requestPage == 1 && totalOrderListBeanList.size() == 0) {
                            mView.onEmpty();
                        } else {
                            // requestPage == 1 makes the view replace its list, so a refresh drops
                            // previously loaded pages.
                            mView.onRefreshCompleted(totalOrderListBeanList, requestPage == 1);
                            // This counts the returned groups, not the orders inside them: exactly
                            // 10 groups passes true, while 7 groups pass false.
                            mView.onLoadCompleted(totalOrderListBeanList.size() == 10);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; for example, a failed page 3 leaves page at 2. Page 1
                        // is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void onRefresh(int orderType) {
        page = 1;
        loadDate(orderType);
    }

    @Override
    public void onLoadMore(int orderType) {
        page++;
        loadDate(orderType);
    }

    @Override
    public void orderRemindSend(int orderId) {
        // The server's reply string is handed to the view, which shows it as a toast.
        disposables.add(mCommonApi.orderRemindSend(orderId).debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        mView.orderRemindSendSuccess(s);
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
        // The loading dialog opens before the request. doFinally closes it after success or error,
        // and also when detachView clears the subscription while mView is still set.
        mView.showLoading();
        disposables.add(mCommonApi.mallImGet(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallImGetBean>, ObservableSource<MallImGetBean>>() {
            @Override
            public ObservableSource<MallImGetBean> apply(@NonNull HttpResult<MallImGetBean> listHttpResult) throws Exception {
                return CommonApi.flatResponse(listHttpResult);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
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
    public void attachView(@NonNull WaitDeliveryContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The subscriptions are cleared before the view reference is dropped. Callbacks from
        // requests still in flight must not reach a destroyed fragment.
        disposables.clear();
        mView = null;
    }
}
