/*
 * Loads badge detail rows from CommonApi and hands them to the attached view on the main thread.
 * Every request goes into one CompositeDisposable, so detachView can clear the view and cancel all
 * running requests together.
 */
package com.taldatra.ui.badgedetail;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.BadgeAmountListBean;
import com.taldatra.bean.HttpResult;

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

public class BadgeDetailPresenter implements BadgeDetailContract.Presenter {
    /**
     * Each load adds its subscription here; clear() in detachView disposes all of them and still
     * accepts later adds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private BadgeDetailContract.View mView;

    @Inject
    public BadgeDetailPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate(int businessType, int accountRate, int accountType) {
        // Called at once, before the request starts, so attachView must have run.
        mView.showLoading();
        // The response is debounced by 500 ms, then CommonApi.flatResponse turns its HttpResult
        // envelope into an observable of the row list; switchMap drops any earlier inner stream
        // when a newer response arrives.
        disposables.add(mCommonApi.badgeFindBadgeDetail(businessType, accountRate, accountType)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<List<BadgeAmountListBean>>, ObservableSource<List<BadgeAmountListBean>>>() {
                    @Override
                    public ObservableSource<List<BadgeAmountListBean>> apply(@NonNull HttpResult<List<BadgeAmountListBean>> listHttpResult) throws Exception {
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
                .subscribe(new Consumer<List<BadgeAmountListBean>>() {
                    @Override
                    public void accept(@NonNull List<BadgeAmountListBean> coinAmountListBeanList) throws Exception {
                        // Runs on the main thread because of observeOn, so the view can touch its
                        // widgets directly.
                        mView.loadDateCompleted(coinAmountListBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors from the request or from flatResponse end here.
                        mView.onError(throwable);
                    }
                })
        );
    }

    @Override
    public void attachView(@android.support.annotation.NonNull BadgeDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        disposables.clear();
    }
}
