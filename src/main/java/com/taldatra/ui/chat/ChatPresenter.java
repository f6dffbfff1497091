/*
 * Fetches mall IM data for a mall id and reports it to the attached view on the main thread. Every
 * outcome calls hideLoading with a status code before any other callback: 0 before
 * mallImGetSuccess for a non-null result, and -1 for a null result or before onError.
 */
package com.taldatra.ui.chat;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallImGetBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChatPresenter implements ChatContract.Presenter {
    /**
     * Holds every request; detachView clears it, which cancels requests still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private ChatContract.View mView;

    @Inject
    public ChatPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull ChatContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

    @Override
    public void mallImGet(int mallId) {
        // Called at once, so attachView must come first.
        mView.showLoading();
        // The same pipeline as the badge detail load: a 500 ms debounce, then flatResponse unwraps
        // the HttpResult envelope and switchMap keeps only the newest inner stream.
        disposables.add(mCommonApi.mallImGet(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallImGetBean>, ObservableSource<MallImGetBean>>() {
                    @Override
                    public ObservableSource<MallImGetBean> apply(@io.reactivex.annotations.NonNull HttpResult<MallImGetBean> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MallImGetBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull MallImGetBean mallImGetBean) throws Exception {
                        if (mallImGetBean != null) {
                            mView.hideLoading(0);
                            mView.mallImGetSuccess(mallImGetBean);
                        } else {
                            mView.hideLoading(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // The loading state is closed before onError runs.
                        mView.hideLoading(-1);
                        mView.onError(throwable);
                    }
                }));
    }
}
