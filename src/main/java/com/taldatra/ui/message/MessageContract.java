/*
 * Pairs presenter and view for the message centre: the presenter loads the category list and marks
 * all messages read, and the view receives rows, errors, loading-dialog toggles and the mark-read
 * result.
 */
package com.taldatra.ui.message;

import com.taldatra.bean.MessageCategoryListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface MessageContract {
    interface Presenter extends BasePresenter<View> {

        void loadDate();
        void messageUpdate();
    }

    interface View extends BaseView {
        void loadDateCompleted(List<MessageCategoryListBean> messageCategoryListBeen);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();

        void messageUpdateSuccess(String str);
    }
}
