package com.taldatra.ui.personalprofile;

import com.taldatra.bean.AccountInfoBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

/**
 * Personal profile Contract declare.
 */

public interface PersonalProfileContract {
    /**
     * Presenter side; it is attached to the View through BasePresenter.
     */
    interface Presenter extends BasePresenter<PersonalProfileContract.View> {
        void photoUpload(int type, List<String> imgUrls);

        void accountInfo();

        /**
         * @param name    昵称
         * @param headPic 头像
         * @param sex     性别
         * @param birday  生日
         * @param type    修改类型
         */
        void accountInfoCompleted(String name, String headPic, int sex, String birday, int type);

    }

    /**
     * Screen side; results and failures of the presenter's requests arrive through these
     * callbacks.
     */
    interface View extends BaseView {
        void accountInfoSuccess(AccountInfoBean mAccountInfoBean);

        void photoUploadSuccess(List<String> urls);

        void accountInfoCompletedSuccess(String file);

        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);
    }
}
