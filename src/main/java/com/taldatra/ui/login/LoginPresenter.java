/*
 * Validates login input, sends the request through CommonApi and passes the result to the attached
 * view, storing the returned token in UserStorage on success. Both login paths follow the same
 * chain: show the loading dialog, call the API, unwrap the HttpResult with CommonApi.flatResponse,
 * move to the main thread, hide the dialog in doFinally, then deliver success or error. The view
 * must be attached with attachView before login or accountLoginThirdPart is called. detachView
 * disposes whatever is still in flight.
 */
package com.taldatra.ui.login;

import android.text.TextUtils;

import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.components.storage.UserStorage;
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
 * Checks the login input, signs in through CommonApi and keeps the token in UserStorage.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Collects one disposable per request, so detachView can cancel all of them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null before attachView and after detachView.
     */
    private LoginContract.View mLoginView;
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;

    @Inject
    public LoginPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        this.mCommonApi = commonApi;
        mBus = bus;
        this.mUserStorage = userStorage;
    }

    @Override
    public void login(String username, String password) {
        // Checks run in order and stop at the first failure: login("", "") reports only the
        // username error, and login("a", "") only the password error.
        if (TextUtils.isEmpty(username)) {
            mLoginView.showUserNameError("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mLoginView.showPassWordError("请输入密码");
            return;
        }
        // The loading dialog opens before the request; the doFinally step below closes it however
        // the request ends.
        mLoginView.showLoading();
        // debounce holds each response until 800 ms pass with no newer one or the source
        // completes. observeOn then moves everything downstream, including the view calls, to the
        // main thread.
        disposables.add(mCommonApi.login(username, password)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<LoginEntity>, ObservableSource<LoginEntity>>() {
                    @Override
                    public ObservableSource<LoginEntity> apply(@NonNull HttpResult<LoginEntity> loginEntityHttpResult) throws Exception {
                        // Turns the wrapped HttpResult into the LoginEntity stream; whatever it
                        // signals as an error reaches the error consumer below.
                        return CommonApi.flatResponse(loginEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, after error and on disposal, so the dialog
                        // is closed in each of these cases.
                        mLoginView.hideLoading();
                    }
                })
                .subscribe(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(@NonNull LoginEntity loginEntity) throws Exception {
                        // The token is stored before loginSuccess, because the view finishes right
                        // away and later screens read the token from UserStorage.
                        mUserStorage.setToken(loginEntity.getToken());
                        mLoginView.loginSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network failures and anything flatResponse signals as an error end up
                        // here.
                        mLoginView.onError(throwable);
                    }
                }));
    }

    /**
     * loginType: 1 微信, 2 QQ, 3 微博. The server answers an account it does not know yet without a
     * token; the view then registers it.
     */
    @Override
    public void accountLoginThirdPart(final String openId, final int loginType) {
        // loginType is whatever number the view chose for the platform; it goes to the server
        // unchanged and, if needed, on to registerThird.
        mLoginView.showLoading();
        disposables.add(mCommonApi.accountLoginThirdPart(openId, loginType)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<LoginEntity>, ObservableSource<LoginEntity>>() {
                    @Override
                    public ObservableSource<LoginEntity> apply(@NonNull HttpResult<LoginEntity> loginEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(loginEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mLoginView.hideLoading();
                    }
                })
                .subscribe(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(@NonNull LoginEntity loginEntity) throws Exception {
                        // An empty or null token means the account still has to be registered, so
                        // no token is stored and the view is given the original openId and
                        // loginType to carry into registration.
                        if (TextUtils.isEmpty(loginEntity.getToken())) {
                            mLoginView.registerThird(openId, loginType);
                        } else {
                            mUserStorage.setToken(loginEntity.getToken());
                            mLoginView.loginSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mLoginView.onError(throwable);
                    }
                }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull LoginContract.View view) {
        mLoginView = view;
    }

    @Override
    public void detachView() {
        // Clearing comes before nulling the view: disposal fires doFinally, which calls
        // hideLoading on mLoginView, and that still needs the view to be set.
        disposables.clear();
        mLoginView = null;
    }
}
