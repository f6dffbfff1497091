/*
 * Defines the news screen's contract: the presenter's single news() request, and View callbacks
 * for loading state, failures and the fetched NewBean list.
 */
package com.taldatra.ui.news;

import com.taldatra.bean.NewBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public class NewsContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);

        void newsResult(List<NewBean> newsList);

    }

    interface Presenter extends BasePresenter<View> {
        void news();
    }
}
