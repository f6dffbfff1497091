/*
 * Checks the three password fields in order and, once all pass, sends the old and new password to
 * CommonApi, then reports the result to the attached view. The first failing check shows its
 * message and returns, so each attempt shows at most one validation message. The request is held
 * in a CompositeDisposable so detachView can cancel it. attachView must run before
 * accountChangePassword, since every path dereferences mView.
 */
package com.taldatra.ui.modifypassword;

import android.text.TextUtils;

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
 * Changes the signed-in user's password: the old one, the new one and its repeat.
 */
public class ModifyPasswordPresenter implements ModifyPasswordContract.Presenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private ModifyPasswordContract.View mView;
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;

    @Inject
    public ModifyPasswordPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        this.mCommonApi = commonApi;
        mBus = bus;
        this.mUserStorage = userStorage;
    }

    @Override
    public void accountChangePassword(String oldPassword, String newPassword, String confirmPassword) {
        // Example: old "abc", new "a1b2c3" and confirm "a1b2c4" pass the three emptiness checks.
        // The attempt stops at the equality check with the mismatch message, and no request is
        // sent.
        if (TextUtils.isEmpty(oldPassword)) {
            mView.showError("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            mView.showError("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            mView.showError("请确认新密码");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            mView.showError("两次密码输入不一致");
            return;
        }
        // The format rule lives in RegisterPresenter.isPassword. It runs only after the two new
        // entries match, so it checks the single agreed value.
        if (!RegisterPresenter.isPassword(newPassword)) {
            mView.showError("密码必须是6-16位数字和字母的组合");
            return;
        }
        mView.showLoading();
        // The request is added to disposables so that detachView can cancel it mid-flight.
        disposables.add(mCommonApi
                .accountChangePassword(oldPassword, newPassword)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> stringHttpResult) throws Exception {
                        // flatResponse turns the HttpResult wrapper into a stream of its String
                        // payload. What happens on a failed result is decided inside CommonApi.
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
                                   mView.accountChangePasswordSuccess(s);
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
    public void attachView(@android.support.annotation.NonNull ModifyPasswordContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing must come before nulling the view. Disposing triggers doFinally, which calls
        // mView.hideLoading(), so the view must still be set at that point.
        disposables.clear();
        mView = null;
    }
}
