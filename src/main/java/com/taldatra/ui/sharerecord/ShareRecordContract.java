/*
 * Links the share-record view and presenter: a load started by loadDate is reported back as either
 * loadDateSuccess with the invite list or onError.
 */
package com.taldatra.ui.sharerecord;

import com.taldatra.bean.InviteListBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public interface ShareRecordContract {

    interface View extends BaseView {

        void loadDateSuccess(InviteListBean inviteListBean);

        void onError(Throwable throwable);

    }

    interface Presenter extends BasePresenter<View> {

        void loadDate();

    }

}
