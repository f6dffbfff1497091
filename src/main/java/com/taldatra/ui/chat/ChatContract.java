/*
 * The chat screen contract: the presenter fetches mall IM data for a mall id, and the view gets
 * the result, any error, and a status code through hideLoading.
 */
package com.taldatra.ui.chat;

import com.taldatra.bean.MallImGetBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface ChatContract {
    interface View extends BaseView{
        public void mallImGetSuccess(MallImGetBean mallImGetBean);
        public void onError(Throwable throwable);
        public void showLoading();
        public void hideLoading(int code);
    }

    interface Presenter extends BasePresenter<View>{
        public void mallImGet(int mallId);
    }
}
