/*
 * Runs the home tab's server requests and passes each answer to the attached view on the Android
 * main thread. Each request is an RxJava chain: the CommonApi call yields an HttpResult,
 * CommonApi.flatResponse turns it into a stream of its payload, and one consumer hands the payload
 * to the view while another hands it any error. Every subscription goes into one
 * CompositeDisposable, so detachView stops all pending work before it drops the view. The
 * recommended goods list shares the page field among refresh, load-more and the request itself,
 * and attachView has to run before any request because most answers call the view without a null
 * check.
 */
package com.taldatra.ui.fragment1;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AggreementInfo;
import com.taldatra.bean.GoodsListRecommendBean;
import com.taldatra.bean.HomePageBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LiveInfo;
import com.taldatra.util.SPUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads the home page: its blocks, the recommended goods page by page (10 a page), the default
 * address, the live status and the notice; adds goods to the cart.
 */
public class Fragment1Presenter implements Fragment1Contract.Presenter {
    /**
     * Holds every subscription made here; clear() in detachView disposes them all but leaves the
     * container usable, so the presenter can be attached again and load again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private SPUtil mSputil;
    private Fragment1Contract.View mView;
    /**
     * Number of the recommended-goods page last requested, starting at 1; onLoadMore raises it,
     * goodsListRecommend resets it, and a failed request lowers it again.
     */
    private int page = 1;

    @Inject
    public Fragment1Presenter(CommonApi commonApi, SPUtil sputil) {
        mCommonApi = commonApi;
        mSputil = sputil;
    }

    @Override
    public void attachView(@NonNull Fragment1Contract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Disposing first means no pending request can reach its consumers after the view is set
        // to null below.
        disposables.clear();
        mView = null;
    }

    @Override
    public void loadDate() {
        // Subscribes at once; the 800 ms debounce drops any answer that another answer from the
        // same call follows within that time, and the home page blocks then go to
        // onLoadDateCompleted.
        disposables.add(mCommonApi.homePage()
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<HomePageBean>, ObservableSource<HomePageBean>>() {
                    @Override
                    public ObservableSource<HomePageBean> apply(@NonNull HttpResult<HomePageBean> homePageBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(homePageBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomePageBean>() {
                    @Override
                    public void accept(@NonNull HomePageBean homePageBean) throws Exception {
                        // Runs on the main thread because of the observeOn above, so the view may
                        // touch its widgets here.
                        mView.onLoadDateCompleted(homePageBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void onLoadMore() {
        // The page goes forward before the request, so it asks for the next one.
        page++;
        recommendPage();
    }

    @Override
    public void goodsListRecommend() {
        // A refresh always starts again from the first page, whatever page load-more had reached.
        page = 1;
        recommendPage();
    }

    private void recommendPage() {
        // Captures the page this call asks for, so the answer is judged by it even if page changes
        // before the answer arrives; the view is told that the list replaces its contents only
        // when requestPage is 1.
        final int requestPage = page;
        // The request uses the current page, and answers are debounced by 800 ms like the home
        // page.
        disposables.add(mCommonApi.goodsListRecommend(page)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<GoodsListRecommendBean>>, ObservableSource<List<GoodsListRecommendBean>>>() {
                    @Override
                    public ObservableSource<List<GoodsListRecommendBean>> apply(@NonNull HttpResult<List<GoodsListRecommendBean>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GoodsListRecommendBean>>() {
                    @Override
                    public void accept(@NonNull List<GoodsListRecommendBean> goodsListRecommendBeans) throws Exception {
                        // A full page of 10 means another may follow.
                        boolean hasMore = goodsListRecommendBeans.size() == 10;
                        // Example: 23 goods give pages of 10, 10 and 3; the third answer has
                        // hasMore false, so paging ends. When the total is a multiple of 10, the
                        // last full page still reports hasMore, and only the next request, which
                        // has fewer than 10, ends paging.
                        mView.goodsListRecommendCompleted(goodsListRecommendBeans, requestPage == 1, hasMore);
                        mView.onLoadCompleted(hasMore);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // failed page again: a failure on page 3 leaves page at 2, and the retry
                        // requests 3. Page is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void addressDefault() {
        // Unlike the other requests, a failure here goes to onAddressDefaultError, so the view can
        // treat a missing default address apart from other errors.
        disposables.add(mCommonApi.addressDefault()
                .flatMap(new Function<HttpResult<AddressDefaultEntity>, ObservableSource<AddressDefaultEntity>>() {
                    @Override
                    public ObservableSource<AddressDefaultEntity> apply(@NonNull HttpResult<AddressDefaultEntity> addressDefaultEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(addressDefaultEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressDefaultEntity>() {
                    @Override
                    public void accept(@NonNull AddressDefaultEntity addressDefaultEntity) throws Exception {
                        mView.addressDefaultSuccess(addressDefaultEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onAddressDefaultError(throwable);
                    }
                }));
    }

    @Override
    public void cartGoodsAdd(int goodsId, int num) {
        // The loading indicator goes up before the request, and doFinally below takes it down.
        mView.showLoading();
        disposables.add(mCommonApi.cartGoodsAddByGoodsId(goodsId, num)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, failure or disposal, so the indicator
                        // comes down in every outcome; the null check covers a view that has
                        // already been cleared.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String msg) throws Exception {
                        mView.cartGoodsAddSuccess(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void getLiveStatus() {
        // Passes the live status to getLiveStatusSuccess; failures share the general onError path.
        disposables.add(mCommonApi.getLiveStatus()
                .flatMap(new Function<HttpResult<LiveInfo>, ObservableSource<LiveInfo>>() {
                    @Override
                    public ObservableSource<LiveInfo> apply(@NonNull HttpResult<LiveInfo> liveInfoHttpResult) throws Exception {
                        return CommonApi.flatResponse(liveInfoHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveInfo>() {
                    @Override
                    public void accept(@NonNull LiveInfo liveInfo) throws Exception {
                        mView.getLiveStatusSuccess(liveInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void getNotice() {
        // Loads the notice as an AggreementInfo for getNoticeSuccess; like the live status, this
        // request has no debounce.
        disposables.add(mCommonApi.getNotice()
                .flatMap(new Function<HttpResult<AggreementInfo>, ObservableSource<AggreementInfo>>() {
                    @Override
                    public ObservableSource<AggreementInfo> apply(@NonNull HttpResult<AggreementInfo> aggreementInfoHttpResult) throws Exception {
                        return CommonApi.flatResponse(aggreementInfoHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AggreementInfo>() {
                    @Override
                    public void accept(@NonNull AggreementInfo aggreementInfo) throws Exception {
                        mView.getNoticeSuccess(aggreementInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
