/*
 * Declares the contract between a paged order-list screen and its presenter. The presenter takes
 * an order status for list loads, refreshes and load-more, an order id for cancel and delete, and
 * an int for mallImGet. It answers through View callbacks for loading state, page results, whether
 * more data exists, the empty case, errors and each action's result string.
 */
package com.taldatra.ui.order.waitpay;

import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface WaitPayContract {
    /**
     * View
     */
    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void orderCancelSuccess(String result);

        void mallImGetSuccess(MallImGetBean mallImGetBean);

        void orderDeleteSuccess(String result);

        void onRefreshCompleted(List<TotalOrderListBean> totalOrderListBeans, boolean isRefresh);

        void onLoadCompleted(boolean isHasMore);

        void onEmpty();

        void onError(Throwable t);


    }

    /**
     * Presenter
     */
    interface Presenter extends BasePresenter<View> {
        void loadDate(int order_status);

        void onRefresh(int order_status);

        void onLoadMore(int order_status);

        void orderCancel(String order_id);

        void orderDelete(String order_id);

        void mallImGet(int useId);


    }
}
