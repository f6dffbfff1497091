/*
 * Runs the cart screen's requests: the cart goods list for an address and position, deleting a
 * SKU, looking up a mall's IM details, the default address, and quantity updates. Each follows one
 * RxJava chain, in which an API call's HttpResult goes through CommonApi.flatResponse, then to the
 * main thread, then to a success or error consumer. All subscriptions share one
 * CompositeDisposable that detachView clears before it sets the view to null. Delete and mall
 * lookup show the loading indicator at once, so they need an attached view when called, and their
 * doFinally hides the indicator in every outcome.
 */
package com.taldatra.ui.fragment4;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallImGetBean;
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
 * The cart's requests. Fragment4 keeps this presenter in a static field, so a count update may be
 * sent after the view has gone: every answer checks that a view is still attached.
 */
public class Fragment4Presenter implements Fragment4Contract.Presenter {
    /**
     * detachView uses clear(), not dispose(), so this container accepts new requests after the
     * presenter is attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private Fragment4Contract.View mView;
    @Inject
    SPUtil mSputil;

    @Inject
    public Fragment4Presenter(CommonApi commonApi) {
        // The API comes through the constructor; mSputil is filled by field injection after
        // construction.
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull Fragment4Contract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Disposing comes first, so no pending answer runs its consumer in the gap before mView is
        // cleared.
        disposables.clear();
        mView = null;
    }

    @Override
    public void cartGoodsList(int addressId, String longitude, String latitude) {
        // addressId and the coordinates go to the API as given; the debounce passes on only an
        // answer not followed within 500 ms by another, and switchMap follows the payload stream
        // of the latest answer, dropping any earlier one still running.
        disposables.add(mCommonApi.cartGoodsList(addressId, longitude, latitude)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<List<CartGoodsListBean>>, ObservableSource<List<CartGoodsListBean>>>() {
                    @Override
                    public ObservableSource<List<CartGoodsListBean>> apply(@io.reactivex.annotations.NonNull HttpResult<List<CartGoodsListBean>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CartGoodsListBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<CartGoodsListBean> cartGoodsListBeen) throws Exception {
                        if (mView != null) {
                            mView.cartGoodsListSuccrss(cartGoodsListBeen);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // With no view attached, the error is dropped without a report.
                        if (mView != null) {
                            mView.onError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void cartGoodsDelete(int skuId) {
        // Called before subscribing, so this needs an attached view; doFinally below removes the
        // indicator after success, failure or disposal.
        mView.showLoading();
        disposables.add(mCommonApi.cartGoodsDelete(skuId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        if (mView != null) {
                            // The server's message string goes to cartGoodsDeleteSuccess.
                            mView.cartGoodsDeleteSuccess(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.onError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void mallImGet(int mallId) {
        // Follows the same pattern as cartGoodsDelete: the indicator goes up first, then one
        // debounced request runs for the given mall id.
        mView.showLoading();
        disposables.add(mCommonApi.mallImGet(mallId)
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<MallImGetBean>, ObservableSource<MallImGetBean>>() {
                    @Override
                    public ObservableSource<MallImGetBean> apply(@io.reactivex.annotations.NonNull HttpResult<MallImGetBean> mallImGetBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(mallImGetBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Hides the indicator whether the lookup succeeds, fails or is disposed;
                        // the check skips this once the view is gone.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<MallImGetBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull MallImGetBean mallImGetBean) throws Exception {
                        if (mView != null) {
                            // The MallImGetBean reaches the view only while a view is attached;
                            // otherwise it is dropped.
                            mView.mallImGetSuccess(mallImGetBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.onError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void addressDefault() {
        // The same default-address request as the home tab makes, but debounced by 500 ms and
        // flattened with switchMap.
        disposables.add(mCommonApi.addressDefault()
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<AddressDefaultEntity>, ObservableSource<AddressDefaultEntity>>() {
                    @Override
                    public ObservableSource<AddressDefaultEntity> apply(@io.reactivex.annotations.NonNull HttpResult<AddressDefaultEntity> addressDefaultEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(addressDefaultEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressDefaultEntity>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull AddressDefaultEntity addressDefaultEntity) throws Exception {
                        if (mView != null) {
                            mView.addressDefaultSuccess(addressDefaultEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // The cart still loads without a default address.
                        if (mView != null) {
                            mView.onAddressDefaultError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void updateGoodsCount(String params) {
        // Unlike the other calls, this one has no debounce and no loading indicator, so each
        // update is sent at once with params passed through unchanged.
        disposables.add(mCommonApi.updateGoodsCount(params)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        if (mView != null) {
                            // The returned string is ignored; success carries no data to the view.
                            mView.updateGoodsCountSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.onError(throwable);
                        }
                    }
                }));
    }
}
