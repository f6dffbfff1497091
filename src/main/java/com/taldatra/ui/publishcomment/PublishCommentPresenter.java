/*
 * Sends a comment as a multipart request and reports the outcome to the attached view. Each of the
 * two submit methods shows loading, builds text parts from its ids, rating and comment and file
 * parts from the image paths, then subscribes to the CommonApi call: the HttpResult passes through
 * CommonApi.flatResponse, results are delivered on the Android main thread, and loading is hidden
 * whether the call succeeds, fails or is disposed. All subscriptions live in one
 * CompositeDisposable so detachView can stop them; attachView must come before any submit, since
 * the methods call mView right away.
 */
package com.taldatra.ui.publishcomment;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends a rating, its text and its photos (local files, uploaded with the comment) for an order's
 * goods item or for a mall order.
 */
public class PublishCommentPresenter implements PublishCommentContract.Presenter {

    private PublishCommentContract.View mView;
    /**
     * Collects every running request; clear() disposes them but leaves the container usable, so
     * the presenter can be attached and used again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;

    @Inject
    public PublishCommentPresenter(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull PublishCommentContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // cleared first: a pending request's doFinally still reaches the view
        disposables.clear();
        mView = null;
    }

    @Override
    public void orderComment(int orderId, int goodsSkuId, String rating, String comment, List<String> images) {
        mView.showLoading();
        // Ids are sent as their decimal text, e.g. orderId 42 becomes the part "42".
        disposables.add(mCommonApi.orderComment(text(orderId + ""), text(goodsSkuId + ""), text(rating), text(comment), photos(images))
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull HttpResult<String> response) throws Exception {
                        // Whatever flatResponse returns replaces the HttpResult in the stream;
                        // switchMap drops an earlier inner source if a newer response arrives.
                        return CommonApi.flatResponse(response);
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
                    public void accept(@io.reactivex.annotations.NonNull String msg) throws Exception {
                        mView.orderCommentSuccess(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Failures from the request or from flatResponse reach the view unchanged.
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void mallCommentAdd(int mallShopId, int mallShopOrderId, String rating, String comment, List<String> images) {
        // Same pipeline as orderComment, differing only in the API call and the success callback.
        mView.showLoading();
        disposables.add(mCommonApi.mallCommentAdd(text(mallShopId + ""), text(mallShopOrderId + ""), text(rating), text(comment), photos(images))
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull HttpResult<String> response) throws Exception {
                        return CommonApi.flatResponse(response);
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
                    public void accept(@io.reactivex.annotations.NonNull String msg) throws Exception {
                        mView.mallCommentAddSuccess(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    /**
     * Every text field is sent as text/plain.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Each picked picture as a file part "images". */
    private static List<MultipartBody.Part> photos(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // File contents are read when OkHttp writes the body, not here, so a missing file
            // fails during the request.
            parts.add(MultipartBody.Part.createFormData("images", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        return parts;
    }
}
