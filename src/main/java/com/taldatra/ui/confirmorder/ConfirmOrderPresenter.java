/*
 * Sends the confirm-order screen's requests through CommonApi and hands each unwrapped answer to
 * the attached view. Every request method follows one pattern: an optional showLoading, the API
 * observable, an optional 500 ms debounce, a switchMap through CommonApi.flatResponse that turns
 * the HttpResult into an observable of its payload, a hop to the main thread, an optional
 * doFinally(hideLoading()), and then a success call on the view. All subscriptions go into one
 * CompositeDisposable, which detachView clears. attachView has to come first, since each request
 * ends up calling mView.
 */
package com.taldatra.ui.confirmorder;

import android.support.annotation.NonNull;

import com.squareup.otto.Bus;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.ConfirmOrderInfoBean;
import com.taldatra.bean.CouPon;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallDetail;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.ShipMethod;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.util.SPUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The confirm-order screen's requests. The view's hideLoading enables the place-order button, so
 * the answers, doFinally included, run on the main thread. Coupon errors go to onCouponError, all
 * others to onError.
 */
public class ConfirmOrderPresenter implements ConfirmOrderContract.Presenter {
    /**
     * Holds every request's subscription. clear() in detachView disposes them all but leaves the
     * container usable, so a re-attached view can start new requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;
    private SPUtil mSPUtil;
    /**
     * Null until attachView and again after detachView; of the callbacks, only hideLoading checks
     * it for null.
     */
    private ConfirmOrderContract.View mView;

