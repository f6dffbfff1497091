/*
 * Defines the top-up screen's two sides. The presenter takes an amount and payment type, or a pay
 * number to confirm, and answers through the view's result, error and loading callbacks.
 */
package com.taldatra.ui.topup;

import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.bean.TopUpBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface TopUpContract {
    interface View extends BaseView {
        void topUpSuccess(TopUpBean topUpBean);

        void paymentPayConfirmSuccess(PaymentPayConfirmBean paymentPayConfirmBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BasePresenter<TopUpContract.View> {
        /**
         * The amount is passed as raw text; a payType of -1 means no method is selected.
         */
        void topUp(String money, int payType);

        void paymentPayConfirm(String tradeNo);
    }
}
