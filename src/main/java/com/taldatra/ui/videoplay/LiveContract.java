/*
 * Pairs a presenter that only fetches the live status with a view that receives either the fetched
 * LiveInfo or the failure.
 */
package com.taldatra.ui.videoplay;

import com.taldatra.bean.LiveInfo;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface LiveContract {
    interface Presenter extends BasePresenter<View> {
        void getLiveStatus();
    }

    interface View extends BaseView {
        void getLiveStatusSuccess(LiveInfo liveInfo);

        void onError(Throwable throwable);
    }
}
