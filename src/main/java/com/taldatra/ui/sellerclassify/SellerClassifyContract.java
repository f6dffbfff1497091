/*
 * Pairs the category view with its presenter: mallLabelList answers either through
 * mallLabelListSuccess with the label list or through onError with the failure.
 */
package com.taldatra.ui.sellerclassify;

import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface SellerClassifyContract {
    interface View extends BaseView {
        void mallLabelListSuccess(List<AllianceMerchantHomepageBean.UnderLineBean> labels);

        void onError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void mallLabelList();
    }
}
