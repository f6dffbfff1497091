/*
 * Saves an address form through CommonApi, with the view attached through attachView. Both entry
 * points build their request and share one pipeline in save. The pipeline shows loading, unwraps
 * the server's HttpResult, and switches to the main thread. It then reports success or error and
 * hides loading when the request ends. Requests live in one CompositeDisposable that detachView
 * clears. Calls are only valid between attachView and detachView, because save uses mView straight
 * away.
 */
package com.taldatra.ui.addshippingaddress;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;

import io.reactivex.Observable;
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
 * Saves the form: a new address, or the changes to an existing one. The server's message is
 * handed to addShippingAddressSuccess either way.
 */
public class AddShippingAddressPresenter implements AddShippingAddressContract.Presenter {
    /**
     * Holds every running save so that detachView can stop them all. Because it is cleared rather
     * than disposed, it stays usable after the view is attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private AddShippingAddressContract.View mView;

    @Inject
    public AddShippingAddressPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void addShippingAddress(String receiverName, String receiverPhone,
                                   int provinceId, int cityId, int areaId, int streetId,
                                   String detailAddress, int flgDefaultAddress) {
        save(mCommonApi.addressAdd(receiverName, receiverPhone, provinceId, cityId, areaId, streetId,
                detailAddress, flgDefaultAddress));
    }

    @Override
    public void updateShippingAddress(int addressId, String receiverName, String receiverPhone,
                                      int provinceId, int cityId, int areaId, int streetId,
                                      String detailAddress, int flgDefaultAddress) {
        save(mCommonApi.addressUpdate(addressId, receiverName, receiverPhone, provinceId, cityId, areaId,
                streetId, detailAddress, flgDefaultAddress));
    }

    private void save(Observable<HttpResult<String>> request) {
        // mView must be attached here; before attachView or after detachView this throws
        // NullPointerException.
        mView.showLoading();
        disposables.add(request
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        // CommonApi.flatResponse turns the server's HttpResult into the message
                        // string or an error, and its errors reach the error consumer below.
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
                        mView.addShippingAddressSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull AddShippingAddressContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cleared before mView is nulled: disposing runs doFinally, and its hideLoading call still
        // needs the view. Swapping the two lines would make detaching during a save throw.
        disposables.clear();
        mView = null;
    }
}
