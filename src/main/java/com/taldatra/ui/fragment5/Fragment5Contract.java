/*
 * Defines the two sides of the account page. The presenter offers userHome and photoUpload, and
 * reports their results to the view through userHomeSuccess and photoUploadSuccess, along with
 * loading and error callbacks.
 */
package com.taldatra.ui.fragment5;

import com.taldatra.bean.UserHomeBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public class Fragment5Contract {
    interface View extends BaseView {

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

        /**
         * 修改图像
         */
        void photoUploadSuccess(List<String> stringList);

        void userHomeSuccess(UserHomeBean userHomeBean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 修改图像
         */
        void photoUpload(int ispro, List<String> imgPath);

        void userHome();
    }
}
