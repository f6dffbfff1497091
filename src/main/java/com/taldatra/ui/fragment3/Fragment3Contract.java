/*
 * Defines the two sides of the merchant mall screen: the View receives mall pages, homepage data
 * and errors, and the Presenter, bound to one View, fetches them and pages through the results.
 */
package com.taldatra.ui.fragment3;

import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.bean.AllianceMerchantMallPageBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface Fragment3Contract  {
    interface View extends BaseView {

        void onRefreshCompleted(List<AllianceMerchantMallPageBean> goodsList, boolean canLoad, boolean canLoadMore);

        void onError(Throwable e);

        void onLoadCompleted(boolean isLoadMore, List<AllianceMerchantMallPageBean> goodsList, boolean canLoadMore);

        void allianceMerchantHomepageSuccess(AllianceMerchantHomepageBean allianceMerchantHomepageBean);

    }

    interface Presenter extends BasePresenter<View> {


        void allianceMerchantMallPage();

        void allianceMerchantHomepage();

        /**
         * Resets to page 1 with the given sort and coordinates; onLoadMore reuses them for later
         * pages.
         */
        void loadDate(int sortBy, double longitude, double latitude);

        void onLoadMore();
    }
}
