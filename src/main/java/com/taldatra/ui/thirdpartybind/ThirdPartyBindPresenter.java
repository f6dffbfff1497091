/*
 * Sends the account bind and unbind requests through CommonApi and reports each outcome to an
 * attached view. attachView must come before either request, because both call mView.showLoading
 * straight away and every callback in the pipeline uses mView. Each request shows loading, unwraps
 * the HttpResult with CommonApi.flatResponse, moves to the main thread, hides loading when the
 * stream ends or is disposed, and passes the String or the error to the view. All subscriptions
 * share one CompositeDisposable, so detachView can cancel them together.
 */
package com.taldatra.ui.thirdpartybind;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Links a WeChat, QQ or Weibo account to the signed-in user, or unlinks it.
 */
public class ThirdPartyBindPresenter implements ThirdPartyBindContract.Presenter {

    /**
     * clear() in detachView disposes every pending request but keeps this container usable for
     * requests made after a later attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private ThirdPartyBindContract.View mView;

    @Inject
    public ThirdPartyBindPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void accountThirdBind(String openId, int bindType, String mAvatar, String nickName) {
        mView.showLoading();
        // debounce passes a response on only after 800 ms with no newer one, or when the source
        // completes. Adding the subscription to disposables is what lets detachView cancel it.
        disposables.add(mCommonApi.accountThirdBind(openId, bindType, mAvatar, nickName)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Because doFinally sits after observeOn, hideLoading runs on the main
                        // thread after success or error. It also runs when detachView disposes the
                        // request.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        mView.accountThirdBindSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void accountThirdCancel(int bundleType) {
        mView.showLoading();
        // Same pipeline as accountThirdBind; only the request and the success callback,
        // accountThirdCancelSuccess, differ.
        disposables.add(mCommonApi.accountThirdCancel(bundleType)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        mView.accountThirdCancelSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull ThirdPartyBindContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing must come before nulling mView: disposing a pending request triggers its
        // doFinally, which calls mView.hideLoading and would throw once mView is null.
        disposables.clear();
        mView = null;
    }
}
