/*
 * Declares the logistics screen's view callbacks and its single presenter request, which loads the
 * logistics record of one order by id.
 */
package com.taldatra.ui.logistics;

import com.taldatra.bean.OrderLogisticsBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface LogisticsContract {
    interface View extends BaseView{

        void showLoading();

        /**
         * type is -1 for the error state and 0 for content, as the presenter sends it.
         */
        void hideLoading( int type);

        void onError(Throwable throwable);

        void orderLogisticsSuccess(OrderLogisticsBean orderLogisticsBean);

    }
    interface Presenter extends BasePresenter<View>{

        void orderLogistics(int orderNo);
    }
}
