/*
 * Defines the two sides of the badge detail screen: the presenter loads rows for a business type,
 * account rate and account type, and reports them or an error back through the view.
 */
package com.taldatra.ui.badgedetail;

import com.taldatra.bean.BadgeAmountListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface BadgeDetailContract {
    interface View extends BaseView{
        public void loadDateCompleted(List<BadgeAmountListBean> coinAmountListBeanList);
        public void onError(Throwable throwable);
        public void showLoading();
        public void hideLoading();
    }

    interface Presenter extends BasePresenter<View>{
        public void loadDate(int businessType,int accountRate,int accountType);
    }
}
