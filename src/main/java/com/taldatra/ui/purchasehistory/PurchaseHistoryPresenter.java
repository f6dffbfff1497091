/*
 * Drives the purchase history list through PurchaseHistoryContract.View. onRefresh stores the
 * award type and online mode and reloads from page 1; onLoadMore asks for the next page with the
 * same pair. Each answer reaches the view on the main thread. attachView must come before any load
 * or upload, since the callbacks call mView directly. detachView drops the view and disposes every
 * pending request. commonPhotoUpload posts picture files as a multipart request, with a loading
 * state shown around it.
 */
package com.taldatra.ui.purchasehistory;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.ConsumeRecordBean;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Loads the purchase records a page at a time for the tab and mode last asked for, and uploads a
 * receipt picture.
 */
public class PurchaseHistoryPresenter implements PurchaseHistoryContract.Presenter {
    private PurchaseHistoryContract.View mView;
    /**
     * Holds every list and upload request, so one clear in detachView cancels them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    /**
     * Page numbers start at 1; onRefresh and loadDate go back to 1, onLoadMore moves on one.
     */
    private int page = 1;
    /**
     * This field and mOnline below are sent with every list request. Both stay 0 until the first
     * onRefresh; loadDate and onLoadMore reuse the last stored pair.
     */
    private int mAwardType;
    private int mOnline;
    /** The list request last sent: a new first page supersedes it, so a late answer of another tab or mode never shows. */
    private Disposable mListRequest;

    @Inject
    public PurchaseHistoryPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull PurchaseHistoryContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // The view is dropped before clear. clear disposes the pending requests but leaves the
        // composite usable for a later attachView.
        disposables.clear();
    }

    @Override
    public void loadDate() {
        page = 1;
        consumeRecordList();
    }

    @Override
    public void onLoadMore() {
        // page moves before the request, so the call below asks for the new page. If that request
        // fails, the error handler steps it back.
        page++;
        consumeRecordList();
    }

    @Override
    public void onRefresh(int awardType, int online) {
        mAwardType = awardType;
        mOnline = online;
        loadDate();
    }

    private void consumeRecordList() {
        // Captured so the callbacks still know which page they answer after page has moved on. For
        // example, onLoadMore from page 2 captures 3.
        final int requested = page;
        // Only a first-page request cancels anything, and because mListRequest holds whichever
        // request was sent last, that can be a load-more still running. A load-more never cancels
        // an earlier request.
        if (requested == 1 && mListRequest != null) {
            mListRequest.dispose();
        }
        // The request also goes into disposables, so detachView cancels it. debounce drops a
        // response that is followed within 800 ms by another from the same call. Results are
        // handled on the Android main thread.
        disposables.add(mListRequest = mCommonApi.consumeRecordList(page, mAwardType, mOnline)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<ConsumeRecordBean>>, ObservableSource<List<ConsumeRecordBean>>>() {
                    @Override
                    public ObservableSource<List<ConsumeRecordBean>> apply(@NonNull HttpResult<List<ConsumeRecordBean>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ConsumeRecordBean>>() {
                    @Override
                    public void accept(@NonNull List<ConsumeRecordBean> consumeRecordBeanList) throws Exception {
                        // the first page replaces the list; the wrapper exists once it is shown
                        mView.onRefreshCompleted(consumeRecordBeanList, requested == 1);
                        // a full page (ten months) means more may follow
                        mView.onLoadCompleted(consumeRecordBeanList.size() == 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Steps page back only for a failed load-more that is still the latest.
                        // For example, page 3 failing while page is still 3 returns it to 2, so
                        // the next onLoadMore asks for 3 again. A failed first page, or a
                        // load-more already overtaken by a refresh, leaves page alone.
                        if (requested > 1 && page == requested) {
                            page--;
                        }
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void commonPhotoUpload(int businessId, List<String> photoPaths) {
        // showLoading runs before the request. hideLoading runs in doFinally after success, error
        // or disposal.
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : photoPaths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // businessId is sent as a text/plain body holding its decimal text; for example, 42
        // becomes "42".
        disposables.add(mCommonApi.commonPhotoUpload(RequestBody.create(MediaType.parse("text/plain"), String.valueOf(businessId)), parts)
                .flatMap(new Function<HttpResult<List<String>>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(@NonNull HttpResult<List<String>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // detachView nulls mView before clearing disposables, and disposal runs
                        // this action, so the check keeps it away from a view that is gone.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(@NonNull List<String> stringList) throws Exception {
                        mView.commonPhotoUploadSuccess(stringList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
