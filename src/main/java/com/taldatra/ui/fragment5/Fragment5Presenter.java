/*
 * Runs two network calls for a view behind Fragment5Contract: posting image files as a multipart
 * upload, and fetching a UserHomeBean from userHome. Each call shows the view's loading state and
 * unwraps the HttpResult through CommonApi.flatResponse. It then switches to the Android main
 * thread, hides loading in doFinally, and reports the payload or the error to the view. Every
 * subscription goes into one CompositeDisposable, so attachView must come before either call, and
 * detachView cancels whatever is still running.
 */
package com.taldatra.ui.fragment5;

import android.support.annotation.NonNull;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.UserHomeBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The mine tab's requests: the user's home figures and the avatar upload.
 */
public class Fragment5Presenter implements Fragment5Contract.Presenter {
    /**
     * Holds every in-flight request; clear() in detachView disposes them while leaving the
     * container usable for a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CommonApi mCommonApi;
    private Fragment5Contract.View mView;

    @Inject
    public Fragment5Presenter(CommonApi commonApi) {
        mCommonApi = commonApi;
    }

    @Override
    public void attachView(@NonNull Fragment5Contract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Disposing before nulling mView means a request that is still running has its doFinally
        // fire while the view is still set, so the loading state is hidden rather than left
        // showing.
        disposables.clear();
        mView = null;
    }

    /**
     * The files at the given paths as the parts of one upload.
     */
    static List<MultipartBody.Part> fileParts(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Every path becomes its own part under the same form field "files", named by the file's
        // last path segment. For example, ["/sdcard/a.jpg", "/sdcard/b.png"] gives two "files"
        // parts named a.jpg and b.png, and an empty list gives no parts.
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        return parts;
    }

    @Override
    public void photoUpload(int ispro, List<String> imgPath) {
        // Called synchronously, so mView must already be attached; a null view throws here before
        // any request is built.
        mView.showLoading();
        // ispro travels as a text/plain part holding its decimal text, so 1 becomes "1", next to
        // the image parts built by fileParts.
        disposables.add(mCommonApi.photoUpload(RequestBody.create(MediaType.parse("text/plain"), String.valueOf(ispro)), fileParts(imgPath))
                .flatMap(new Function<HttpResult<List<String>>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(@NonNull HttpResult<List<String>> listHttpResult) throws Exception {
                        return CommonApi.flatResponse(listHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs when the subscription is disposed, which is why the
                        // view may be gone here and is checked first.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(@NonNull List<String> strings) throws Exception {
                        mView.photoUploadSuccess(strings);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }

    @Override
    public void userHome() {
        mView.showLoading();
        disposables.add(mCommonApi.userHome()
                .flatMap(new Function<HttpResult<UserHomeBean>, ObservableSource<UserHomeBean>>() {
                    @Override
                    public ObservableSource<UserHomeBean> apply(@NonNull HttpResult<UserHomeBean> userHomeBeanHttpResult) throws Exception {
                        return CommonApi.flatResponse(userHomeBeanHttpResult);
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
                .subscribe(new Consumer<UserHomeBean>() {
                    @Override
                    public void accept(@NonNull UserHomeBean userHomeBean) throws Exception {
                        mView.userHomeSuccess(userHomeBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                }));
    }
}
