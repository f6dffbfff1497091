/*
 * Pairs the product detail screen's view and presenter. Each Presenter request has a View callback
 * with the same name plus Success, and the View also has shared loading and error callbacks. Every
 * request except findShoppingCartGoodsCount takes an int id.
 */
package com.taldatra.ui.productdetail;

import com.taldatra.bean.GoodsDetailBean;
import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface ProductDetailContract {
    /**
     * Result types differ per request: beans for the detail and SKU data, a list for properties, a
     * String for the follow and cart actions, and an Integer for the cart count.
     */
    interface View extends BaseView {
        void mallImGetSuccess(MallImGetBean mallImGetBean);
        void goodsDetailSuccess(GoodsDetailBean bean);
        void goodsSkuListSuccess(GoodsSkuBean bean);
        void goodsPropertiesSuccess(List<GoodsPropertiesBean> list);
        void focusAddSuccess(String result);
        void focusCancelSuccess(String result);
        void cartGoodsAddSuccess(String result);
        void findShoppingCartGoodsCountSuccess(Integer integer);
        void showLoading();
        void hideLoading();
        void onError(Throwable e);
    }

    /**
     * Receives its View through BasePresenter; focusAdd and focusCancel take the same id and type
     * pair, and cartGoodsAdd also takes the quantity to add.
     */
    interface Presenter extends BasePresenter<View> {
        void mallImGet(int id);
        void goodsDetail(int id);
        void goodsSkuList(int id);
        void goodsProperties(int id);
        void focusAdd(int id, int type);
        void focusCancel(int id, int type);
        void cartGoodsAdd(int id, int qty);
        void findShoppingCartGoodsCount();
    }
}
