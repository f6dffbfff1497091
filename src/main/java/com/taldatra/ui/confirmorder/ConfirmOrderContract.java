/*
 * Pairs the confirm-order screen's presenter requests with view callbacks named after them. A
 * presenter call loads or submits data, and the view gets the result through its matching success
 * method or through an error callback.
 */
package com.taldatra.ui.confirmorder;

import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.ConfirmOrderInfoBean;
import com.taldatra.bean.CouPon;
import com.taldatra.bean.MallDetail;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.ShipMethod;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface ConfirmOrderContract {
    interface View extends BaseView {
        void orderConfirmOrderInfoSuccess(ConfirmOrderInfoBean bean);
        void addressDefaultSuccess(AddressDefaultEntity entity);
        void shipMethodSuccess(List<ShipMethod> list);
        void orderSubmitSuccess(OrderSubmitBean bean);
        void mallAddress(MallDetail detail);
        void mallImGetSuccess(MallImGetBean bean);
        void verifyCouponSuccess(CouPon couPon);

        /**
         * General failure path for the presenter's requests.
         */
        void onError(Throwable e);
        /**
         * Coupon failures have their own callback, separate from onError, so the screen can handle
         * them differently.
         */
        void onCouponError(Throwable e);

        void showLoading();
        void hideLoading();
    }

    interface Presenter extends BasePresenter<ConfirmOrderContract.View> {
        void orderConfirmOrderInfo(int type, String cart_ids);
        void addressDefault();
        void shipMethod();
        /**
         * coupon_id is passed as a String, while the address, payment, shipping type and gold
         * count are ints.
         */
        void orderSubmit(int address_id, String remarks, int payment, int ships_type, String coupon_id, int use_gold_count);
        void mallAddress(int mall_id);
        void mallImGet(int mall_id);

        /**
         * Unlike mallAddress and mallImGet, which take an int mall id, this call takes the mall id
         * and the order amount as strings.
         */
        void verifyCoupon(String coupon_no, String mall_id, String orderMoney);
    }
}
