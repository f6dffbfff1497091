/*
 * Defines the two sides of registration. The presenter takes user actions (register, send an SMS
 * code, look up an inviter from a scan), and the view receives loading, error, success, countdown
 * and inviter results in return.
 */
package com.taldatra.ui.register;

import com.taldatra.bean.ScanInviterInfoBean;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

public class RegisterContract {

  interface View extends BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void registerSuccess();

    void onError(Throwable e);

    //发送验证码
    void refreshSmsCodeUi();
    //扫描用户二维码返回邀请人信息
    void scanInviterInfoSuccess(ScanInviterInfoBean scanInviterInfoBean);
  }

  interface Presenter extends BasePresenter<RegisterContract.View> {


    /**
     * inviteId and thirdUid may be null, and loginType is whatever the caller was given, which is
     * -1 when unset.
     */
    void register(String username, String passwd, String passwordConfirm, String phone, String smsCode,
                  String inviteId, String thirdUid, int loginType);

    //发送验证码
    void smsCodeSend(String phone, int flag);
    //扫描二维码返回用户id
    void scanInviterInfo(String scanUser);
  }

}
