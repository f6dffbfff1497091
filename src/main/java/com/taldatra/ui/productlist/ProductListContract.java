/*
 * Pairs the list screen and its presenter: the presenter takes load requests with sort, ratio and
 * category values and answers through the view's four callbacks.
 */
package com.taldatra.ui.productlist;

import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface ProductListContract {
    interface View extends BaseView {
        // 完成刷新列表
        void onRefreshCompleted(List<GoodsListMallBean> goodsListMallBeanList,boolean isClear);
        // 完成加载
        void onLoadCompleted(boolean isLoadAll);
        void onError(Throwable throwable);
        void onEmpty();
    }

    interface Presenter extends BasePresenter<ProductListContract.View> {
        void onLoadMore();
        /**
         * Arguments come in the order the activity passes them: ratio, sort field, direction,
         * category id.
         */
        void loadDate( int profitRatio, int orderBy,int orderDirect,int categoryid);
        void goodsList();
    }
}
