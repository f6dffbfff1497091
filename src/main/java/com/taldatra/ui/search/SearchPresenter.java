/*
 * Drives a paged search list for the view. onRefresh stores the search type and text, resets to
 * page 1 and cancels pending requests before it loads. onLoadMore moves to the next page and loads
 * again. loadDate sends the type, text, page and the stored longitude and latitude to the search
 * endpoint, unwraps the result and reports to the view on the main thread. The page counter and
 * every subscription live in this instance, so attachView must come before any load, and
 * detachView cancels all pending requests.
 */
package com.taldatra.ui.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.HomeSearchListBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.util.SPUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SearchPresenter implements SearchContract.Presenter {
    /**
     * Holds every search subscription so that a refresh or detach can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SearchContract.View mView;
    private CommonApi mCommonApi;
    /**
     * One-based page of the next request: raised by onLoadMore, reset by onRefresh and rolled back
     * when a later page fails.
     */
    private int page = 1;

    @Inject
    SPUtil mSputil;

    private int mSearchType;
    private String mSearchInput;


    @Inject
    public SearchPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull SearchContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        disposables.clear(); // 取消所有异步请求
        mView = null;
    }


    @Override
    public void loadDate() {
        // Empty input stops before any request is made, and onFinish hands control back to the
        // view.
        if (mSearchInput == null || TextUtils.isEmpty(mSearchInput)) {
            ToastUtil.showToast("请输入搜索内容");
            mView.onFinish();
            return;
        }
        // Captures the page this request is for, because page may change before the response
        // arrives, for example through another onLoadMore or a refresh.
        final int requestPage = page;
        // The coordinates are sent as strings, made by concatenating each value with "".
        disposables.add(mCommonApi.homeSearchList(mSearchType, mSearchInput, page, mSputil.getLONGITUDE() + "", mSputil.getLATITUDE() + "")
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Function<HttpResult<List<HomeSearchListBean>>, ObservableSource<List<HomeSearchListBean>>>() {
                            @Override
                            public ObservableSource<List<HomeSearchListBean>> apply(
                                    @io.reactivex.annotations.NonNull HttpResult<List<HomeSearchListBean>> listHttpResult) throws Exception {
                                // flatResponse turns the HttpResult wrapper into an observable of
                                // its list; anything it signals as an error reaches the error
                                // consumer below.
                                return CommonApi.flatResponse(listHttpResult);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<HomeSearchListBean>>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull List<HomeSearchListBean> homeSearchListBeen) throws Exception {
                                // Only an empty first page is reported as empty. An empty later
                                // page still goes to onRefreshCompleted with false and to
                                // onLoadCompleted with false.
                                if (requestPage == 1) {
                                    if (homeSearchListBeen.size() == 0) {
                                        mView.onEmpty();
                                        return;
                                    }
                                }
                                // The flag tells the view whether this batch is the first page.
                                mView.onRefreshCompleted(homeSearchListBeen, requestPage == 1);
                                // a full page of 10 means more results may follow
                                mView.onLoadCompleted(homeSearchListBeen.size() == 10);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                // Example: onLoadMore raises page from 2 to 3 and that request
                                // fails, so page drops back to 2 and the next onLoadMore asks for
                                // 3 again. If a refresh has since reset page to 1, requestPage 3
                                // no longer matches and page is left alone. Page 1 is never
                                // lowered.
                                if (requestPage > 1 && page == requestPage) {
                                    page--;
                                }
                                mView.onError(throwable);
                            }
                        })
        );
    }

    @Override
    public void onRefresh(int searchType, String searchInput) {
        mSearchType = searchType;
        mSearchInput = searchInput;
        page = 1;
        // Requests still in flight belong to the previous search.
        disposables.clear();
        loadDate();
    }

    @Override
    public void onLoadMore() {
        // Page is raised before loading; the error handler lowers it again if this request fails.
        page++;
        loadDate();
    }
}
