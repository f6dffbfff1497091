/*
 * Lets a user sign in with a typed username and password, or with a WeChat, QQ or Weibo
 * authorization, and hands both paths to LoginPresenter, which answers through the
 * LoginContract.View methods below. A successful login finishes the screen. A platform account the
 * server does not know yet goes to RegisterActivity with request code 108, and a result code of
 * 109 from there finishes this screen too. Platform authorization results come back as activity
 * results, so onActivityResult has to keep forwarding them to UMShareAPI for the listener in
 * thirdPartyLogin to fire.
 */
package com.taldatra.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.log.Logger;
import com.taldatra.R;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.register.RegisterActivity;
import com.taldatra.ui.resetpassword.ResetPasswordActivity;
import com.taldatra.ui.widget.ClearEditText;
import com.taldatra.util.SPUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import javax.inject.Inject;

/**
 * 登录: username and password, or a WeChat, QQ or Weibo account. Closes back to its caller once
 * signed in.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Attached in initUiAndListener and detached in onDestroy; it calls back into this activity
     * only while attached.
     */
    @Inject
    LoginPresenter mPresenter;
    @Inject
    SPUtil mSPUtil;
    @Inject
    UserStorage mUserStorage;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_username)
    ImageView mIvUsername;
    @BindView(R.id.iv_password)
    ImageView mIvPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.et_username)
    ClearEditText mEtUsername;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;

    /**
     * Holds the last dialog that showLoading opened; hideLoading dismisses it only if it exists
     * and is still showing.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initInjector() {
        // Fills the @Inject fields from the application and activity graphs; initUiAndListener
        // dereferences mPresenter, so injection has to happen before it.
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attaching comes before any listener is set, because every presenter call made from a
        // click reports back through this view.
        mPresenter.attachView(this);
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 108 is the request code that onActivityResult matches; registerThird uses the
                // same code so both registration paths end the same way.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 108);
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void mBtnLogin() {
        // Both values are trimmed, so a username of only spaces arrives as "" and the presenter
        // answers with the username error instead of sending a request.
        mPresenter.login(mEtUsername.getText().toString().trim(), mEtPassword.getText().toString().trim());
    }

    @OnClick(R.id.iv_wechat)
    public void mIvWechat() {
        thirdPartyLogin(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.iv_qq)
    public void mIvQq() {
        thirdPartyLogin(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.iv_sina)
    public void mIvSina() {
        thirdPartyLogin(SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_forget_password)
    public void mTvForgetPassword() {
        openActivity(ResetPasswordActivity.class);
    }

    /**
     * Signs in with the platform, then logs in with its id: 1 微信, 2 QQ, 3 微博 (Weibo names it
     * "uid", the others "openid").
     */
    private void thirdPartyLogin(final SHARE_MEDIA share_media) {
        // Authorization runs asynchronously: exactly one of the callbacks below reports the
        // outcome later, and only after onActivityResult hands the result to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Logger.i("授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Branches on the captured share_media rather than the callback's platform
                // argument. The id key and type number change per platform: WEIXIN sends openid
                // with 1 and SINA sends uid with 3.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    mPresenter.accountLoginThirdPart(data.get("openid"), 1);
                } else if (share_media == SHARE_MEDIA.QQ) {
                    mPresenter.accountLoginThirdPart(data.get("openid"), 2);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    mPresenter.accountLoginThirdPart(data.get("uid"), 3);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A failed or cancelled authorization only shows a toast; the presenter is never
                // called.
                ToastUtil.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showToast("授权取消");
            }
        });
    }

    @Override
    public void showLoading() {
        // Shows a dialog with an empty message and replaces the reference to any earlier one.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void loginSuccess() {
        finish();
    }

    @Override
    public void onError(Throwable e) {
        // Error display is left to BaseActivity.loadError.
        loadError(e);
    }

    @Override
    public void showUserNameError(String error) {
        // setError puts the message on the field itself, and requestFocus moves the cursor there
        // so the user can correct it.
        mEtUsername.setError(error);
        mEtUsername.requestFocus();
    }

    @Override
    public void showPassWordError(String error) {
        mEtPassword.setError(error);
        mEtPassword.requestFocus();
    }

    /**
     * The platform account is not registered yet: register it, carrying its id and type.
     */
    @Override
    public void registerThird(String tel, int resId) {
        Intent intent = new Intent(this, RegisterActivity.class);
        // The platform id and its type number travel under the keys "thirdUid" and "loginType".
        intent.putExtra("thirdUid", tel);
        intent.putExtra("loginType", resId);
        startActivityForResult(intent, 108);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to UMShareAPI first, whatever its request code, because that
        // is how platform authorizations finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Registered (and signed in): this screen is done too.
        if (requestCode == 108 && resultCode == 109) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detachView also clears the presenter's pending requests, so no callback reaches this
        // destroyed activity.
        mPresenter.detachView();
    }
}
