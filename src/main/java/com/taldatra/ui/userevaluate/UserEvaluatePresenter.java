/*
 * Fetches evaluation pages from the API and reports them to the attached view. onRefresh stores
 * the filter and ids and resets to page 1, and onLoadMore moves to the next page. Both then call
 * loadDate, which requests the current page, unwraps the HttpResult and delivers on the main
 * thread. attachView must come before any request, and detachView disposes pending requests.
 */
package com.taldatra.ui.userevaluate;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.GoodEvaluteEntity;
import com.taldatra.bean.HttpResult;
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

public class UserEvaluatePresenter implements UserEvaluateContract.Presenter {
    private final CompositeDisposable      disposables                 = new CompositeDisposable();
    private       CommonApi                mCommonApi;
    private       Bus                      mBus;
    private       UserStorage              mUserStorage;
    private       UserEvaluateContract.View mView;
    /**
     * 1-based page of the current filter. Failed load-mores roll it back, so it does not grow past
     * the last page that loaded.
     */
    private int page = 1;


    private int mSearchKey;
    private int mMallId;
    private int mGoodsId;


    @Inject
    public UserEvaluatePresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        mCommonApi = commonApi;
        mBus = bus;
        mUserStorage = userStorage;

    }

    @Override
    public void attachView(@NonNull UserEvaluateContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Disposing before mView is nulled stops in-flight results from reaching a view that has
        // gone.
        disposables.clear();
        mView = null;
    }

    @Override
    public void loadDate() {
        // The dialog shown here is hidden in doFinally, on success or error.
        mView.showLoading();
        // Captured so the replace-or-append decision uses the page this request was made for, even
        // if page changes before the response.
        final int requestPage = page;
        disposables.add(mCommonApi.goodsEvaluteList(mSearchKey,mMallId,mGoodsId,page).debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<GoodEvaluteEntity>, ObservableSource<GoodEvaluteEntity>>() {
                    @Override
                    public ObservableSource<GoodEvaluteEntity> apply(@NonNull HttpResult<GoodEvaluteEntity> listHttpResult) throws Exception {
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
                .subscribe(new Consumer<GoodEvaluteEntity>() {
                    @Override
                    public void accept(@NonNull GoodEvaluteEntity goodEvaluteEntity) throws Exception {
                        // requestPage == 1 tells the view to replace its list.
                        mView.onRefreshCompleted(goodEvaluteEntity,requestPage==1);
                        // True only when exactly 10 entries came back; a page of 7 gives false.
                        mView.onLoadCompleted(goodEvaluteEntity.getEvaluteList().size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Undoes onLoadMore's increment, e.g. a failed page 3 returns to 2 so the
                        // next load-more asks for 3 again. A failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void onRefresh(int searchKey ,int mallId, int goodsId) {
        mSearchKey = searchKey;
        mMallId = mallId;
        mGoodsId = goodsId;
        // Any refresh starts the paging again from the first page.
        page = 1;
        loadDate();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadDate();
    }
}
