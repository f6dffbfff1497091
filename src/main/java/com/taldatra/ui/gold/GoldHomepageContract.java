/*
 * Pairs the coin-balance screen's view with its presenter: the presenter's loadDate starts a load
 * whose results reach the view through loadDateCompleted, onError and the loading methods.
 */
package com.taldatra.ui.gold;

import com.taldatra.bean.CoinAmountBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface GoldHomepageContract {

    interface View extends BaseView {
        void loadDateCompleted(CoinAmountBean coinAmountBean);

        void onError(Throwable e);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BasePresenter<GoldHomepageContract.View> {

        void loadDate();

    }
}
