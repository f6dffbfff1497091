/*
 * Loads the message categories and sends a messageRead request, passing each result to the
 * attached view on the Android main thread. Both methods build the same RxJava chain on CommonApi:
 * debounce, switchMap through CommonApi.flatResponse, observeOn the main thread, then subscribe.
 * Each subscription goes into one CompositeDisposable that detachView clears. messageUpdate also
 * shows the loading indicator first and hides it in a doFinally.
 */
package com.taldatra.ui.message;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MessageCategoryListBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Presenter for the message category screen. It uses the view only between attachView and
 * detachView; only messageUpdate's doFinally, which detachView's clear also runs, checks it for null.
 */
public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.View mView;
    /**
     * Holds every live request. clear() disposes them but leaves the container usable, so requests
     * started after a later attachView are still tracked and run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;

    @Inject
    public MessagePresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate() {
        // Unlike messageUpdate, this shows no loading indicator. The debounce lets an item through
        // only after 500 ms with no newer one, and emits the pending item at once when the source
        // completes. switchMap drops the inner stream of an older HttpResult when a newer one
        // arrives.
        disposables.add(mCommonApi.messageCategoryList()
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<List<MessageCategoryListBean>>, ObservableSource<List<MessageCategoryListBean>>>() {
                    @Override
                    public ObservableSource<List<MessageCategoryListBean>> apply(@NonNull HttpResult<List<MessageCategoryListBean>> listHttpResult) throws Exception {
                        // Turns the wrapped response into the observable whose items reach the
                        // success consumer. An error it signals goes to the onError consumer
                        // instead.
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageCategoryListBean>>() {
                    @Override
                    public void accept(@NonNull List<MessageCategoryListBean> messageCategoryListBeen) throws Exception {
                        mView.loadDateCompleted(messageCategoryListBeen);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void messageUpdate() {
        // Shown before the request is built, so the doFinally below is what hides it after
        // success, failure or disposal.
        mView.showLoading();
        // The chain matches loadDate's, plus doFinally. Because doFinally sits after observeOn, on
        // success or error it runs on the main thread after the consumer has returned.
        disposables.add(mCommonApi.messageRead(-1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // also runs when detachView() disposes the request after clearing the view
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        mView.messageUpdateSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull MessageContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

}
