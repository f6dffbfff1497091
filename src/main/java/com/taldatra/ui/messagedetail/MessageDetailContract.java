/*
 * Pairs the message detail view with its presenter. messageDetail(msgId) requests one message, and
 * the view receives either messageDetailSuccess or onError, framed by showLoading and hideLoading.
 */
package com.taldatra.ui.messagedetail;

import com.taldatra.bean.MessageListMyBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface MessageDetailContract {

    interface View extends BaseView {
        /**
         * 显示加载进度
         */
        void showLoading();

        /**
         * 隐藏加载进度
         */
        void hideLoading();

        /**
         * 查看消息成功
         *
         * @param messageListMyBean
         */
        void messageDetailSuccess(MessageListMyBean messageListMyBean);

        /**
         * 错误
         *
         * @param throwable
         */
        void onError(Throwable throwable);

    }

    /**
     * MessageDetailPresenter implements this. Its attachView must come before messageDetail, which
     * calls the view at once.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 查看消息
         *
         * @param msgId
         */
        void messageDetail(int msgId);


    }

}
