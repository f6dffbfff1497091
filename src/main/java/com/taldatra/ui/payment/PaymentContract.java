/*
 * Declares both sides of the payment screen: each Presenter request has a matching View success
 * callback, any request failure goes to onError, and showLoading and hideLoading bracket each
 * request.
 */
package com.taldatra.ui.payment;

import com.taldatra.bean.PaymentOrderPayBean;
import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.bean.PaymentTypeEntity;
import com.taldatra.bean.UserHomeBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public class PaymentContract {
  interface Presenter extends BasePresenter<View> {

    //在线支付
    void paymentOrderPay(String totalOrderNo,int payType,int isChildOrder);
    //支付结果确认
    void paymentPayConfirm(String outTradeNo);
    //支付方式列表
    void paymentType(String orderNo);

    //用户首页
    void userHome();

  }

  /**
   * PaymentPresenter calls these on the main thread.
   */
  interface View extends BaseView {
    void showLoading();

    void hideLoading();

    void paymentOrderPaySuccess(PaymentOrderPayBean paymentOrderPayBean);
    void paymentPayConfirmSuccess(PaymentPayConfirmBean paymentPayConfirmBean);
    void paymentTypeSuccess(List<PaymentTypeEntity> paymentTypeEntities);
    void userHomeSuccess(UserHomeBean userHomeBean);

    void onError(Throwable throwable);
  }

}
