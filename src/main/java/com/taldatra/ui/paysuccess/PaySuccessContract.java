/*
 * Pairs the confirm presenter with its view. The presenter takes a trade number through
 * paymentPayConfirm, and the view declares paymentPayConfirmSuccess for results and onError for
 * failures.
 */
package com.taldatra.ui.paysuccess;

import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public class PaySuccessContract {
    interface Presenter extends BasePresenter<View> {
        public void paymentPayConfirm(String outTradeNo);
    }
    interface View extends BaseView {

        void onError(Throwable throwable);

        void paymentPayConfirmSuccess(PaymentPayConfirmBean paymentPayConfirmBean);
    }
}
