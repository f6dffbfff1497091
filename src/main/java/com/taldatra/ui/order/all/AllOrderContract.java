/*
 * Contract for the order list screen. The Presenter loads orders page by page for a status code
 * and runs the actions orderCancel, orderRemindSend, orderFinish, orderDelete and mallImGet. Each
 * action reports back through the View callback of the same name with a Success suffix. List loads
 * end in onRefreshCompleted plus onLoadCompleted, or in onEmpty.
 */
package com.taldatra.ui.order.all;

import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public class AllOrderContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);

        /**
         * isFirstPage is true only when the result came from a request for page 1.
         */
        void onRefreshCompleted(List<TotalOrderListBean> alterDynamicList, boolean isFirstPage);

        void onEmpty();

        void onLoadCompleted(boolean canLoadMore);

        void orderCancelSuccess(String response);

        void orderRemindSendSuccess(String response);

        void orderFinishSuccess(String response);

        void mallImGetSuccess(MallImGetBean response);

        void orderDeleteSuccess(String response);
    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh(int status);

        void onLoadMore(int status);

        void loadDate(int status);

        void orderCancel(String orderSn);

        /**
         * The order number is an int here and in orderFinish, but a String in orderCancel and
         * orderDelete.
         */
        void orderRemindSend(int orderSn);

        void orderFinish(int orderSn);

        void mallImGet(int mallId);

        void orderDelete(String orderSn);
    }
}
