/*
 * Runs the two scan-payment requests through CommonApi and hands their results to the attached
 * view. Each call shows loading, unwraps the HttpResult, switches to the main thread, and hides
 * loading on completion, error or disposal. Every subscription goes into one CompositeDisposable,
 * so detachView cancels whatever is still in flight. attachView must come before either request,
 * since both touch mView at once.
 */
package com.taldatra.ui.scanpayment;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.ScanConfrimScanOrderBean;
import com.taldatra.bean.ScanPayInfoBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ScanPaymentPresenter implements ScanPaymentContract.Presenter {

    /**
     * Holds every live request; it is cleared rather than disposed, so the presenter can take new
     * requests after a detach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private ScanPaymentContract.View mView;

    @Inject
    public ScanPaymentPresenter(CommonApi commonApi){

        mCommonApi = commonApi;

    }

    @Override
    public void attachView(@NonNull ScanPaymentContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing before nulling mView cancels pending results, and any hideLoading that
        // doFinally runs on disposal still finds the view.
        disposables.clear();
        mView = null;
    }

    /**
     * 扫一扫支付信息
     */
    @Override
    public void scanPayInfo(String scanUser) {
        // Shown synchronously on the caller's thread before the request starts.
        mView.showLoading();
        disposables.add(mCommonApi.scanPayInfo(scanUser)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<ScanPayInfoBean>, ObservableSource<ScanPayInfoBean>>() {
                    @Override
                    public ObservableSource<ScanPayInfoBean> apply(@io.reactivex.annotations.NonNull HttpResult<ScanPayInfoBean> loginEntityHttpResult) throws Exception {
                        // CommonApi.flatResponse turns the HttpResult wrapper into a stream of its
                        // payload; whatever it emits or signals flows on to the subscriber.
                        return CommonApi.flatResponse(loginEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<ScanPayInfoBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ScanPayInfoBean scanPayInfoBean) throws Exception {
                        mView.scanPayInfoSuccess(scanPayInfoBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Here onFinish comes before onError, and hideLoading runs again in
                        // doFinally, so the view must tolerate two hides.
                        mView.onFinish();
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * 确认扫一扫订单
     */
    @Override
    public void scanConfrimScanOrder(String scanUser, int storeId, double totalAmount, int flg, int coinCount) {
        // Same chain as scanPayInfo; the five arguments go to CommonApi unchanged.
        mView.showLoading();
        disposables.add(mCommonApi.scanConfrimScanOrder(scanUser, storeId, totalAmount, flg, coinCount)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<ScanConfrimScanOrderBean>, ObservableSource<ScanConfrimScanOrderBean>>() {
                    @Override
                    public ObservableSource<ScanConfrimScanOrderBean> apply(@io.reactivex.annotations.NonNull HttpResult<ScanConfrimScanOrderBean> loginEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(loginEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<ScanConfrimScanOrderBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ScanConfrimScanOrderBean scanPayInfoBean) throws Exception {
                        mView.scanConfrimScanOrderSuccess(scanPayInfoBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Unlike scanPayInfo, this failure path sends no onFinish.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                })
        );
    }
}
