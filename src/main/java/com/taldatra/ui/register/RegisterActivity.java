/*
 * Registration screen that collects username, password, confirmation, phone and SMS code and
 * passes them to the injected presenter, which validates them, calls the server and answers
 * through the View callbacks below. Optional intent extras shape the request: a scan result starts
 * an inviter lookup whose user id later becomes the inviteId, and a third-party uid and login type
 * are forwarded unchanged. The presenter is attached in initUiAndListener and detached in
 * onDestroy, where any running SMS countdown is also disposed. A progress dialog covers network
 * calls, and success opens the main screen, sets result 109 and finishes.
 */
package com.taldatra.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.util.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.taldatra.R;
import com.taldatra.bean.ScanInviterInfoBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.agreement.AgreementActivity;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.widget.ClearEditText;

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

public class RegisterActivity extends BaseActivity implements RegisterContract.View {


    /**
     * Filled by Dagger when initInjector runs inject(this), so it stays null until then.
     */
    @Inject
    RegisterPresenter mPresenter;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_username)
    ImageView ivUsername;
    @BindView(R.id.et_username)
    ClearEditText mEtUsername;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;
    @BindView(R.id.iv_confirm_password)
    ImageView ivConfirmPassword;
    @BindView(R.id.et_confirm_password)
    ClearEditText mEtConfirmPassword;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.iv_validate)
    ImageView ivValidate;
    @BindView(R.id.et_validate)
    ClearEditText mEtValidate;
    @BindView(R.id.btn_validate)
    Button mBtnValidate;
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * Despite its name this is the agreement CheckBox, and its checked state alone decides whether
     * a register tap reaches the presenter.
     */
    @BindView(R.id.imageView)
    CheckBox mImageView;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;


    @Override
    public int initContentView() {
        return R.layout.activity_register;

    }

    @Override
    public void initInjector() {
        // Builds a per-activity component from the application component and activity module, and
        // inject(this) then assigns mPresenter.
        DaggerRegisterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().init();
    }


    @Override
    public void initUiAndListener() {
        // Attaching first lets presenter callbacks reach this screen, including the
        // scanInviterInfo call made further down in this method.
        mPresenter.attachView(this);
        // The close icon and the login link both just finish this screen, which returns to
        // whatever started it.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // One indeterminate progress dialog is built here and reused by showLoading and
        // hideLoading for every request.
        mRegisterDialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("注册中")
                .progress(true, 0)
                .build();
        // A non-null scan result starts an inviter lookup, and its user id arrives later in
        // scanInviterInfoSuccess.
        mScanResult = getIntent().getStringExtra("scanResult");
        if (mScanResult != null) {
            mPresenter.scanInviterInfo(mScanResult);
        }
        mThirdUid = getIntent().getStringExtra("thirdUid");
        // Falls back to -1 when the extra is absent, and this value goes to the presenter
        // unchanged.
        mLoginType = getIntent().getIntExtra("loginType", -1);
    }

    private MaterialDialog mRegisterDialog;
    /**
     * -1 means no inviter is known yet, and mBtnRegister turns it into a null inviteId.
     */
    private int mUserId = -1;
    private String mScanResult, mThirdUid;
    private int mLoginType;
    /**
     * Holds the latest countdown subscription so onDestroy can stop it.
     */
    private Disposable mCountdownDisposable;


    @OnClick(R.id.tv_agreement)
    public void goAgreement() {
        openActivity(AgreementActivity.class);
    }

    /**
     * 立即注册
     */
    @OnClick(R.id.btn_register)
    public void mBtnRegister() {
        //点击立即注册后,执行操作
        String userName = mEtUsername.getText().toString().trim();
        String passWord = mEtPassword.getText().toString().trim();
        String passwordConfirm = mEtConfirmPassword.getText().toString().trim();
        String phoneNum = mEtPhone.getText().toString().trim();
        String smsCode = mEtValidate.getText().toString().trim();
        boolean hasCheck = mImageView.isChecked();
        if (hasCheck) {
            // The inviter id is sent as text, so mUserId 42 becomes "42" and -1 becomes null; all
            // other checks happen in the presenter.
            mPresenter.register(userName, passWord, passwordConfirm, phoneNum, smsCode, mUserId == -1 ? null : mUserId + "", mThirdUid, mLoginType);
        } else {
            ToastUtil.showToast("请认真阅读并同意《示例商城平台政策》");
        }
    }

    @Override
    public void showLoading() {
        // The isFinishing check keeps the dialog from being shown on a window that is closing.
        if (!isFinishing()) {
            if (!mRegisterDialog.isShowing()) {
                mRegisterDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            if (mRegisterDialog.isShowing()) {
                mRegisterDialog.dismiss();
            }
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void registerSuccess() {
        openActivity(MainActivity.class);
        // The result code 109 goes to the activity that started this one for a result, if there is
        // one.
        setResult(109);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
    }

    /**
     * 刷新验证码倒计时
     */
    @Override
    public void refreshSmsCodeUi() {
        // Countdown: interval emits 0, 1, 2 ... once per second and take(61) stops after 61
        // values, so the map yields 60 down to 0 and the button reads 剩余60秒 through 剩余0秒 before
        // onComplete restores it.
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
                        // The button is disabled before the first tick, so taps cannot request
                        // another code until onComplete runs.
                        mBtnValidate.setEnabled(false);
                        mBtnValidate.setClickable(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each new countdown overwrites this handle, so only the most recent one
                        // is disposed in onDestroy.
                        mCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mBtnValidate.setText("剩余" + aLong + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        mBtnValidate.setEnabled(true);
                        mBtnValidate.setClickable(true);
                        mBtnValidate.setText("获取验证码");
                    }
                });
    }

    @Override
    public void scanInviterInfoSuccess(ScanInviterInfoBean scanInviterInfoBean) {
        // Stored until the next register tap, which sends it as the inviteId.
        mUserId = scanInviterInfoBean.getUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's pending subscriptions and its view reference, so late
        // responses no longer call into this screen.
        mPresenter.detachView();
        // Null when no countdown was ever started.
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
        if (!isFinishing()) {
            if (mRegisterDialog.isShowing()) {
                mRegisterDialog.dismiss();
            }
        }
        mRegisterDialog = null;
    }

    @OnClick(R.id.btn_validate)
    public void mBtnValidate() {
        String phoneNum = mEtPhone.getText().toString().trim();
        // The presenter checks that the phone is present and well formed before it starts the
        // countdown or sends anything.
        mPresenter.smsCodeSend(phoneNum, 1);
    }


    @OnClick(R.id.tv_privacy_policy)
    public void mTvPrivacyPolicy() {
        Intent intent = new Intent(this, H5Activity.class);
        // H5Activity reads the page address and the screen title from these two extras.
        intent.putExtra("bnRelationUrl", "http://merchant.example/static/apphtml/privacy_policy.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires the @OnClick methods through the
        // RegisterActivity_ViewBinding class.
        ButterKnife.bind(this);
    }

}
