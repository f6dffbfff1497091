/*
 * Pairs the merchant-list screen with its presenter. The presenter loads pages through loadDate,
 * onLoadMore and mallList, and it reports rows, banners, end-of-list state and errors back through
 * the View callbacks.
 */
package com.taldatra.ui.malllist;

import com.taldatra.bean.AllianceMerchantMallPageBean;
import com.taldatra.bean.MallListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface MallListContract {

    interface View extends BaseView {


        void onError(Throwable throwable);

        void onRefreshCompleted(List<AllianceMerchantMallPageBean> allianceMerchantMallPageBeen, boolean isClear, List<MallListBean.BnnerListBean> bnnerList);

        void onLoadCompleted(boolean isLoadAll);

    }

    interface Presenter extends BasePresenter<View> {

        void mallList();

        void loadDate(double longitude, double latitude, int mLabelType);

        void onLoadMore();

    }

}
