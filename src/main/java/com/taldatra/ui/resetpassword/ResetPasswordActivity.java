/*
 * Screen for resetting a password: it injects its presenter, attaches itself as the view, and
 * turns button clicks into presenter calls with the trimmed field texts. The presenter answers
 * through the view methods. refreshSmsCodeUi starts a send-again countdown, showLoading and
 * hideLoading bracket the reset request, showError shows a toast, and success closes the screen.
 * onDestroy stops the countdown and detaches, so later presenter results no longer reach this
 * activity.
 */
package com.taldatra.ui.resetpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 忘记密码: a new password for the account of a phone number, proved by an SMS code.
 */
public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View {

    @Inject
    ResetPasswordPresenter mPresenter;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.iv_phone_delete)
    ImageView mIvPhoneDelete;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_validate)
    ImageView mIvValidate;
    @BindView(R.id.iv_validate_delete)
    ImageView mIvValidateDelete;
    @BindView(R.id.et_validate)
    EditText mEtValidate;
    @BindView(R.id.btn_validate)
    Button mBtnValidate;
    @BindView(R.id.iv_password)
    ImageView mIvPassword;
    @BindView(R.id.iv_password_delete)
    ImageView mIvPasswordDelete;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_reset_password)
    Button mBtnResetPassword;

    /**
     * Holds only the most recent dialog, because each showLoading call creates a new one.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Set when the countdown subscribes, so that onDestroy can stop the timer before the views go
     * away.
     */
    private Disposable mCountdownDisposable;

    @Override
    public int initContentView() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initInjector() {
        DaggerResetPasswordComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Must happen before any click, because the presenter calls its view without a null check.
        mPresenter.attachView(this);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvPhoneDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPhone.setText("");
            }
        });
        mIvValidateDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtValidate.setText("");
            }
        });
        mIvPasswordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPassword.setText("");
            }
        });
    }

    /**
     * The phone number is trimmed before the presenter checks it for emptiness and format, so
     * input that is only whitespace counts as empty.
     */
    @OnClick(R.id.btn_validate)
    public void mBtnValidate() {
        // 2: the code is for a password reset
        mPresenter.smsCodeSend(mEtPhone.getText().toString().trim(), 2);
    }

    @OnClick(R.id.btn_reset_password)
    public void mBtnResetPassword() {
        // All three fields are trimmed, so surrounding spaces never reach the password rule or the
        // request.
        mPresenter.accountPasswordReset(mEtPhone.getText().toString().trim(),
                mEtValidate.getText().toString().trim(), mEtPassword.getText().toString().trim());
    }

    /**
     * 刷新验证码倒计时: the button reads 60 down to 0 seconds, then can send again.
     */
    @Override
    public void refreshSmsCodeUi() {
        // interval emits 0, 1, 2… one second apart, starting at once. take(61) keeps 0 to 60, and
        // 60 - aLong turns them into 60, 59, … 0. The last tick therefore lands after 60 seconds,
        // and onComplete then re-enables the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs when subscribe is called, on the caller's thread rather than on the
                        // io scheduler. The button is therefore disabled before the first tick,
                        // and a second tap cannot start a parallel countdown.
                        mBtnValidate.setEnabled(false);
                        mBtnValidate.setClickable(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces any earlier handle, so only the latest countdown is disposed in
                        // onDestroy.
                        mCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // observeOn(mainThread) above keeps this text update on the main thread.
                        mBtnValidate.setText("剩余" + aLong + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Restores the button after the 0 tick, so a new code can be requested.
                        mBtnValidate.setEnabled(true);
                        mBtnValidate.setClickable(true);
                        mBtnValidate.setText("获取验证码");
                    }
                });
    }

    @Override
    public void accountPasswordResetSuccess() {
        finish();
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
    }

    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Null until a request has shown a dialog, and a dialog that is no longer showing is left
        // alone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // The timer is disposed first so that no tick touches the button after destruction.
        // detachView then clears the presenter's requests and drops its view reference.
        if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
            mCountdownDisposable.dispose();
        }
        super.onDestroy();
        mPresenter.detachView();
    }
}
