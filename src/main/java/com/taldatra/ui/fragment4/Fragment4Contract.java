/*
 * Pairs the cart screen with its presenter. The presenter loads the cart, deletes goods, fetches
 * mall contact details and the default address, and pushes quantities. The view receives each
 * outcome through a matching callback, with separate error callbacks for the cart and the address.
 */
package com.taldatra.ui.fragment4;

import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface Fragment4Contract {

    interface Presenter extends BasePresenter<Fragment4Contract.View> {
        /**
         * Coordinates are passed as strings built from doubles.
         */
        void cartGoodsList(int addressId, String longitude, String latitude);
        void cartGoodsDelete(int skuId);
        void mallImGet(int mallId);
        void addressDefault();
        /**
         * Takes the cart as a JSON string.
         */
        void updateGoodsCount(String params);
    }

    interface View extends BaseView {
        void onError(Throwable throwable);
        void onEmpty();
        void cartGoodsListSuccrss(List<CartGoodsListBean> list);
        void cartGoodsDeleteSuccess(String s);
        void mallImGetSuccess(MallImGetBean mallImGetBean);
        void addressDefaultSuccess(AddressDefaultEntity addressDefaultEntity);
        void onAddressDefaultError(Throwable throwable);

        void updateGoodsCountSuccess();
        void showLoading();
        void hideLoading();
    }
}
