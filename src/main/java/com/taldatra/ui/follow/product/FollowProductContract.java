/*
 * Links the view and presenter for the followed-products list. The presenter loads pages and
 * cancels follows. The view receives each loaded page, whether more pages remain, the cancel
 * message, errors, and calls to show or hide loading.
 */
package com.taldatra.ui.follow.product;

import com.taldatra.bean.FocusListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface FollowProductContract {

    interface View extends BaseView {

        void onEmpty();

        void onError(Throwable e);

        void onRefreshCompleted(List<FocusListBean> list, boolean mIsRefreshed);

        void onLoadCompleted(boolean hasMore);

        void focusCancelSuccess(String msg);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BasePresenter<View> {

        void loadDate();

        void onRefresh();

        void onLoadMore();

        void focusCancel(int objAttr, int objId);
    }
}
