/*
 * Presenter for the developer screen. loadDate calls CommonApi.test, moves the answer to the main
 * thread and hands it to the attached view as empty, content or error. Every subscription goes
 * into one CompositeDisposable, which detachView clears along with the view.
 */
package com.taldatra.ui.test;

import com.taldatra.api.CommonApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Loads the server's raw answer for a mall and an operation type.
 */
public class TestPresenter implements TestContract.Presenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private TestContract.View mView;

    @Inject
    public TestPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate(String mallId, String optType) {
        disposables.add(mCommonApi.test(mallId, optType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        // Only a declared length of exactly 0 counts as empty. An unknown length,
                        // which OkHttp reports as -1, is passed on as content.
                        if (responseBody.contentLength() == 0) {
                            mView.onEmpty();
                        } else {
                            mView.loadDateSuccess(responseBody);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull TestContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // clear() disposes pending requests so their callbacks stop, and it leaves the
        // CompositeDisposable usable for later loadDate calls.
        disposables.clear();
        mView = null;
    }
}
