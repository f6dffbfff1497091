/*
 * Pairs the test view's callbacks with its presenter: loadDate asks for data, and the view gets
 * the raw body, an error, or empty.
 */
package com.taldatra.ui.test;

import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import okhttp3.ResponseBody;

/**
 * 约定View与Presenter的交互
 */

public interface TestContract {

    interface View extends BaseView {
        void loadDateSuccess(ResponseBody responseBody);

        void onError(Throwable e);

        void onEmpty();
    }

    interface Presenter extends BasePresenter<View> {
        void loadDate(String mallId,String optType);
    }
}
