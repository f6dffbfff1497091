/*
 * Loads the paged list of followed sellers and cancels single follows, reporting each result to
 * the attached view. onRefresh sets page to 1 and onLoadMore moves it forward; both then call
 * loadDate, which requests the current page and delivers the list to the view on the main thread.
 * All subscriptions share one CompositeDisposable that detachView clears. attachView must run
 * before any load or cancel, since the callbacks, and the first step of focusCancel, use mView
 * directly.
 */
package com.taldatra.ui.follow.seller;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.FocusListBean;
import com.taldatra.bean.HttpResult;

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

public class FollowSellerPresenter implements FollowSellerContract.Presenter {
    /**
     * Collects every request still running. clear() disposes them yet keeps accepting new ones, so
     * the presenter still works after the view is attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private FollowSellerContract.View mView;
    /**
     * The page to request next, starting at 1. Only onRefresh, onLoadMore and the error step-back
     * in loadDate change it.
     */
    private int page = 1;

    @Inject
    public FollowSellerPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate() {
        // Captured now because page may move before the response comes back, for example when
        // onRefresh resets it to 1.
        final int requestPage = page;
        // Passes 1 as the first argument, where FollowProductPresenter passes 2.
        disposables.add(mCommonApi.focusList(1, page)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<List<FocusListBean>>, ObservableSource<List<FocusListBean>>>() {
                    @Override
                    public ObservableSource<List<FocusListBean>> apply(@NonNull HttpResult<List<FocusListBean>> orderListEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(orderListEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FocusListBean>>() {
                    @Override
                    public void accept(@NonNull List<FocusListBean> orderListEntities) throws Exception {
                        // requestPage == 1 tells the view this is a fresh list rather than an added page.
                        mView.onRefreshCompleted(orderListEntities, requestPage == 1);
                        // Ten items means a full page, so more may follow; 4 items means the list
                        // is done. A final page of exactly 10 still reports more, which leads to
                        // one extra request.
                        mView.onLoadCompleted(orderListEntities.size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed later page is stepped back so the next load asks for it again.
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadDate();
    }

    @Override
    public void onLoadMore() {
        // Moved forward before the request. From page 1 this asks for page 2, and if that fails
        // the error handler returns page to 1.
        page++;
        loadDate();
    }

    @Override
    public void focusCancel(int cataId, int objId) {
        // The indicator is shown before the request begins. The doFinally step below hides it
        // whether the request succeeds or fails.
        mView.showLoading();
        disposables.add(mCommonApi.focusCancel(1, objId)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> accountInfoBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(accountInfoBeanHttpResult);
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
                        mView.focusCancelSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull FollowSellerContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Pending callbacks are disposed before mView becomes null, so none of them reaches a
        // missing view.
        disposables.clear();
        mView = null;
    }
}
