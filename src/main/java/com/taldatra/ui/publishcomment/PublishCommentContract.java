/*
 * Pairs the publish-comment presenter and view: the view triggers one of two submit calls, each
 * with a rating string, comment text and image path list, and receives loading toggles, the
 * matching success message or an error.
 */
package com.taldatra.ui.publishcomment;

import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface PublishCommentContract {

    interface Presenter extends BasePresenter<View> {

        void orderComment(int orderId, int goodsSkuId, String rating, String comment, List<String> images);

        /**
         * The activity passes mMallId as mallShopId and mOrderId as mallShopOrderId.
         */
        void mallCommentAdd(int mallShopId, int mallShopOrderId, String rating, String comment, List<String> images);
    }

    interface View extends BaseView {

        void showLoading();

        void hideLoading();

        void orderCommentSuccess(String msg);

        void mallCommentAddSuccess(String msg);

        void onError(Throwable e);
    }
}
