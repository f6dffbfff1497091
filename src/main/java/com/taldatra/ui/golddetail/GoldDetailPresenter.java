/*
 * Loads one amount type's records from CommonApi on request and delivers them to the attached view
 * on the main thread. attachView must run before loadDate, since loadDate and the callbacks use
 * mView directly. detachView sets the view to null and clears every subscription held in
 * disposables. Each call adds its own subscription, so overlapping calls each deliver their own
 * result.
 */
package com.taldatra.ui.golddetail;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.CoinAmountListBean;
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

public class GoldDetailPresenter implements GoldDetailContract.Presenter {

    // 生命周期
    private final CompositeDisposable disposables = new CompositeDisposable();

    private GoldDetailContract.View mView;

    private CommonApi mCommonApi;

    @Inject
    public GoldDetailPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void attachView(@android.support.annotation.NonNull GoldDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.disposables.clear();
    }

    @Override
    public void loadDate(int amountType) {
        mView.showLoading();
        // debounce passes on only an item that is not followed by another within 500 ms. switchMap
        // turns each HttpResult into its list through CommonApi.flatResponse and drops an earlier
        // inner source once a newer one arrives.
        disposables.add(
                this.mCommonApi
                        .coinAmountList(amountType)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap(new Function<HttpResult<List<CoinAmountListBean>>, ObservableSource<List<CoinAmountListBean>>>() {
                            @Override
                            public ObservableSource<List<CoinAmountListBean>> apply(@NonNull HttpResult<List<CoinAmountListBean>> listHttpResult) throws Exception {
                                // flatResponse decides how an HttpResult becomes a list or an
                                // error; any error it raises ends in the onError consumer below.
                                return CommonApi.flatResponse(listHttpResult);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // 也会在detachView清理订阅时执行，此时mView已为null
                                if (mView != null) {
                                    mView.hideLoading();
                                }
                            }
                        })
                        .subscribe(
                                new Consumer<List<CoinAmountListBean>>() {
                                    @Override
                                    public void accept(
                                            @NonNull List<CoinAmountListBean> coinAmountListBeanList)
                                            throws Exception {
                                        // Runs on the main thread because of observeOn, so the
                                        // view can update its widgets directly.
                                        mView.loadDateCompleted(coinAmountListBeanList);
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        mView.onError(throwable);
                                    }
                                }));
    }
}
