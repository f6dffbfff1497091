/*
 * Defines the two sides of the shipping-address screen. The activity calls the presenter's
 * operations, and the presenter reports back through the view callbacks: list results through
 * onRefreshCompleted, onEmpty or onError, messages through onSuccess, and the default address
 * through addressDefaultSuccess.
 */
package com.taldatra.ui.shippingaddress;

import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface ShippingAddressContract {
    interface View extends BaseView {
        //页面加载成功数据展示
        void onRefreshCompleted(List<AddressListEntity> addressListEntities);

        void onError(Throwable throwable);
        void onEmpty();
        void onSuccess(String message);
        void showLoading();
        void hideLoading();

        /**
         * The activity returns this address as result 111 and closes.
         */
        void addressDefaultSuccess(AddressDefaultEntity addressDefaultEntity);
    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh();
        void onLoadMore();
        void loadDate();
        void deleteAddress(int addressId);
        void modifyDefaultAddress(int addressId);
        void addressDefault();
    }
}
