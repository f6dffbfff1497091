/*
 * Serves the product page: the three loads and the cart count go through request(), which
 * debounces by 500 ms, unwraps the answer with CommonApi.flatResponse and switches to the main
 * thread. User actions go through action(), which wraps request() with the loading dialog. Results
 * go to view callbacks, errors to one shared consumer, and every subscription sits in a
 * CompositeDisposable that detachView clears. Callbacks call mView without a null check, so a view
 * must be attached before any call.
 */
package com.taldatra.ui.productdetail;

import android.support.annotation.NonNull;

import com.squareup.otto.Bus;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.GoodsDetailBean;
import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.util.SPUtil;

import io.reactivex.Observable;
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
 * Loads one goods item (detail, skus, properties) and runs its actions: follow, unfollow, add to
 * the cart, count the cart and ask for the mall's contact. Actions show the loading dialog.
 */
public class ProductDetailPresenter implements ProductDetailContract.Presenter {

    /**
     * Collects every subscription so detachView can dispose them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;
    private SPUtil mSPUtil;
    private ProductDetailContract.View mView;

    @Inject
    public ProductDetailPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage, SPUtil spUtil) {
        mCommonApi = commonApi;
        mBus = bus;
        mUserStorage = userStorage;
        mSPUtil = spUtil;
    }

    @Override
    public void attachView(@NonNull ProductDetailContract.View view) {
        // Must run before any request, since showLoading and every callback use mView directly.
        mView = view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        // Clearing first ends pending subscriptions, so their callbacks do not reach the dropped
        // view.
        mView = null;
    }

    /**
     * Unwraps the answer and delivers it on the main thread.
     */
    private <T> Observable<T> request(Observable<HttpResult<T>> call) {
        // Generic over the payload type, so each call keeps its own result type once HttpResult is
        // unwrapped; debounce lets an item through only after 500 ms with no newer one.
        return call.debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@io.reactivex.annotations.NonNull HttpResult<T> httpResult) throws Exception {
                        return CommonApi.flatResponse(httpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As request, with the loading dialog shown until the answer.
     */
    private <T> Observable<T> action(Observable<HttpResult<T>> call) {
        // Runs while the chain is built, so the dialog appears before the request is subscribed.
        mView.showLoading();
        return request(call).doFinally(new Action() {
            // doFinally fires after the success or error callback, so the dialog closes on either
            // outcome.
            @Override
            public void run() throws Exception {
                mView.hideLoading();
            }
        });
    }

    /**
     * One consumer serves every request; it reads mView when an error arrives, not when the
     * request was made.
     */
    private final Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            mView.onError(throwable);
        }
    };

    @Override
    public void mallImGet(int mallId) {
        // Uses action(), so the loading dialog covers the contact lookup.
        disposables.add(action(mCommonApi.mallImGet(mallId)).subscribe(new Consumer<MallImGetBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull MallImGetBean mallImGetBean) throws Exception {
                mView.mallImGetSuccess(mallImGetBean);
            }
        }, onError));
    }

    @Override
    public void goodsDetail(int goodsId) {
        // Page loads use request(), so they show no loading dialog.
        disposables.add(request(mCommonApi.goodsDetail(goodsId)).subscribe(new Consumer<GoodsDetailBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull GoodsDetailBean goodsDetailBean) throws Exception {
                mView.goodsDetailSuccess(goodsDetailBean);
            }
        }, onError));
    }

    @Override
    public void goodsSkuList(int goodsId) {
        disposables.add(request(mCommonApi.goodsSkuList(goodsId)).subscribe(new Consumer<GoodsSkuBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull GoodsSkuBean goodsSkuBean) throws Exception {
                mView.goodsSkuListSuccess(goodsSkuBean);
            }
        }, onError));
    }

    @Override
    public void goodsProperties(int goodsId) {
        // The properties arrive as a list, passed to the view unchanged.
        disposables.add(request(mCommonApi.goodsProperties(goodsId)).subscribe(new Consumer<List<GoodsPropertiesBean>>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull List<GoodsPropertiesBean> list) throws Exception {
                mView.goodsPropertiesSuccess(list);
            }
        }, onError));
    }

    /**
     * The activity passes the object type first (2 goods) and the goods id second.
     */
    @Override
    public void focusAdd(int focusObjType, int focusObjId) {
        // The two ints go to the server in the order received.
        disposables.add(action(mCommonApi.focusAdd(focusObjType, focusObjId)).subscribe(new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                mView.focusAddSuccess(s);
            }
        }, onError));
    }

    @Override
    public void focusCancel(int focusType, int objId) {
        // Same path as focusAdd, reporting through focusCancelSuccess.
        disposables.add(action(mCommonApi.focusCancel(focusType, objId)).subscribe(new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                mView.focusCancelSuccess(s);
            }
        }, onError));
    }

    /**
     * The activity passes the chosen goods sku id and the count.
     */
    @Override
    public void cartGoodsAdd(int goodsSkuId, int count) {
        // Covered by the loading dialog; the server's reply string goes to cartGoodsAddSuccess.
        disposables.add(action(mCommonApi.cartGoodsAdd(goodsSkuId, count)).subscribe(new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                mView.cartGoodsAddSuccess(s);
            }
        }, onError));
    }

    @Override
    public void findShoppingCartGoodsCount() {
        // A quiet load with no dialog; the count arrives boxed as an Integer.
        disposables.add(request(mCommonApi.findShoppingCartGoodsCount()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Integer count) throws Exception {
                mView.findShoppingCartGoodsCountSuccess(count);
            }
        }, onError));
    }
}
