/*
 * Pairs the requests the evaluation screen makes of its presenter (refresh with a filter key, mall
 * and goods ids; load the next page) with the callbacks the presenter makes on the view.
 */
package com.taldatra.ui.userevaluate;

import com.taldatra.bean.GoodEvaluteEntity;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface UserEvaluateContract {
    interface Presenter extends BasePresenter<View> {
        void loadDate();

        /**
         *
         * @param searchKey 好评 1   中评 2  差评 3
         */
        void onRefresh(int searchKey ,int mallId, int goodsId);

        void onLoadMore();
    }

    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void onRefreshCompleted(GoodEvaluteEntity goodEvaluteEntity, boolean isClear);
        void onLoadCompleted(boolean isLoadAll);
        void onError(Throwable throwable);
    }
}
