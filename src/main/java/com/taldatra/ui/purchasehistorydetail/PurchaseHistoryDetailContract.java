package com.taldatra.ui.purchasehistorydetail;

import com.taldatra.bean.ConsumeRecordDetailBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

/**
 * 消费详情的契约接口
 */
public interface PurchaseHistoryDetailContract {

    interface View extends BaseView {
        void loadDateSuccess(ConsumeRecordDetailBean consumeRecordDetailBean);

        void onError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * online is 0 for an online record and 1 for an offline one, as the list sends it.
         */
        void loadDate(int orderId, int online);
    }
}
