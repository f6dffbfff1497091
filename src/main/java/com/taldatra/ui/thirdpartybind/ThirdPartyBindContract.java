/*
 * Defines the contract between the account-link screen and its presenter. The presenter issues
 * bind and unbind requests, and the view reports loading, errors and the success message of each
 * request.
 */
package com.taldatra.ui.thirdpartybind;

import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface ThirdPartyBindContract {
    interface View extends BaseView {
        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

        void accountThirdBindSuccess(String message);

        void accountThirdCancelSuccess(String message);
    }

    interface Presenter extends BasePresenter<ThirdPartyBindContract.View> {

        /**
         * The bindType values used by the activity are 1 for WeChat, 2 for QQ and 3 for Sina, and
         * the same codes go to accountThirdCancel.
         */
        void accountThirdBind(String openId, int bindType, String mAvatar, String nickName);

        void accountThirdCancel(int bundleType);
    }
}
