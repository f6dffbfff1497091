/*
 * Requests the invite list through CommonApi, unwraps the HttpResult, and delivers the result or
 * the error to the attached view on the Android main thread. attachView must be called before
 * loadDate, because both subscribers call mView. Each loadDate adds its subscription to
 * disposables. detachView nulls the view and clears those subscriptions.
 */
package com.taldatra.ui.sharerecord;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.InviteListBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ShareRecordPresenter implements ShareRecordContract.Presenter {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ShareRecordContract.View mView;
    private CommonApi mCommonApi;

    @Inject
    public ShareRecordPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void loadDate(){
        // Each call adds one more disposable, and none is removed until detachView.
        disposables.add(mCommonApi.inviteListMy()
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<InviteListBean>, ObservableSource<InviteListBean>>() {
                    @Override
                    public ObservableSource<InviteListBean> apply(@NonNull HttpResult<InviteListBean> listHttpResult) throws Exception {
                        // flatResponse turns the wrapper into the payload stream. switchMap drops
                        // an earlier inner stream when a newer result arrives.
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteListBean>() {
                    @Override
                    public void accept(@NonNull InviteListBean user) throws Exception {
                        mView.loadDateSuccess(user);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Failures from the request, the debounce or flatResponse all end up here.
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull ShareRecordContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // clear disposes the current subscriptions but leaves the container usable, so the
        // presenter can load again after a later attachView.
        disposables.clear();
    }
}
