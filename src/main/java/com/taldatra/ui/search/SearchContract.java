/*
 * Defines both sides of the search screen. The View side holds the callbacks SearchActivity
 * implements for loading, result batches, paging, errors and empty results. The Presenter side
 * holds the operations for a refresh by search type and key and for loading the next page.
 */
package com.taldatra.ui.search;

import com.taldatra.bean.HomeSearchListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public class SearchContract {

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        /**
         * isClear true tells the view to replace its list; false tells it to append.
         */
        void onRefreshCompleted(List<HomeSearchListBean> homeSearchListBeanList, boolean isClear);

        void onLoadCompleted(boolean isEnable);

        void onError(Throwable e);

        void onFinish();

        void onEmpty();
    }

    interface Presenter extends BasePresenter<SearchContract.View> {

        void loadDate();

        void onRefresh(int searchType, String sKey);

        void onLoadMore();
    }
}
