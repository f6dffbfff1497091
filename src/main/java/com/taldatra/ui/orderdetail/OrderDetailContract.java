/*
 * Pairs the order-detail requests with the callbacks that report them. Each Presenter call has a
 * matching success method on View, failures go to onError, and loading shows either as a page
 * state or as a popup dialog.
 */
package com.taldatra.ui.orderdetail;

import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.OrderDetailBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface OrderDetailContract {

	interface Presenter extends BasePresenter<View> {
		void orderDetail(int orderId);
		void orderCancel(String totalOrderNo);
		void orderRemindSend(int orderId);
        void orderFinish(int orderId);
        void mallImGet(int mallId);
	}

	interface View extends BaseView {
		void showLoading();
		/**
		 * The activity reads -1 as failure and 0 as success, and ignores other values.
		 */
		void hideLoading(int type);
		void orderDetailSuccess(OrderDetailBean orderDetailBean);
        void onError(Throwable e);
        void mallImGetSuccess(MallImGetBean mallImGetBean);
		void orderCancelSuccess(String message);
        void orderRemindSendSuccess(String message);
        void orderFinishSuccess(String message);

        void showLoadingPop();

        void hideLoadingPop();

    }
}
