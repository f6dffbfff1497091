/*
 * Pairs the view and presenter interfaces of the address selection screen. The presenter loads,
 * refreshes and pages the address list, fetches the default address, and deletes an address or
 * changes the default by id. It reports back through the view's loading, error, empty, list,
 * default-address and success callbacks.
 */
package com.taldatra.ui.selectaddress;

import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface SelectAddressContract {
    interface View extends BaseView{

        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);

        void onEmpty();

        void onRefreshCompleted(List<AddressListEntity> data);

        void addressDefaultSuccess(AddressDefaultEntity response);

        void onSuccess(String info,boolean isDelete,boolean isAddress);
    }

    interface Presenter extends BasePresenter<View> {

        void loadDate();

        void onRefresh();

        void onLoadMore();

        void addressDefault();

        void deleteAddress(int id);

        void modifyDefaultAddress(int id, boolean isSelectAddress);
    }
}