    @Inject
    public ConfirmOrderPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage, SPUtil spUtil) {
        mCommonApi = commonApi;
        mBus = bus;
        mUserStorage = userStorage;
        mSPUtil = spUtil;
    }

    @Override
    public void attachView(@NonNull ConfirmOrderContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing comes before nulling the view: disposing stops pending callbacks, and any
        // doFinally that fires on that dispose still sees the view.
        disposables.clear();
        mView = null;
    }

    /**
     * addressId is -1 without an address; goodsJson is the JSON of the checkout's
     * ConfirmOrderParams, one a mall.
     */
    @Override
    public void orderConfirmOrderInfo(int addressId, String goodsJson) {
        // Shows the loading state; the doFinally below hides it whether the request succeeds,
        // fails or is disposed.
        mView.showLoading();
        disposables.add(mCommonApi.orderConfirmOrderInfo(addressId, goodsJson)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<ConfirmOrderInfoBean>, ObservableSource<ConfirmOrderInfoBean>>() {
                    @Override
                    public ObservableSource<ConfirmOrderInfoBean> apply(@io.reactivex.annotations.NonNull HttpResult<ConfirmOrderInfoBean> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(hideLoading())
                .subscribe(new Consumer<ConfirmOrderInfoBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ConfirmOrderInfoBean confirmOrderInfoBean) throws Exception {
                        mView.orderConfirmOrderInfoSuccess(confirmOrderInfoBean);
                    }
                }, onError()));
    }

    @Override
    public void addressDefault() {
        // Unlike the order-info call, this one neither shows nor hides loading; errors still go to
        // the shared onError().
        disposables.add(mCommonApi.addressDefault()
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<AddressDefaultEntity>, ObservableSource<AddressDefaultEntity>>() {
                    @Override
                    public ObservableSource<AddressDefaultEntity> apply(@io.reactivex.annotations.NonNull HttpResult<AddressDefaultEntity> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressDefaultEntity>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull AddressDefaultEntity addressDefaultEntity) throws Exception {
                        mView.addressDefaultSuccess(addressDefaultEntity);
                    }
                }, onError()));
    }

    @Override
    public void shipMethod() {
        // Same shape as addressDefault: no loading state, and the ship-method list goes to
        // shipMethodSuccess as received, even when it is empty.
        disposables.add(mCommonApi.shipMethod()
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<List<ShipMethod>>, ObservableSource<List<ShipMethod>>>() {
                    @Override
                    public ObservableSource<List<ShipMethod>> apply(@io.reactivex.annotations.NonNull HttpResult<List<ShipMethod>> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ShipMethod>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<ShipMethod> shipMethods) throws Exception {
                        mView.shipMethodSuccess(shipMethods);
                    }
                }, onError()));
    }

    /**
     * The callers pass (addressId, payPassword ("" without coins), payType (1 with coins, 0
     * without), coinCount, the JSON of the OrderSubmitParams, one a mall, shipType).
     */
    @Override
    public void orderSubmit(int addressId, String payPassword, int payType, int coinCount, String ordersJson, int shipType) {
        // Shows loading for the submit; the doFinally below ends it on success, error or dispose.
        mView.showLoading();
        // This chain has no debounce, so the answer reaches switchMap as soon as the API emits it.
        disposables.add(mCommonApi.orderSubmit(addressId, payPassword, payType, coinCount, ordersJson, shipType)
                .switchMap(new Function<HttpResult<OrderSubmitBean>, ObservableSource<OrderSubmitBean>>() {
                    @Override
                    public ObservableSource<OrderSubmitBean> apply(@io.reactivex.annotations.NonNull HttpResult<OrderSubmitBean> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(hideLoading())
                .subscribe(new Consumer<OrderSubmitBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull OrderSubmitBean orderSubmitBean) throws Exception {
                        mView.orderSubmitSuccess(orderSubmitBean);
                    }
                }, onError()));
    }

    @Override
    public void mallAddress(int mallId) {
        // Fetches one mall's detail by id without touching the loading state; the result goes to
        // the view's mallAddress.
        disposables.add(mCommonApi.mallAddress(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallDetail>, ObservableSource<MallDetail>>() {
                    @Override
                    public ObservableSource<MallDetail> apply(@io.reactivex.annotations.NonNull HttpResult<MallDetail> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MallDetail>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull MallDetail mallDetail) throws Exception {
                        mView.mallAddress(mallDetail);
                    }
                }, onError()));
    }

    @Override
    public void mallImGet(int mallId) {
        // Loading is shown here and hidden by doFinally, as with the order-info request.
        mView.showLoading();
        disposables.add(mCommonApi.mallImGet(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallImGetBean>, ObservableSource<MallImGetBean>>() {
                    @Override
                    public ObservableSource<MallImGetBean> apply(@io.reactivex.annotations.NonNull HttpResult<MallImGetBean> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(hideLoading())
                .subscribe(new Consumer<MallImGetBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull MallImGetBean mallImGetBean) throws Exception {
                        mView.mallImGetSuccess(mallImGetBean);
                    }
                }, onError()));
    }

    /**
     * The caller passes (the goods ids the coupon may be for, joined by commas, the coupon's
     * number, its password).
     */
    @Override
    public void verifyCoupon(String goodsIds, String couponNo, String couponPwd) {
        mView.showLoading();
        // No debounce here either; the payload from flatResponse goes to verifyCouponSuccess.
        disposables.add(mCommonApi.verifyCoupon(goodsIds, couponNo, couponPwd)
                .switchMap(new Function<HttpResult<CouPon>, ObservableSource<CouPon>>() {
                    @Override
                    public ObservableSource<CouPon> apply(@io.reactivex.annotations.NonNull HttpResult<CouPon> result) throws Exception {
                        return CommonApi.flatResponse(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(hideLoading())
                .subscribe(new Consumer<CouPon>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull CouPon couPon) throws Exception {
                        mView.verifyCouponSuccess(couPon);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onCouponError(throwable);
                    }
                }));
    }

    /**
     * Builds the Action passed to doFinally. The null check lets it run harmlessly whenever no
     * view is attached.
     */
    private Action hideLoading() {
        return new Action() {
            @Override
            public void run() throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        };
    }

    /**
     * Shared error consumer for every request except verifyCoupon; it passes the throwable to the
     * view unchanged.
     */
    private Consumer<Throwable> onError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                mView.onError(throwable);
            }
        };
    }
}
