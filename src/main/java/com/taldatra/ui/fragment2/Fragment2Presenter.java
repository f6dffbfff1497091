/*
 * Fetches the goods category tree once per goodsCategoryList call and hands it, or the error, to
 * the attached view on the Android main thread. attachView must come first, and detachView
 * disposes the pending request before it drops the view, so no answer arrives after that.
 */
package com.taldatra.ui.fragment2;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.GoodsCategoryBean;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the goods categories, each with its sub-categories.
 */
public class Fragment2Presenter implements Fragment2Contract.Presenter {
    /**
     * clear() rather than dispose() leaves the container open, so a later attachView and
     * goodsCategoryList still work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private Fragment2Contract.View mView;

    @Inject
    public Fragment2Presenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull Fragment2Contract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        // Set to null only after the subscriptions are disposed, so neither consumer below can run
        // against a missing view.
        mView = null;
    }

    @Override
    public void goodsCategoryList() {
        // No debounce here: each call makes one request, and each result replaces the whole
        // category list in the view's goodsCategoryListSuccess.
        disposables.add(mCommonApi.goodsCategoryList()
                .flatMap(new Function<HttpResult<List<GoodsCategoryBean>>, ObservableSource<List<GoodsCategoryBean>>>() {
                    @Override
                    public ObservableSource<List<GoodsCategoryBean>> apply(@NonNull HttpResult<List<GoodsCategoryBean>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GoodsCategoryBean>>() {
                    @Override
                    public void accept(@NonNull List<GoodsCategoryBean> categories) throws Exception {
                        mView.goodsCategoryListSuccess(categories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
