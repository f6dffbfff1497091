/*
 * Defines the contract for the coin amount detail list. The presenter's loadDate(amountType)
 * fetches the rows. It reports back through the view's loadDateCompleted or onError, and calls
 * showLoading before the request and hideLoading after it.
 */
package com.taldatra.ui.golddetail;

import com.taldatra.bean.CoinAmountListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface GoldDetailContract {

    interface View extends BaseView {

        /**
         * 加载完毕
         * @param coinAmountListBeanList
         */
        void loadDateCompleted(List<CoinAmountListBean> coinAmountListBeanList);

        void onError(Throwable e);

        /**
         * 显示加载
         */
        void showLoading();

        /**
         * 隐藏加载
         */
        void hideLoading();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取列表
         * @param amountType
         */
        void loadDate(int amountType);

    }
}
