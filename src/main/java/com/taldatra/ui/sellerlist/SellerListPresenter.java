/*
 * Fetches merchant pages for a label and location and delivers them to the attached view on the
 * main thread. loadDate stores the query and resets to page 1, and onLoadMore advances the page.
 * Both go through allianceMerchantMallPage, whose request is kept in a CompositeDisposable so
 * loadDate and detachView can cancel it. The page, coordinates and label are state shared by these
 * calls, so loadDate must run before onLoadMore to set the query.
 */
package com.taldatra.ui.sellerlist;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallListBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SellerListPresenter implements SellerListContract.Presenter {
    private SellerListContract.View mView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;
    private int labelType = 1;
    private double mLongitude;
    private double mLatitude;

    @Inject
    public SellerListPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate(double longitude, double latitude, int labelId) {
        page = 1;
        // Requests still in flight belong to the previous query.
        disposables.clear();
        mLongitude = longitude;
        mLatitude = latitude;
        labelType = labelId;
        allianceMerchantMallPage();
    }

    @Override
    public void onLoadMore() {
        page++;
        allianceMerchantMallPage();
    }

    @Override
    public void allianceMerchantMallPage() {
        // Captured so the reply replaces or appends according to the page it asked for, even if
        // page changes before the reply arrives.
        final int requestPage = page;
        // The arguments other than location, page and label are passed unchanged on every request.
        disposables.add(mCommonApi.mallPage(mLongitude, mLatitude, page, -1, -1, -1, 2, labelType)
                .debounce(800, TimeUnit.MILLISECONDS).
                        flatMap(new Function<HttpResult<MallListBean>, ObservableSource<MallListBean>>() {
                            @Override
                            public ObservableSource<MallListBean> apply(@NonNull HttpResult<MallListBean> goodsListRecommendBeanHttpResult) throws Exception {
                                return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                            }
                        }).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MallListBean>() {
                    @Override
                    public void accept(@NonNull MallListBean mallListBean) throws Exception {
                        mView.onRefreshCompleted(mallListBean.getMallList(), requestPage == 1);
                        // Passes true only when exactly 10 entries came back; for example, 10
                        // gives true and 4 gives false.
                        mView.onLoadCompleted(mallListBean.getMallList().size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Undoes the increment so the next onLoadMore asks for the same page
                        // again: a failed page 3 sets page to 2, and the retry requests 3. Page 1
                        // stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                })
        );
    }

    @Override
    public void attachView(@android.support.annotation.NonNull SellerListContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // clear, unlike dispose, cancels the running requests but leaves the container usable if a
        // view is attached again.
        disposables.clear();
    }
}
