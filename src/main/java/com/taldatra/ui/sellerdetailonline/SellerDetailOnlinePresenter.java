/*
 * Drives the seller detail screen: each request method calls CommonApi, unwraps the HttpResult
 * through CommonApi.flatResponse, moves to the Android main thread and reports the result or
 * failure to the attached view. Paging state (current page, sort, category and goods-name filter)
 * is kept in fields, so onLoadMore reuses the filters set by the last onRefresh. Every
 * subscription goes into one CompositeDisposable that detachView clears, so attachView has to come
 * before any request, and detachView ends every request still running. The follow, unfollow and
 * mallImGet calls show a loading indicator first and hide it in doFinally.
 */
package com.taldatra.ui.sellerdetailonline;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallDetailOnline;
import com.taldatra.bean.MallImGetBean;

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

public class SellerDetailOnlinePresenter implements SellerDetailOnlineContract.Presenter {

    /**
     * clear, unlike dispose, leaves the container able to accept new subscriptions after a later
     * attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private SellerDetailOnlineContract.View mView;

    @Inject
    public SellerDetailOnlinePresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    /**
     * One-based page number: onRefresh resets it to 1, onLoadMore increments it before loading,
     * and a failed load of a later page steps it back.
     */
    private int page = 1;
    /**
     * Filters last passed to onRefresh; they start as null or 0 and are sent again with every page
     * request.
     */
    private String mSortStr;
    private int mMallCategoryId;
    private String mGoodsName;

    @Override
    public void loadDate(int mallId) {
        // The page is copied now because the field may change again before the response arrives;
        // both callbacks compare against this copy, not the field.
        final int requestPage = page;
        // Each call builds a new observable, so the debounce and switchMap act only within this
        // one request's stream, not across separate loadDate calls.
        disposables.add(mCommonApi.goodsListMall(page, mallId, mSortStr, mMallCategoryId, mGoodsName)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<List<GoodsListMallBean>>, ObservableSource<List<GoodsListMallBean>>>() {
                    @Override
                    public ObservableSource<List<GoodsListMallBean>> apply(@NonNull HttpResult<List<GoodsListMallBean>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GoodsListMallBean>>() {
                    @Override
                    public void accept(@NonNull List<GoodsListMallBean> goodsListMallBeanList) throws Exception {
                        // requestPage is the page asked for: a result for page 1 tells the view
                        // to replace its list.
                        mView.onRefreshCompleted(goodsListMallBeanList, requestPage == 1);
                        // Ten items counts as a full page, so more may follow: 10 items gives
                        // hasmore true, 7 gives false.
                        mView.onLoadCompleted(goodsListMallBeanList.size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only a failed page after the first is rolled back, and only if no later
                        // onRefresh or onLoadMore has moved page since. For example, page goes
                        // from 2 to 3, loading 3 fails, and page returns to 2, so the next
                        // onLoadMore asks for 3 again.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                })
        );
    }

    @Override
    public void onRefresh(int mallId, String sortStr, int mallCategoryId, String goodsName) {
        mSortStr = sortStr;
        mMallCategoryId = mallCategoryId;
        mGoodsName = goodsName;
        // Resetting to page 1 makes the result replace the list through the first flag.
        page = 1;
        loadDate(mallId);
    }

    @Override
    public void onLoadMore(int mallId) {
        // Incremented before the request so that requestPage captures the new page number.
        page++;
        loadDate(mallId);
    }

    @Override
    public void mallDetailOnline(int mallId) {
        // Shop detail failures share onError with the list requests, so the view is not told which
        // request failed.
        disposables.add(mCommonApi.mallDetailOnline(mallId).debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<MallDetailOnline>, ObservableSource<MallDetailOnline>>() {
                    @Override
                    public ObservableSource<MallDetailOnline> apply(@NonNull HttpResult<MallDetailOnline> loginEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(loginEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MallDetailOnline>() {
                    @Override
                    public void accept(@NonNull MallDetailOnline mallDetailOnline) throws Exception {
                        mView.mallDetailOnlineSuccess(mallDetailOnline);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                })
        );
    }

    @Override
    public void attachView(@android.support.annotation.NonNull SellerDetailOnlineContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Disposing before dropping the view stops every pending callback, so none of them runs
        // against a null mView after detach.
        disposables.clear();
        this.mView = null;
    }

    @Override
    public void focusAdd(int focusObjType, int focusObjId) {
        // showLoading runs on the calling thread before the request is built; doFinally hides it
        // on success, error or disposal.
        mView.showLoading();
        disposables.add(mCommonApi.focusAdd(focusObjType, focusObjId).debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> loginEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(loginEntityHttpResult);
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
                        mView.focusAddSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                })
        );
    }

    @Override
    public void focusCancel(int focusId, int focusObjId) {
        // Follows the same show, request, hide and report sequence as focusAdd, ending in
        // focusCancelSuccess.
        mView.showLoading();
        disposables.add(mCommonApi.focusCancel(1, focusObjId).debounce(800, TimeUnit.MILLISECONDS)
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
                })
        );
    }

    @Override
    public void mallImGet(int mallId) {
        mView.showLoading();
        // Same loading handling as the follow calls: shown before the request, hidden in doFinally
        // after mallImGetSuccess or onError has run.
        disposables.add(mCommonApi.mallImGet(mallId).debounce(500, TimeUnit.MILLISECONDS)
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
                })
        );
    }
}
