/*
 * Drives the profile screen's three server calls: loading the account, saving edited details and
 * uploading pictures. Each call shows the view's loading state, debounces the response by 800 ms,
 * unwraps it with CommonApi.flatResponse, switches to the main thread, then hides loading and
 * hands the data or the error to the view. Every subscription is kept in one CompositeDisposable
 * that detachView clears. None of the callbacks checks for a view, so attachView must precede any
 * request.
 */
package com.taldatra.ui.personalprofile;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.AccountInfoBean;
import com.taldatra.bean.HttpResult;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
 * Loads the account's profile, saves its edits and uploads a new avatar.
 */
public class PersonalProfilePresenter implements PersonalProfileContract.Presenter {

    /**
     * Owned by this presenter; cleared, not disposed, on detach, so it keeps accepting requests
     * after a new attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private PersonalProfileContract.View mView;

    @Inject
    public PersonalProfilePresenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    /**
     * type 4: the files are the user's avatar.
     */
    @Override
    public void photoUpload(int type, List<String> imgUrls) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : imgUrls) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // Shown while the chain is being built, so loading appears as soon as the method runs.
        mView.showLoading();
        // The type travels as a plain-text body, so type 4 becomes the string "4". debounce passes
        // an item only once 800 ms pass without a newer one, and flatMap swaps the wrapped result
        // for what flatResponse returns.
        disposables.add(mCommonApi.photoUpload(RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type)), parts)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<List<String>>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(@NonNull HttpResult<List<String>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs after the success or error callback, so loading hides on both outcomes.
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(@NonNull List<String> urls) throws Exception {
                        mView.photoUploadSuccess(urls);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Failures anywhere in the chain, including the server call itself, reach
                        // this consumer.
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void accountInfo() {
        // Same pipeline as the upload, with no request body; the account data reaches
        // accountInfoSuccess.
        mView.showLoading();
        disposables.add(mCommonApi.accountInfo()
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<AccountInfoBean>, ObservableSource<AccountInfoBean>>() {
                    @Override
                    public ObservableSource<AccountInfoBean> apply(@NonNull HttpResult<AccountInfoBean> accountInfoBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(accountInfoBeanHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<AccountInfoBean>() {
                    @Override
                    public void accept(@NonNull AccountInfoBean accountInfoBean) throws Exception {
                        mView.accountInfoSuccess(accountInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    /**
     * As the profile screen calls it: nickname, email, gender (1 男, 2 女, 3 保密, -1 unknown),
     * birthday ("yyyy-MM-dd") and province id (-1 when not picked).
     */
    @Override
    public void accountInfoCompleted(String nickName, String email, int gender, String birthDay, int provinceId) {
        // The five arguments go to the server unchanged; this method checks neither the email nor
        // the birthday format.
        mView.showLoading();
        disposables.add(mCommonApi.accountInfoCompleted(nickName, email, gender, birthDay, provinceId)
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
                        // The server's reply string is passed on as is.
                        mView.accountInfoCompletedSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull PersonalProfileContract.View view) {
        // Replaces any earlier view; requests already running will report to the new one, since
        // callbacks read mView when they fire.
        mView = view;
    }

    @Override
    public void detachView() {
        // Disposing first stops pending callbacks before the view reference is dropped.
        disposables.clear();
        mView = null;
    }
}
