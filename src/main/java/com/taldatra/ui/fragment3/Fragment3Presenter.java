/*
 * Fetches the merchant homepage and the paged mall list from CommonApi and reports the results to
 * the attached view on the main thread. loadDate fixes the sort order and coordinates and starts
 * from page 1. onLoadMore advances the shared page counter and requests the next page with the
 * same settings. Every subscription goes into one CompositeDisposable, so detachView cancels all
 * outstanding requests at once. attachView must be called before any request, since every callback
 * calls the view.
 */
package com.taldatra.ui.fragment3;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallListBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class Fragment3Presenter implements Fragment3Contract.Presenter{
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private com.taldatra.ui.fragment3.Fragment3Contract.View mView;
    /**
     * Next page to request, starting at 1; onLoadMore advances it and a failed later page rolls it
     * back.
     */
    private int page = 1;
    private double mLongitude;
    private double mLatitude;
    private int  sortBy = 1;
    /**
     * Subscription of the latest mall-page request, kept so a reload can cancel it.
     */
    private Disposable mPageDisposable;

    @Inject
    public Fragment3Presenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }
    @Override
    public void attachView(@NonNull Fragment3Contract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // clear disposes every pending request, so no callback reaches the view that was just set
        // to null.
        disposables.clear();
    }

    @Override
    public void loadDate(int sort, double longitude, double latitude) {
        this.mLongitude =  longitude;
        this.mLatitude =  latitude;
        this.page =  1;
        this.sortBy =  sort;
        // CompositeDisposable.remove also disposes, so a slower earlier page cannot arrive after
        // the reloaded first page.
        if (mPageDisposable != null) {
            disposables.remove(mPageDisposable);
        }
        allianceMerchantMallPage();
    }


    @Override
    public void onLoadMore() {
        page++;
        allianceMerchantMallPage();
    }

    @Override
    public void allianceMerchantMallPage() {
        // Captured per call because page may change before the response arrives; the callbacks
        // judge by the page this request asked for.
        final int requestPage = page;
        disposables.add(mPageDisposable = mCommonApi.mallPage(mLongitude, mLatitude, requestPage, sortBy, -1, -1, 2, -1)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<MallListBean>, ObservableSource<MallListBean>>() {
                    @Override
                    public ObservableSource<MallListBean> apply(@NonNull HttpResult<MallListBean> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MallListBean>() {
                    @Override
                    public void accept(@NonNull MallListBean mallListBean) throws Exception {
                        // Every page, first or later, is reported through onRefreshCompleted.
                        // A full page (10 malls, as the mall lists page) signals another page may
                        // exist.
                        mView.onRefreshCompleted(mallListBean.getMallList(), requestPage == 1, mallListBean.getMallList().size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed later page is rolled back so the next onLoadMore retries it: if
                        // page 3 fails, page goes back to 2, and the next call asks for 3 again.
                        // There is no rollback if a reload or another load-more has already moved
                        // page.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void allianceMerchantHomepage() {
        // Fetches the homepage data; its result and any error go to the same view as the mall
        // list.
        disposables.add(mCommonApi.allianceMerchantHomepage().debounce(800L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<AllianceMerchantHomepageBean>, ObservableSource<AllianceMerchantHomepageBean>>() {
                    @Override
                    public ObservableSource<AllianceMerchantHomepageBean> apply(@NonNull HttpResult<AllianceMerchantHomepageBean> goodsListRecommendBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AllianceMerchantHomepageBean>() {
                    @Override
                    public void accept(@NonNull AllianceMerchantHomepageBean allianceMerchantHomepageBean) throws Exception {
                        mView.allianceMerchantHomepageSuccess(allianceMerchantHomepageBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

}
