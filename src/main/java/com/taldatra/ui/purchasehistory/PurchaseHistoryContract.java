/*
 * Pairs the callbacks the activity implements with the presenter calls it makes: refresh by award
 * type and online flag, load more, and voucher upload for a business id. Results return through
 * onRefreshCompleted, onLoadCompleted, commonPhotoUploadSuccess or onError.
 */
package com.taldatra.ui.purchasehistory;

import com.taldatra.bean.ConsumeRecordBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

/**
 * 消费的契约接口
 */
public interface PurchaseHistoryContract {

    interface View extends BaseView {
        // 下拉刷新成功
        void onRefreshCompleted(List<ConsumeRecordBean> consumeRecordBeanList,boolean isClear);


        // 加载更多成功 是否加载完成
        void onLoadCompleted(boolean isLoadAll);

        // 出错
        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
        // 上传凭证成功
        void commonPhotoUploadSuccess(List<String> stringList);

    }

    interface Presenter extends BasePresenter<View> {
        void loadDate();

        void onLoadMore();

        void onRefresh(int awardType,int online);
        // 上传凭证
        void commonPhotoUpload(int businessId,List<String> photoPaths);

    }

}
