/*
 * Loads one theme pavilion through CommonApi.themeHome. The wrapped answer is unwrapped, delivered
 * on the main thread, and passed to the attached view as a ThemeHomeBean or an error. attachView
 * must run before themeHome, and detachView drops the view and disposes every request held in the
 * CompositeDisposable.
 */
package com.taldatra.ui.themepavilion;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.ThemeHomeBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads one theme pavilion: its banner and its goods.
 */
public class ThemePavilionPresenter implements ThemePavilionContract.Presenter {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private ThemePavilionContract.View mView;

    @Inject
    public ThemePavilionPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull ThemePavilionContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The view is dropped before pending requests are disposed. Once cleared, their callbacks
        // are no longer delivered.
        mView = null;
        disposables.clear();
    }

    @Override
    public void themeHome(int themeType, int themeId) {
        // themeType and themeId are sent exactly as received, including -1 when the activity's
        // extras were absent.
        disposables.add(mCommonApi.themeHome(themeType, themeId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<ThemeHomeBean>, ObservableSource<ThemeHomeBean>>() {
                    @Override
                    public ObservableSource<ThemeHomeBean> apply(@io.reactivex.annotations.NonNull HttpResult<ThemeHomeBean> httpResult) throws Exception {
                        // CommonApi.flatResponse turns the HttpResult wrapper into a stream of its
                        // ThemeHomeBean. Any error that stream signals reaches the second consumer
                        // below.
                        return CommonApi.flatResponse(httpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ThemeHomeBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ThemeHomeBean themeHomeBean) throws Exception {
                        mView.themeHomeSuccess(themeHomeBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
