/*
 * Pairs the product-properties view's callbacks with its presenter, which fetches one product's
 * parameters by goods id and reports loading, success or error to the view.
 */
package com.taldatra.ui.productproperties;

import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface ProductPropertiesContract {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void goodsPropertiesSuccess(List<GoodsPropertiesBean> goodsPropertiesBeanList);

        void onError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {

        void goodsProperties(int goodsId);

    }

}
