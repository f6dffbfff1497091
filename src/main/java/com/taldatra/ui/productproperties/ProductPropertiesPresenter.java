/*
 * Fetches one product's parameter list for an attached view. goodsProperties shows loading,
 * requests the parameters by goods id, unwraps the HTTP result with CommonApi.flatResponse,
 * switches to the main thread and reports success or error, then hides loading however the request
 * ends. Requests are kept in a composite so that detachView can drop them.
 */
package com.taldatra.ui.productproperties;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProductPropertiesPresenter implements ProductPropertiesContract.Presenter {

    private CommonApi mCommonApi;
    private Bus                        mBus;
    private UserStorage                mUserStorage;
    private ProductPropertiesContract.View mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ProductPropertiesPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        mCommonApi = commonApi;
        mBus = bus;
        mUserStorage = userStorage;
    }

    @Override
    public void attachView(@NonNull ProductPropertiesContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing before dropping the view matters: disposal triggers the doFinally hook, which
        // calls mView.hideLoading, so the view must still be set at that point.
        disposables.clear();
        mView = null;
    }

    @Override
    public void goodsProperties(int goodsId) {
        // Runs on the caller's thread before subscribing, so attachView must already have run, or
        // mView is null here and the call throws a NullPointerException.
        mView.showLoading();
        disposables.add(mCommonApi
                .goodsProperties(goodsId)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<GoodsPropertiesBean>>, ObservableSource<List<GoodsPropertiesBean>>>() {
                    @Override
                    public
                    @NonNull
                    ObservableSource<List<GoodsPropertiesBean>> apply(
                            @io.reactivex.annotations.NonNull HttpResult<List<GoodsPropertiesBean>> loginEntityHttpResult)
                            throws Exception {
                        // flatResponse turns the wrapped result into the source of lists that
                        // reach the success consumer.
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
                .subscribe(new Consumer<List<GoodsPropertiesBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<GoodsPropertiesBean> goodsPropertiesBeanList)
                            throws Exception {
                        mView.goodsPropertiesSuccess(goodsPropertiesBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable)
                            throws Exception {
                        mView.onError(throwable);
                    }
                }));

    }
}
