/*
 * Pairs the cost record screen with its presenter: the presenter loads pages, and the view
 * receives appended or replacing rows, an end-of-data flag, an empty state or an error.
 */
package com.taldatra.ui.costrecord;

import com.taldatra.bean.CostRecord;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface CostRecordContract {
    interface View extends BaseView {
        /**
         * isClear set to true means the rows replace the current list instead of being appended to
         * it.
         */
        void onRefreshCompleted(List<CostRecord> data, boolean isClear);

        void onLoadCompleted(boolean isLoadAll);

        void onEmpty();

        void onError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void loadDate();

        void onLoadMore();

        void getRecord();
    }
}
