/*
 * Pairs presenter and view for the account detail screen: the view asks loadDate for one mall type
 * and receives rows through loadDateCompleted or a failure through onError.
 */
package com.taldatra.ui.merchantaccountdetail;

import com.taldatra.bean.MallAccountRecordEntity;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface MerchantAccountDetailContract {
    interface Presenter extends BasePresenter<View> {

        void loadDate(int mallType);
    }

    interface View extends BaseView {
        void loadDateCompleted(List<MallAccountRecordEntity> mallAccountRecordEntities);
        void onError(Throwable e);

    }
}
