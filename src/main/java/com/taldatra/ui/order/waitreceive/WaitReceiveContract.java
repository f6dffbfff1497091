/*
 * Pairs the view callbacks and presenter actions for a paged order list that can mark an order
 * finished or look up a shop by id; the View type is bound through BasePresenter<View>.
 */
package com.taldatra.ui.order.waitreceive;

import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface WaitReceiveContract {
    interface View extends BaseView {
        void onRefreshCompleted(List<TotalOrderListBean> totalOrderListBeanList, boolean isRefresh);

        void onLoadCompleted(boolean hasMore);

        void onError(Throwable throwable);

        void orderFinishSuccess(String result);

        void onEmpty();

        void showLoading();

        void hideLoading();

        void mallImGetSuccess(MallImGetBean result);
    }

    interface Presenter extends BasePresenter<View> {
        void loadDate(int status);

        void onRefresh(int status);

        void onLoadMore(int status);

        /**
         * Takes an int order id, unlike the String ids the wait-pay presenter passes to cancel and
         * delete.
         */
        void orderFinish(int orderId);

        void mallImGet(int mallId);
    }
}
