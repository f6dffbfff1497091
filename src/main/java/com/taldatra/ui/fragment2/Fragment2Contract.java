package com.taldatra.ui.fragment2;

import com.taldatra.bean.GoodsCategoryBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

/**
 * Contract between the category tab and its presenter, which loads the category tree.
 */
public interface Fragment2Contract {
    interface View extends BaseView {
        void goodsCategoryListSuccess(List<GoodsCategoryBean> categories);

        void onError(Throwable throwable);
    }

    interface Presenter extends BasePresenter<View> {
        void goodsCategoryList();
    }
}
