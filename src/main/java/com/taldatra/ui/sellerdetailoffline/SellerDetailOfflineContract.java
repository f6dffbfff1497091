/*
 * Pairs the offline mall page with its presenter: one request for a mall's detail, answered
 * through a loading dialog, then either mallDetailOffLineSuccess or onError.
 */
package com.taldatra.ui.sellerdetailoffline;

import com.taldatra.bean.MallDetailOffline;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface SellerDetailOfflineContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);

        /**
         * Receives the loaded mall on the main thread, after which the activity keeps it for the
         * map link.
         */
        void mallDetailOffLineSuccess(MallDetailOffline mallDetailOffline);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * latitude and longitude are the user's, for the distance.
         */
        void mallDetailOffLine(int mallId, double latitude, double longitude);
    }
}
