/*
 * Loads badge amount data through CommonApi and hands the result or the error to an attached view.
 * attachView must come before loadDate, because loadDate calls showLoading on the view without a
 * null check. detachView drops the view and clears the subscriptions, which cancels any request
 * still in flight.
 */
package com.taldatra.ui.badge;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.BadgeAmountBean;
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
 * 徽章活动
 */
public class BadgeHomepagePresenter implements BadgeHomepageContract.Presenter {

    /**
     * Uses clear rather than dispose in detachView, so the container stays usable for later
     * loadDate calls after the view is attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private BadgeHomepageContract.View mView;

    @Inject
    public BadgeHomepagePresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void loadDate() {
        mView.showLoading();
        // debounce passes a result on only if no newer one follows within 500 ms. switchMap
        // unwraps each HttpResult through flatResponse and drops an earlier inner stream when a
        // newer result arrives. observeOn moves delivery to the main thread before any view
        // callback runs.
        disposables.add(mCommonApi.badgeAmount()
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<BadgeAmountBean>, ObservableSource<BadgeAmountBean>>() {
                    @Override
                    public ObservableSource<BadgeAmountBean> apply(@NonNull HttpResult<BadgeAmountBean> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs on completion, on error and on disposal, so the loading state is always
                    // cleared; on disposal by detachView the view is already gone.
                    @Override
                    public void run() throws Exception {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<BadgeAmountBean>() {
                    @Override
                    public void accept(@NonNull BadgeAmountBean badgeAmountBean) throws Exception {
                        // Only reached when flatResponse produced a bean; anything it raises goes
                        // to the error consumer below instead.
                        mView.loadDateCompleted(badgeAmountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull BadgeHomepageContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        disposables.clear();
    }

}
