/*
 * Groups the view and presenter interfaces for resetting a password: the presenter sends an SMS
 * code and submits the reset, and reports back through the view's refresh, success, error and
 * loading callbacks.
 */
package com.taldatra.ui.resetpassword;

import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public class ResetPasswordContract {

    interface View extends BaseView {

        void refreshSmsCodeUi();

        void accountPasswordResetSuccess();

        void onError(Throwable e);

        void showLoading();

        void hideLoading();

        void showError(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void smsCodeSend(String mobile, int smsCodeType);

        void accountPasswordReset(String mobile, String smsCode, String password);
    }
}
