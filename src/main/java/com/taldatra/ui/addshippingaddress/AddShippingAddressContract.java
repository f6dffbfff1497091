/*
 * Pairs the screen's view and presenter interfaces. The presenter takes either the fields of a new
 * address, or an address id plus the same fields for an update, and answers through the view's
 * loading, success and error callbacks. The activity sends flgDefaultAddress as 1 for the default
 * address and 0 otherwise.
 */
package com.taldatra.ui.addshippingaddress;

import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface AddShippingAddressContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();
        /**
         * 添加地址成功
         * @param msg
         */
        void addShippingAddressSuccess(String msg);

        void onError(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void addShippingAddress(String receiverName, String receiverPhone,
                                int provinceId, int cityId, int areaId, int streetId,
                                String detailAddress, int flgDefaultAddress);

        /**
         * addressId names the stored address to change; the other arguments mean the same as in
         * addShippingAddress.
         */
        void updateShippingAddress(int addressId, String receiverName, String receiverPhone,
                                   int provinceId, int cityId, int areaId, int streetId,
                                   String detailAddress, int flgDefaultAddress);

    }
}
