/*
 * Loads a paged product list for the product-list view, filtered by profit ratio, sort order, sort
 * direction and category and sent with the stored longitude and latitude. loadDate stores the
 * filters and restarts at page 1, onLoadMore moves to the next page, and both go through
 * goodsList, which reads the shared filter fields and page counter when it builds each request.
 * Results reach the view on the Android main thread, so attachView must come before any load, and
 * detachView drops pending requests.
 */
package com.taldatra.ui.productlist;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.util.SPUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProductListPresenter implements ProductListContract.Presenter {

    private CommonApi mCommonApi;
    private ProductListContract.View mView;
    /**
     * Set by field injection after the constructor has run, so it is null until the members
     * injector fills it; goodsList reads the coordinates from it.
     */
    @Inject
    SPUtil mSputil;
    private int mOrderBy;
    private int mOrderDirect;
    private int mProfitRatio;
    private int mCategoryId;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One-based page number; the error path in goodsList lowers it, but never below 1.
     */
    private int page = 1;

    @Inject
    public ProductListPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@android.support.annotation.NonNull ProductListContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

    @Override
    public void loadDate(int mProfitRatio, int mOrderBy, int mOrderDirect, int mCategoryId) {
        this.mProfitRatio = mProfitRatio;
        this.mOrderBy = mOrderBy;
        this.mOrderDirect = mOrderDirect;
        this.mCategoryId = mCategoryId;
        // Starting over at page 1 makes the next result replace the list, and clearing drops
        // replies still pending for the old filters.
        this.page = 1;
        disposables.clear();
        goodsList();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is reverted on error, so the next call
        // asks for the same page again.
        page++;
        goodsList();
    }

    @Override
    public void goodsList() {
        // The coordinates become strings by concatenation with an empty string. The debounce
        // passes an item on only if no newer one follows within 800 ms.
        disposables.add(mCommonApi.goodsList(page, "", mProfitRatio,
                mOrderBy, mOrderDirect, mCategoryId, mSputil.getLONGITUDE() + "", mSputil.getLATITUDE() + "")
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<GoodsListMallBean>>, ObservableSource<List<GoodsListMallBean>>>() {
                    @Override
                    public
                    @NonNull
                    ObservableSource<List<GoodsListMallBean>> apply(@NonNull HttpResult<List<GoodsListMallBean>> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GoodsListMallBean>>() {
                    @Override
                    public void accept(
                            @NonNull List<GoodsListMallBean> allianceMerchantMallPageBeanList)
                            throws Exception {
                        // An empty first page means nothing matches. An empty later page takes the
                        // else branch as a normal, final page.
                        if (page == 1 && allianceMerchantMallPageBeanList.size() == 0) {
                            mView.onEmpty();
                        } else {
                            mView.onRefreshCompleted(allianceMerchantMallPageBeanList, page == 1);
                            // A full page of 10 means more may follow. For example, 10 items give
                            // onLoadCompleted(true), and 7 items on page 2 give
                            // onRefreshCompleted(list, false) and then onLoadCompleted(false).
                            mView.onLoadCompleted(allianceMerchantMallPageBeanList.size() == 10);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }
}
