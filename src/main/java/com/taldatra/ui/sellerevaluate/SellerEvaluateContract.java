/*
 * Pairs the rating-filtered comment presenter with its view: the view requests refresh or
 * load-more, and the presenter answers through showLoading, hideLoading, onRefreshCompleted,
 * onLoadCompleted and onError.
 */
package com.taldatra.ui.sellerevaluate;

import com.taldatra.bean.MallCommentListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface SellerEvaluateContract {

    interface Presenter extends BasePresenter<View> {

        void  loadDate();

        void onLoadMore();

        /**
         * The activity passes malId as -1 when it was opened without a mall id.
         */
        void onRefresh(int searchKey, int malId);

    }

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        //刷新
        void onRefreshCompleted(MallCommentListBean mallCommentListBean, boolean isClear);

        void onLoadCompleted(boolean isLoadAll);

        void onError(Throwable e);

    }
}
