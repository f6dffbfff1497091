/*
 * Validates the reset form and drives the two server calls: smsCodeSend asks for an SMS code, and
 * accountPasswordReset sends the phone, code and new password. Each failed check ends in
 * view.showError and returns before any request. Each request's subscription goes into one
 * CompositeDisposable. attachView must come before either call, and detachView cancels whatever is
 * still pending, so results never reach a detached view.
 */
package com.taldatra.ui.resetpassword;

import android.text.TextUtils;

import com.android.frameproj.library.util.PhoneUtil;
import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.register.RegisterPresenter;
import com.squareup.otto.Bus;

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
 * Resets a forgotten password with the phone number and the SMS code sent to it.
 */
public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {

    /**
     * Shared by both requests. clear() in detachView cancels them but leaves the container usable
     * for a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ResetPasswordContract.View mView;
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;

    @Inject
    public ResetPasswordPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        this.mCommonApi = commonApi;
        mBus = bus;
        this.mUserStorage = userStorage;
    }

    @Override
    public void smsCodeSend(String mobile, int smsCodeType) {
        if (TextUtils.isEmpty(mobile)) {
            mView.showError("请输入手机号");
            return;
        }
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showError("手机号码格式不正确");
            return;
        }
        // Called before the request, so the countdown starts even if the send later fails.
        mView.refreshSmsCodeUi();
        // debounce passes on only a response that is not followed by another within 800 ms.
        // flatResponse unwraps the HttpResult into a String stream. Anything that fails in the
        // call or the unwrap goes to view.onError on the main thread.
        disposables.add(mCommonApi
                .smsCodeSend(mobile, smsCodeType)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        return CommonApi.flatResponse(stringHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(@NonNull String s) throws Exception {
                                   // On success the returned text is shown as a toast, and the
                                   // view is left as it is.
                                   ToastUtil.showToast(s);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.onError(throwable);
                            }
                        }));
    }

    @Override
    public void accountPasswordReset(String mobile, String smsCode, String password) {
        // Checks run in this order: phone format, empty code, empty password, password rule. Only
        // the first failure's message is shown.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showError("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            mView.showError("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showError("请输入新密码");
            return;
        }
        // The password rule is shared with registration through RegisterPresenter.isPassword.
        if (!RegisterPresenter.isPassword(password)) {
            mView.showError("密码必须是6-16位数字和字母的组合");
            return;
        }
        // Loading shows only once every check has passed, and doFinally below pairs it with
        // hideLoading.
        mView.showLoading();
        disposables.add(mCommonApi
                .accountPasswordReset(mobile, smsCode, password)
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
                        // Runs after success or error, and also when detachView disposes the
                        // request. detachView clears before nulling mView, so the view is still
                        // set here.
                        mView.hideLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(@NonNull String s) throws Exception {
                                   ToastUtil.showToast(s);
                                   // The toast comes first, then the view closes itself.
                                   mView.accountPasswordResetSuccess();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mView.onError(throwable);
                            }
                        }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull ResetPasswordContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Order matters: clearing first lets the doFinally step still reach the view, and no
        // callback can fire afterwards against a null mView.
        disposables.clear();
        mView = null;
    }
}
