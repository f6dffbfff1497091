/*
 * Pairs the scan-payment screen with its presenter: the presenter loads payment info and confirms
 * orders, then reports back through the view's loading, success, error and finish callbacks.
 */
package com.taldatra.ui.scanpayment;

import com.taldatra.bean.ScanConfrimScanOrderBean;
import com.taldatra.bean.ScanPayInfoBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface ScanPaymentContract {

    interface Presenter extends BasePresenter<View>{
        /**
         * 扫一扫支付信息
         */
        void scanPayInfo(String scanUser);
        /**
         * 确认扫一扫订单
         */
        void scanConfrimScanOrder(String scanUser, int storeId, double totalAmount, int flg, int coinCount);
    }

    interface View extends BaseView{

        void showLoading();

        void hideLoading();

        void scanPayInfoSuccess(ScanPayInfoBean scanPayInfoBean);

        void scanConfrimScanOrderSuccess(ScanConfrimScanOrderBean bean);

        /**
         * Receives the failure from either request; hideLoading may still arrive more than once
         * afterward.
         */
        void onError(Throwable throwable);

        void onFinish();
    }
}
