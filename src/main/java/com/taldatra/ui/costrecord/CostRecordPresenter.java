/*
 * Fetches cost records one page at a time from CommonApi and reports each result to the attached
 * view on the main thread. loadDate resets to page 1, and onLoadMore moves one page on; both then
 * call getRecord, which captures the page number at the moment of the request. Subscriptions are
 * held in one CompositeDisposable that detachView clears.
 */
package com.taldatra.ui.costrecord;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.CostRecord;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CostRecordPresenter implements CostRecordContract.Presenter {
    private CostRecordContract.View mView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The page to be requested next time; it starts at 1, goes up by one with each load-more
     * request, and goes back down one step when that page fails.
     */
    private int page = 1;
    private CommonApi mCommonApi;

    @Inject
    public CostRecordPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull CostRecordContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

    @Override
    public void loadDate() {
        page = 1;
        getRecord();
    }

    @Override
    public void onLoadMore() {
        page++;
        getRecord();
    }

    @Override
    public void getRecord() {
        // Captured here so that results and errors are matched to the page actually asked for,
        // even if page changes while the request is pending.
        final int requestPage = page;
        disposables.add(mCommonApi.getCostRecord(requestPage)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<CostRecord>>, ObservableSource<List<CostRecord>>>() {
                    @Override
                    public ObservableSource<List<CostRecord>> apply(@NonNull HttpResult<List<CostRecord>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CostRecord>>() {
                    @Override
                    public void accept(@NonNull List<CostRecord> record) throws Exception {
                        // page is read when the request is made, not when the result arrives. An
                        // empty first page shows the empty state. An empty later page appends
                        // nothing and reports false to onLoadCompleted.
                        if (requestPage == 1 && record.size() == 0) {
                            mView.onEmpty();
                        } else {
                            mView.onRefreshCompleted(record, requestPage == 1);
                            // A full page of exactly 10 records reports true; any shorter page
                            // reports false.
                            mView.onLoadCompleted(record.size() == 10);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Rolls back a failed later page so that the next load-more asks for it
                        // again. For example, if page 3 fails while page is still 3, page returns
                        // to 2 and the next onLoadMore requests 3 again. If a refresh has already
                        // reset page to 1, page is left alone.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }
}
