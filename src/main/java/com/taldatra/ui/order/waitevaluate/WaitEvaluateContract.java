/*
 * Declares the view and presenter pair for a paged order list. The presenter loads, refreshes and
 * pages by a status code, and also handles per-order reminders, merchant-chat lookups and deletes.
 * Results come back through the view's callbacks, where isClear tells the view to drop its current
 * rows before appending the new ones.
 */
package com.taldatra.ui.order.waitevaluate;

import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface WaitEvaluateContract {

    interface View extends BaseView {
        //        刷新数据
        void onRefreshCompleted(List<TotalOrderListBean> data, boolean isClear);

        //        加载完成
        void onLoadCompleted(boolean isLoadAll);

        void onError(Throwable throwable);

        void onEmpty();

        //        催单
        void orderRemindSendSuccess(String res);

        //        商家聊天
        void mallImGetSuccess(MallImGetBean mallImGetBean);

        void showLoading();

        void hideLoading();

        //        删除订单
        void orderDeleteSuccess(String res);

    }

    interface Presenter extends BasePresenter<WaitEvaluateContract.View> {
        /**
         * The status passed here is passed again unchanged to onRefresh and onLoadMore by the
         * fragment.
         */
        void loadDate(int status);

        void onRefresh(int status);

        void onLoadMore(int status);

        //                催单
        void orderRemindSend(int id);

        //                商家聊天
        void mallImGet(int merchantId);

        //                删除订单
        void orderDelete(String orderId);
    }
}
