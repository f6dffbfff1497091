/*
 * Pairs a main-screen view, which shows, hides and adds fragments and receives dictionary lists, a
 * raw ResponseBody and errors, with a presenter that handles tab clicks, fragment setup and two
 * query methods.
 */
package com.taldatra.ui.main;

import android.support.v4.app.Fragment;

import com.taldatra.bean.CommonDictionaryQueryBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

import okhttp3.ResponseBody;

public interface MainContract {
    interface View extends BaseView {
        void showFragment(Fragment fragment);

        void hideFragment(Fragment fragment);

        void addFragment(Fragment fragment);

        void commonDictionaryQuerySuccess(List<CommonDictionaryQueryBean> dictionaries);

        void maiyiAppVerSuccess(ResponseBody responseBody);

        void onError(Throwable t);
    }

    interface Presenter extends BasePresenter<View> {
        void onTabClick(int position);

        void initFragment();

        void commonDictionaryQuery();

        void maiyiAppVer();
    }
}
