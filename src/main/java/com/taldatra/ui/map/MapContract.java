/*
 * Pairs the map screen's view and presenter: the presenter takes a mall id plus the user's
 * coordinates, and the view receives loading toggles, errors or the MallDetailOffline result.
 */
package com.taldatra.ui.map;

import com.taldatra.bean.MallDetailOffline;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface MapContract  {
    interface View extends BaseView{
        void showLoading();

        void hideLoading();

        void onError(Throwable throwable);

        void mallDetailOffLineSuccess(MallDetailOffline mallDetailOffline);
    }

    interface Presenter extends BasePresenter<View> {

        void mallDetailOffLine(int mallId, double latitude, double longitude);

    }

}
