/*
 * Fetches merchant pages for the list screen and keeps the query state between calls. loadDate
 * stores the location and label, resets to page one and cancels pending requests; onLoadMore
 * advances the page. Both end in mallList, which sends the request and reports results to the
 * attached view on the main thread. Each result is tied to the page number captured when its
 * request was sent.
 */
package com.taldatra.ui.malllist;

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

public class MallListPresenter implements MallListContract.Presenter {
    @Inject
    public MallListPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    private MallListContract.View mView;
    /**
     * Holds every pending request, so a new query or detachView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private double mLongitude;
    private double mLatitude;
    /**
     * Page number of the most recent request; it is 1 after every loadDate.
     */
    private int page = 1;
    private int mLabelType;

    @Override
    public void loadDate(double longitude, double latitude, int labelType) {
        mLongitude = longitude;
        mLatitude = latitude;
        mLabelType = labelType;
        page = 1;
        // Requests still in flight belong to the previous query.
        disposables.clear();
        mallList();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, and it is stepped back if the request fails.
        page++;
        mallList();
    }

    @Override
    public void mallList() {
        // Captured so the callbacks do not read page after a later call has changed it.
        final int requestPage = page;
        disposables.add(
                mCommonApi.mallPage(mLongitude, mLatitude, requestPage, -1, -1, -1, 2, mLabelType)
                        .debounce(800, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<HttpResult<MallListBean>, ObservableSource<MallListBean>>() {
                            @Override
                            public ObservableSource<MallListBean> apply(@NonNull HttpResult<MallListBean> goodsListRecommendBeanHttpResult) throws Exception {
                                // Unwraps the HttpResult into its MallListBean payload through
                                // CommonApi.flatResponse; a failure there reaches the error
                                // consumer.
                                return CommonApi.flatResponse(goodsListRecommendBeanHttpResult);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MallListBean>() {
                                       @Override
                                       public void accept(@NonNull MallListBean mallListBean) throws Exception {
                                           // The page is the one captured when the request was sent.
                                           mView.onRefreshCompleted(mallListBean.getMallList(), requestPage == 1, mallListBean.getBnnerList());
                                           // True only when exactly ten merchants came back; nine
                                           // gives false.
                                           mView.onLoadCompleted(mallListBean.getMallList().size() == 10);
                                       }
                                   }
                                   , new Consumer<Throwable>() {
                                       @Override
                                       public void accept(@NonNull Throwable throwable) throws Exception {
                                           // Only a failed later page rolls back, and only if no
                                           // newer call has moved page. If page 3 fails, page
                                           // returns to 2 so the next load-more asks for 3 again,
                                           // but a refresh that already set page to 1 is left
                                           // alone.
                                           if (requestPage > 1 && page == requestPage) {
                                               page = requestPage - 1;
                                           }
                                           mView.onError(throwable);
                                       }
                                   }
                        )
        );
    }

    @Override
    public void attachView(@android.support.annotation.NonNull MallListContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Clearing the disposables here keeps pending callbacks from running after the view
        // reference is dropped.
        this.mView = null;
        disposables.clear();
    }
}
