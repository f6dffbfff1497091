/*
 * Pairs the badge home screen's view and presenter: the view offers loading, error and
 * loadDateCompleted callbacks with a BadgeAmountBean for the results of the presenter's loadDate.
 */
package com.taldatra.ui.badge;

import com.taldatra.bean.BadgeAmountBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

/**
 * Description :奖牌首页
 */

public interface BadgeHomepageContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onError(Throwable e);

        void loadDateCompleted(BadgeAmountBean badgeAmountBean);
    }

    interface Presenter extends BasePresenter<View> {
        void loadDate();
    }
}
