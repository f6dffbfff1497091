/*
 * Pairs the seller detail screen's view callbacks with the presenter requests that lead to them:
 * goods list refresh and paging, shop details, following and unfollowing, and mallImGet data.
 * Failures are reported through onError.
 */
package com.taldatra.ui.sellerdetailonline;

import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.bean.MallDetailOnline;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface SellerDetailOnlineContract {
    interface View extends BaseView {
        /**
         * first is true when the list is for page one and should replace what is shown rather than
         * extend it.
         */
        void onRefreshCompleted(List<GoodsListMallBean> list, boolean first);

        /**
         * hasmore is true when the page came back full; the presenter treats ten items as full.
         */
        void onLoadCompleted(boolean hasmore);

        void onError(Throwable e);

        void mallDetailOnlineSuccess(MallDetailOnline mallDetailOnline);

        void showLoading();

        void hideLoading();

        void focusAddSuccess(String s);

        void focusCancelSuccess(String s);

        void mallImGetSuccess(MallImGetBean mallImGetBean);
    }

    interface Presenter extends BasePresenter<View> {
        void loadDate(int mallId);

        void onRefresh(int mallId, String sortStr, int mallCategoryId, String goodsName);

        void onLoadMore(int mallId);

        void mallDetailOnline(int mallId);

        void focusAdd(int focusObjType, int focusObjId);

        void focusCancel(int focusId, int focusObjId);

        void mallImGet(int mallId);
    }

}
