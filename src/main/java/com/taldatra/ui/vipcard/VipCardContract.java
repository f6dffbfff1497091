/*
 * Pairs a presenter that loads membership card info with a view that shows the result or the error
 * and is told when to show and hide a loading indicator.
 */
package com.taldatra.ui.vipcard;

import com.taldatra.bean.VipCardInfo;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface VipCardContract {
    interface Presenter extends BasePresenter<View> {
        void loadData();
    }

    interface View extends BaseView {
        void loadDataSuccess(VipCardInfo vipCardInfo);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }
}
