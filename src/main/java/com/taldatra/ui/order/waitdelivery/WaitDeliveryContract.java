/*
 * Pairs an order-list presenter with its view. The presenter takes an order type for loading,
 * refreshing and paging, plus order-reminder and merchant-contact requests. The view receives
 * order groups, paging state, errors, empty results and loading-dialog toggles.
 */
package com.taldatra.ui.order.waitdelivery;

import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface WaitDeliveryContract {

    interface Presenter extends BasePresenter<View> {
        void loadDate(int orderType);
        void onRefresh(int orderType);
        void onLoadMore(int orderType);
        void orderRemindSend(int orderId);
        void mallImGet(int mallId);
    }

    interface View extends BaseView {

        void onRefreshCompleted(List<TotalOrderListBean> totalOrderListBeanList, boolean isClear);
        void onLoadCompleted(boolean isLoadAll);
        void onError(Throwable e);
        void onEmpty();

        void orderRemindSendSuccess(String s);

        void mallImGetSuccess(MallImGetBean mallImGetBean);
        void showLoading();
        void hideLoading();
    }
}
