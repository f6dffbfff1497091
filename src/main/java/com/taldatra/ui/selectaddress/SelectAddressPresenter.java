/*
 * Runs the address requests for a select-address view and hands their results back on the Android
 * main thread. Each request goes through the same chain: the CommonApi call, a debounce,
 * CommonApi.flatResponse to unwrap the HttpResult, a switch to the main thread, then the view's
 * success or error callback. attachView must come before any request, since the callbacks of
 * loadDate, addressDefault and deleteAddress, and deleteAddress's loading call, use mView without
 * a null check. Requests held in disposables are cancelled by detachView; modifyDefaultAddress for
 * a picked address is the one request left running.
 */
package com.taldatra.ui.selectaddress;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Loads the user's saved addresses (the whole list in one answer), deletes one, makes one the
 * default and fetches the default.
 */
public class SelectAddressPresenter implements SelectAddressContract.Presenter {
    /**
     * Holds the requests that must stop with the view; clear, not dispose, is used on it, so it
     * still accepts new requests after a later attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    /**
     * Null before attachView and after detachView.
     */
    private SelectAddressContract.View mView;

    @Inject
    public SelectAddressPresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void loadDate() {
        // debounce holds each item until 500 ms pass without a newer one; an item still pending
        // when the source completes is emitted at once, so a source that emits once and completes
        // is not held for the full 500 ms.
        disposables.add(mCommonApi.addressList()
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<AddressListEntity>>, ObservableSource<List<AddressListEntity>>>() {
                    @Override
                    public ObservableSource<List<AddressListEntity>> apply(@NonNull HttpResult<List<AddressListEntity>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AddressListEntity>>() {
                    @Override
                    public void accept(@NonNull List<AddressListEntity> addressListEntities) throws Exception {
                        // An empty list is passed on too, so the rows of a deleted last address go.
                        mView.onRefreshCompleted(addressListEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors from the request and from flatResponse both end here; the stream
                        // then stops, so a later refresh needs a new loadDate call.
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // A refresh is a full reload through loadDate.
        loadDate();
    }

    @Override
    public void onLoadMore() {
        // The list comes whole, so there is no further page to load.
    }

    @Override
    public void addressDefault() {
        // Same chain as loadDate, but the answer is the single default address.
        disposables.add(mCommonApi.addressDefault()
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<AddressDefaultEntity>, ObservableSource<AddressDefaultEntity>>() {
                    @Override
                    public ObservableSource<AddressDefaultEntity> apply(@NonNull HttpResult<AddressDefaultEntity> entityHttpResult) throws Exception {
                        return CommonApi.flatResponse(entityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressDefaultEntity>() {
                    @Override
                    public void accept(@NonNull AddressDefaultEntity addressDefaultEntity) throws Exception {
                        mView.addressDefaultSuccess(addressDefaultEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void deleteAddress(int id) {
        // The loading dialog is shown before subscribing, so it is up even if the request fails at
        // once.
        mView.showLoading();
        // An 800 ms debounce, longer than the reads use; as with loadDate, completion releases the
        // pending item early.
        disposables.add(mCommonApi.addressDelete(id)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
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
                        // true: the view shows the message and reloads the list.
                        mView.onSuccess(s, true, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    /**
     * isSelectAddress true: the list's check box, with the loading dialog, a message and a reload.
     * false: a picked address, whose screen closes at once; its request is kept out of
     * disposables so that detachView does not cancel it, and its answer finds no view.
     */
    @Override
    public void modifyDefaultAddress(int id, final boolean isSelectAddress) {
        if (isSelectAddress) {
            mView.showLoading();
        }
        // Kept in a local so that whether to track it can be decided after the chain is built.
        Disposable disposable = mCommonApi.addressSetDefault(id)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Checked because an untracked request can finish after detachView has set
                        // mView to null.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        if (mView != null) {
                            // The second flag repeats the caller's choice; the third is always
                            // true here, where deleteAddress passes false.
                            mView.onSuccess(s, isSelectAddress, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.onError(throwable);
                        }
                    }
                });
        if (isSelectAddress) {
            disposables.add(disposable);
        }
    }

    @Override
    public void attachView(@android.support.annotation.NonNull SelectAddressContract.View view) {
        // Replaces any earlier view; requests still held in disposables will report to the new
        // one.
        mView = view;
    }

    @Override
    public void detachView() {
        // Order matters: clear runs first, so the doFinally handlers of cancelled requests still
        // find mView set when they run.
        disposables.clear();
        mView = null;
    }
}
