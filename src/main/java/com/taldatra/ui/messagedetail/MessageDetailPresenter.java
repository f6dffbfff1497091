/*
 * Fetches one message by id and hands it to the attached view on the main thread. messageDetail
 * shows the loading indicator, runs CommonApi.messageDetail through debounce, switchMap over
 * CommonApi.flatResponse and observeOn, and then subscribes. The subscription is kept in a
 * CompositeDisposable that detachView clears after nulling the view. A doFinally hides the
 * indicator whatever the outcome.
 */
package com.taldatra.ui.messagedetail;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MessageListMyBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 消息详情
 */

public class MessageDetailPresenter implements MessageDetailContract.Presenter {

    private MessageDetailContract.View mView;
    /**
     * detachView uses clear() rather than dispose(), so this container still accepts new requests
     * after a later attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;

    @Inject
    public MessageDetailPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull MessageDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }

    @Override
    public void messageDetail(int msgId) {
        // Needs an attached view, since mView is dereferenced here and in both consumers.
        mView.showLoading();
        // With a single response, debounce passes it as soon as the source completes. A burst of
        // items within 500 ms would yield only the last one.
        disposables.add(mCommonApi.messageDetail(msgId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MessageListMyBean>, ObservableSource<MessageListMyBean>>() {
                    @Override
                    public ObservableSource<MessageListMyBean> apply(@io.reactivex.annotations.NonNull HttpResult<MessageListMyBean> listHttpResult) throws Exception {
                        // Maps the HttpResult to an observable of its MessageListMyBean. An error
                        // from it reaches onError and still triggers doFinally.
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
                .subscribe(new Consumer<MessageListMyBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull MessageListMyBean messageListMyBean) throws Exception {
                        mView.messageDetailSuccess(messageListMyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
