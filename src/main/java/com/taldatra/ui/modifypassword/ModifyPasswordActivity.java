/*
 * Screen where the user types the current password, a new one and its repeat, then submits them to
 * ModifyPasswordPresenter. The presenter is injected in initInjector, attached in
 * initUiAndListener and detached in onDestroy. It calls back through the View methods to show a
 * progress dialog, a toast with a message, or the base activity's error handling.
 */
package com.taldatra.ui.modifypassword;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.widget.ClearEditText;

import javax.inject.Inject;

/**
 * 修改密码, opened from the personal profile.
 */
public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordContract.View {

    @Inject
    ModifyPasswordPresenter mPresenter;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_old_password)
    ImageView mIvOldPassword;
    @BindView(R.id.et_old_password)
    ClearEditText mEtOldPassword;
    @BindView(R.id.iv_new_password)
    ImageView mIvNewPassword;
    @BindView(R.id.et_new_password)
    ClearEditText mEtNewPassword;
    @BindView(R.id.btn_modify_password)
    Button mBtnModifyPassword;
    @BindView(R.id.iv_new_password_confirm)
    ImageView mIvNewPasswordConfirm;
    @BindView(R.id.et_new_password_confirm)
    ClearEditText mEtNewPasswordConfirm;

    private LoadingDialog mLoadingDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initInjector() {
        // Each call builds a fresh component. mPresenter is set only here, so this must run before
        // initUiAndListener uses it.
        DaggerModifyPasswordComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_modify_password)
    public void mBtnResetPassword() {
        // Each field is trimmed first, so input made only of spaces reaches the presenter as an
        // empty string and fails its emptiness check.
        mPresenter.accountChangePassword(mEtOldPassword.getText().toString().trim(),
                mEtNewPassword.getText().toString().trim(), mEtNewPasswordConfirm.getText().toString().trim());
    }

    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Guards against a hide with no earlier show, and against a dialog that is already
        // dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void accountChangePasswordSuccess(String response) {
        // Shows the response text from the server, then closes the screen.
        ToastUtil.showToast(response);
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching disposes the presenter's pending request and clears its view, so no result is
        // delivered to this destroyed activity.
        mPresenter.detachView();
    }
}
