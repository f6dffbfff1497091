/*
 * Defines the two-way link between the seller list screen and its presenter. The presenter pages
 * merchants, and the View receives each page, errors and end-of-list status.
 */
package com.taldatra.ui.sellerlist;

import com.taldatra.bean.AllianceMerchantMallPageBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface SellerListContract {
    interface View extends BaseView{
        /**
         * isClear is true when the list came from page 1 and should replace the rows already
         * shown.
         */
        void onRefreshCompleted(List<AllianceMerchantMallPageBean> allianceMerchantMallPageBeanList, boolean isClear);

        void onError(Throwable throwable);

        void onLoadCompleted(boolean isLoadAll);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Restarts paging at page 1 for the given label, with distances from the given location.
         */
        void loadDate(double longitude, double latitude, int labelId);

        void onLoadMore();

        void allianceMerchantMallPage();
    }
}
