package com.taldatra.ui.messagedetaillist;

import com.taldatra.bean.MessageListMyBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

/**
 * Contract for the paged message list. onRefreshCompleted with isClear true replaces the shown
 * items, and with false appends to them. onLoadCompleted(true) says the page was full, so more
 * may follow; false marks the list as fully loaded.
 */
public interface MessageDetailListContract {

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
         * 刷新完成
         *
         * @param data
         * @param isClear
         */
        void onRefreshCompleted(List<MessageListMyBean> data, boolean isClear);

        /**
         * 加载更多完成
         *
         * @param isLoadAll
         */
        void onLoadCompleted(boolean isLoadAll);

        /**
         * 查看消息是否已阅读
         *
         * @param s
         */
        void messageReadSuccess(String s);

        /**
         * 错误
         *
         * @param throwable
         */
        void onError(Throwable throwable);

    }

    /**
     * onRefresh takes the message type on each call. onLoadMore takes no arguments. messageRead is
     * sent only for messages with status 0.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 刷新消息列表
         *
         * @param msgType
         */
        void onRefresh(int msgType);

        /**
         * 加载更多
         */
        void onLoadMore();

        /**
         * 查看消息是否已阅读
         *
         * @param msgId
         */
        void messageRead(int msgId);

        /**
         * 加载数据
         */
        void loadDate();
    }

}
