/*
 * Contract between the theme screen and its presenter: the presenter loads by theme type and id,
 * and the view receives a ThemeHomeBean or an error.
 */
package com.taldatra.ui.themepavilion;

import com.taldatra.bean.ThemeHomeBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface ThemePavilionContract {
    interface View extends BaseView {
        void themeHomeSuccess(ThemeHomeBean themeHomeBean);

        void onError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void themeHome(int themeType, int themeId);
    }
}
