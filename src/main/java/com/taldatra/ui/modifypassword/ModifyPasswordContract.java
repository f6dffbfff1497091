/*
 * Defines the two sides of the password-change screen: View callbacks for loading, errors and the
 * server's success response, and a Presenter call that takes the old, new and confirmation
 * passwords.
 */
package com.taldatra.ui.modifypassword;

import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public class ModifyPasswordContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);

        void accountChangePasswordSuccess(String response);

        void showError(String errorMessage);

    }

    interface Presenter extends BasePresenter<View> {
        void accountChangePassword(String oldPassword, String newPassword, String confirmPassword);
    }
}
