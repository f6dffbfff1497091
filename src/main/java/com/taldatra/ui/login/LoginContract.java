/*
 * Pairs the login screen's view callbacks with the two presenter operations: login with a username
 * and password, and a third-party account login by open id. The view side covers loading, success,
 * per-field errors and third-party registration.
 */
package com.taldatra.ui.login;

import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface LoginContract {
    interface View extends BaseView {
        void showLoading();

        void loginSuccess();

        void hideLoading();

        void onError(Throwable e);

        void showUserNameError(String error);

        void showPassWordError(String error);

        void registerThird(String tel,int resId);
    }

    interface Presenter extends BasePresenter<View> {
        void login(String username, String password);
        void accountLoginThirdPart(String openId, int login_failed_exception);
    }
}
