/*
 * Fetches a news list through CommonApi and pushes it to an attached NewsContract.View. attachView
 * must come before news(), because news() and its callbacks call the view directly. detachView
 * disposes pending requests and drops the view.
 */
package com.taldatra.ui.news;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.NewBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NewsPresenter implements NewsContract.Presenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private NewsContract.View mView;

    @Inject
    public NewsPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void news() {
        mView.showLoading();
        // The response is debounced, unwrapped from its HttpResult by CommonApi.flatResponse, and
        // delivered on the Android main thread so the view can touch its widgets.
        disposables.add(mCommonApi.cmsList(2)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<NewBean>>, ObservableSource<List<NewBean>>>() {
                    @Override
                    public ObservableSource<List<NewBean>> apply(@NonNull HttpResult<List<NewBean>> newBeanList) throws Exception {
                        return CommonApi.flatResponse(newBeanList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewBean>>() {
                    @Override
                    public void accept(@NonNull List<NewBean> newBeanList) throws Exception {
                        // Loading is hidden in both callbacks, so the indicator goes away on
                        // success and on error alike; a null list only hides it and reports
                        // nothing.
                        mView.hideLoading();
                        if (newBeanList != null) {
                            mView.newsResult(newBeanList);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull NewsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // clear() disposes the requests but leaves the container usable, so the same presenter can
        // be attached again and issue new ones.
        disposables.clear();
        mView = null;
    }
}
