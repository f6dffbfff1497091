/*
 * Loads a mall's buyer comments page by page for an attached view. onRefresh and onLoadMore both
 * go through loadDate, which requests the current page, unwraps the response and reports to the
 * view on the main thread. attachView must come before any load, since loadDate calls the view at
 * once, and detachView cancels pending requests.
 */
package com.taldatra.ui.sellerevaluate;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallCommentListBean;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Keeps the filter and page of a mall's buyer comments between calls. Refresh resets the page to
 * 1, and load-more increments it.
 */
public class SellerEvaluatePresenter implements SellerEvaluateContract.Presenter {
    /**
     * Holds every in-flight request so detachView can cancel them; clear keeps the container
     * usable for a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;
    private SellerEvaluateContract.View mView;
    private int page = 1;

    /**
     * Both stay 0 until the first onRefresh, so a load before it queries with 0 for each.
     */
    private int mSearchKey;
    private int mMallId;

    @Inject
    public SellerEvaluatePresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        mCommonApi = commonApi;
        mBus = bus;
        mUserStorage = userStorage;
    }

    @Override
    public void attachView(@NonNull SellerEvaluateContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing before nulling the view lets the doFinally step, which also runs on
        // cancellation, call hideLoading while mView is still set.
        disposables.clear();
        mView = null;
    }

    @Override
    public void loadDate() {
        mView.showLoading();
        // The page is captured now because onRefresh or onLoadMore may change page before this
        // request answers.
        final int requestPage = page;
        disposables.add(mCommonApi.mallCommentList(mSearchKey, mMallId, page).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallCommentListBean>, ObservableSource<MallCommentListBean>>() {
                    @Override
                    public ObservableSource<MallCommentListBean> apply(@NonNull HttpResult<MallCommentListBean> listHttpResult) throws Exception {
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
                .subscribe(new Consumer<MallCommentListBean>() {
                    @Override
                    public void accept(@NonNull MallCommentListBean mallCommentListBean) throws Exception {
                        // requestPage == 1 tells the view to replace its list.
                        mView.onRefreshCompleted(mallCommentListBean, requestPage == 1);
                        // A page of exactly 10 comments passes true, so the view may offer another
                        // load; any other count passes false.
                        mView.onLoadCompleted(mallCommentListBean.getEvaluteList().size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Undoes a failed load-more only if no later call moved the page: page 3
                        // failing while page is still 3 sets it to 2, so the next onLoadMore asks
                        // for page 3 again; a failed first page is left at 1.
                        if (requestPage > 1 && page == requestPage) page--;
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void onRefresh(int searchKey, int mallId) {
        mSearchKey = searchKey;
        mMallId = mallId;
        page = 1;
        loadDate();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadDate();
    }
}
