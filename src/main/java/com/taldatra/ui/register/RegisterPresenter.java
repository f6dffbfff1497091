/*
 * Validates registration and SMS-request input on the device and, only when every check passes,
 * calls CommonApi. Each response is turned into data or an error by CommonApi.flatResponse and
 * delivered on the main thread to the attached view. All requests share one CompositeDisposable,
 * and detachView clears it, so a view must be attached before any call and receives nothing
 * afterward. register and scanInviterInfo show loading first and hide it in doFinally, while
 * smsCodeSend starts the view's countdown before its request goes out. The checks run in a fixed
 * order, and the first failure shows its message and returns.
 */
package com.taldatra.ui.register;

import android.text.TextUtils;

import com.android.frameproj.library.util.PhoneUtil;
import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.api.CommonApi;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.bean.ScanInviterInfoBean;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class RegisterPresenter implements RegisterContract.Presenter {

    /**
     * Holds every in-flight request so detachView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by attachView and reset to null by detachView, so callbacks assume the view is still
     * attached.
     */
    private RegisterContract.View mRegisterView;
    private CommonApi mCommonApi;
    private Bus mBus;
    private UserStorage mUserStorage;

    @Inject
    public RegisterPresenter(CommonApi commonApi, Bus bus, UserStorage userStorage) {
        this.mCommonApi = commonApi;
        mBus = bus;
        this.mUserStorage = userStorage;
    }

    @Override
    public void register(String username, String passwd, String passwordConfirm, String phone,
                         String smsCode, String inviteId, String thirdUid, int loginType) {
        // Example: "ab" fails the regex as too short, "abc" fails as letters only, and "ab1"
        // passes on to the password checks.
        if (TextUtils.isEmpty(username)) {
            mRegisterView.showError("请输入用户名");
            return;
        }
        if (!isUsername(username)) {
            mRegisterView.showError("登录名必须是3-16位数字和字母的组合");
            return;
        }
        if (TextUtils.isEmpty(passwd)) {
            mRegisterView.showError("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(passwordConfirm)) {
            mRegisterView.showError("请确认密码");
            return;
        }
        // Equality is checked before format, so a mismatched pair is reported as a mismatch even
        // when both entries are malformed.
        if (!passwd.equals(passwordConfirm)) {
            mRegisterView.showError("两次密码输入不一致");
            return;
        }
        if (!isPassword(passwd)) {
            mRegisterView.showError("密码必须是6-16位数字和字母的组合");
            return;
        }

        if (!PhoneUtil.isMobile(phone)) {
            mRegisterView.showError("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            mRegisterView.showError("请输入验证码");
            return;
        }
        // Shown only after every check passes, and the doFinally below hides it on success, error
        // or cancellation.
        mRegisterView.showLoading();
        disposables.add(
                mCommonApi
                        .register(username, passwd, phone, smsCode, inviteId, thirdUid, loginType)
                        .debounce(800, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<HttpResult<LoginEntity>, ObservableSource<LoginEntity>>() {
                            @Override
                            public ObservableSource<LoginEntity> apply(@NonNull HttpResult<LoginEntity> loginEntityHttpResult) throws Exception {
                                // The HttpResult wrapper is exchanged for the observable that
                                // CommonApi.flatResponse returns, and any error from it goes to
                                // the error consumer.
                                return CommonApi.flatResponse(loginEntityHttpResult);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                mRegisterView.hideLoading();
                            }
                        })
                        .subscribe(new Consumer<LoginEntity>() {
                                       @Override
                                       public void accept(@NonNull LoginEntity loginEntity) throws Exception {
                                           // The returned token is saved through UserStorage
                                           // before the view is told that registration succeeded.
                                           mUserStorage.setToken(loginEntity.getToken());
                                           if (loginEntity != null) {
                                               mRegisterView.registerSuccess();
                                           } else {
                                               ToastUtil.showToast("注册失败，请检查您的网络");
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        // Network and server errors go to the view's onError,
                                        // which hands them to its loadError.
                                        mRegisterView.onError(throwable);
                                    }
                                }));

    }

    @Override
    public void smsCodeSend(String phone, int flag) {
        if (TextUtils.isEmpty(phone)) {
            mRegisterView.showError("请输入手机号");
            return;
        }
        if (!PhoneUtil.isMobile(phone)) {
            mRegisterView.showError("手机号码格式不正确");
            return;
        }
        // The countdown starts once the phone number is valid, before the server responds, and it
        // keeps running even if the request then fails.
        mRegisterView.refreshSmsCodeUi();
        disposables.add(mCommonApi
                .smsCodeSend(phone, flag)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull HttpResult<String> loginEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(loginEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(@NonNull String s) throws Exception {
                                   // On success the server's returned string is shown directly as
                                   // a toast.
                                   ToastUtil.showToast(s);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mRegisterView.onError(throwable);
                            }
                        }));
    }

    @Override
    public void scanInviterInfo(String scanUser) {
        // Unlike smsCodeSend, this lookup runs no checks on its input and sends the scanned text
        // exactly as received.
        mRegisterView.showLoading();
        disposables.add(mCommonApi
                .scanInviterInfo(scanUser)
                .debounce(800, TimeUnit.MILLISECONDS)
                .flatMap(new Function<HttpResult<ScanInviterInfoBean>, ObservableSource<ScanInviterInfoBean>>() {
                    @Override
                    public ObservableSource<ScanInviterInfoBean> apply(@NonNull HttpResult<ScanInviterInfoBean> loginEntityHttpResult) throws Exception {
                        return CommonApi.flatResponse(loginEntityHttpResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRegisterView.hideLoading();
                    }
                })
                .subscribe(new Consumer<ScanInviterInfoBean>() {
                               @Override
                               public void accept(@NonNull ScanInviterInfoBean scanInviterInfoBean) throws Exception {
                                   // The view keeps the inviter's user id until the next
                                   // registration.
                                   mRegisterView.scanInviterInfoSuccess(scanInviterInfoBean);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                mRegisterView.onError(throwable);
                            }
                        }));
    }

    @Override
    public void attachView(@android.support.annotation.NonNull RegisterContract.View view) {
        mRegisterView = view;
    }

    @Override
    public void detachView() {
        // clear disposes the current requests but leaves the container usable if a view is
        // attached again.
        disposables.clear();
        mRegisterView = null;
    }

    /**
     * 用户名正则: 3-16位数字和字母组合
     */

    public static boolean isUsername(String str) {
        // Two negative lookaheads reject all-digit and all-letter strings, so "abc123" matches
        // while "123456", "abcdef" and "a1" do not.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{3,16}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 密码正则: 6-16位数字和字母组合
     */

    public static boolean isPassword(String str) {
        // Same rule with a length of 6 to 16, so "abc12" fails as too short and "abc123" passes.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
