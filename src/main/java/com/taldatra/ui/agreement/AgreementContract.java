/*
 * Pairs the agreement screen's view and presenter: the view offers loading, error and
 * loadDataSucccess callbacks with an AggreementInfo for the results of the presenter's loadData.
 */
package com.taldatra.ui.agreement;

import com.taldatra.bean.AggreementInfo;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

/**
 * Description : 支持协议
 */

public interface AgreementContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onError(Throwable e);

        void loadDataSucccess(AggreementInfo aggreementInfo);
    }

    interface Presenter extends BasePresenter<View> {
        void loadData();
    }
}
