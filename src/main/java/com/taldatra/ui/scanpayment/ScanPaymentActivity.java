/*
 * Offline-payment screen opened with a scanned code. After injection, setup attaches the view to
 * the presenter and asks it for the shop behind the code. On success the shop name, logo and
 * balance are filled in, the mall id is stored, and watchers are attached so that each edit of
 * either amount field, or a toggle of the gold checkbox, recomputes the amount due. The pay button
 * checks the inputs and submits the order through the presenter, going through a pay-password
 * dialog first when gold is used. The order result then sends the user on to either the payment
 * screen or the success screen.
 */
package com.taldatra.ui.scanpayment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.InputUtil;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.widget.PayDialog;
import com.android.frameproj.library.widget.PayPwdEditText;
import com.android.frameproj.library.widget.StarBar;
import com.taldatra.R;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.ScanConfrimScanOrderBean;
import com.taldatra.bean.ScanPayInfoBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.payment.PaymentActivity;
import com.taldatra.ui.paysuccess.PaySuccessActivity;
import com.taldatra.util.SPUtil;

import javax.inject.Inject;

/**
 * Description: 线下支付
 */


public class ScanPaymentActivity extends BaseActivity implements ScanPaymentContract.View {

    @BindView(R.id.iv_right) ImageView mIvRight;
    @BindView(R.id.rl_back) RelativeLayout mRlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.rl_pay_now) RelativeLayout mRlPayNow;
    @BindView(R.id.iv_shop) ImageView mIvShop;
    @BindView(R.id.tv_shop_name) TextView mTvShopName;
    @BindView(R.id.starBar) StarBar mStarBar;
    @BindView(R.id.tv_balance) TextView mTvBalance;
    @BindView(R.id.et_money) EditText mEtMoney;
    @BindView(R.id.tv_money_hint) TextView mTvMoneyHint;
    @BindView(R.id.et_gold) EditText mEtGold;
    @BindView(R.id.cb_gold) CheckBox mCbGold;
    @BindView(R.id.tv_gold_hint) TextView mTvGoldHint;
    @BindView(R.id.tv_need_pay) TextView mTvNeedPay;
    @BindView(R.id.tv_pay_hint) TextView mTvPayHint;

    @Inject ScanPaymentPresenter mPresenter;
    private LoadingDialog mLoadingDialog; //加载对话框
    /**
     * Last amount due computed by changeUI; it keeps its old value whenever the fields needed for
     * a new figure are empty.
     */
    private double needPay = 0.0;
    @Inject SPUtil mSPUtil;
    private String mScanResult;
    /**
     * Set only by scanPayInfoSuccess and sent with each order submission.
     */
    private int mMallId;

    @Override
    public int initContentView() {
        return R.layout.activity_scan_payment;
    }

    @Override
    public void initInjector() {
        DaggerScanPaymentComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        // The view is attached before scanPayInfo so the presenter has somewhere to deliver its
        // loading, error and success callbacks.
        mPresenter.attachView(this);

        mTvTitle.setText("线下支付");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                InputUtil.hideSoftInput(ScanPaymentActivity.this);
            }
        });

        // getStringExtra returns null when the launching intent carries no scanResult extra, and
        // that null is passed on to the presenter unchanged.
        mScanResult = this.getIntent().getStringExtra("scanResult");

        mPresenter.scanPayInfo(mScanResult);

    }


    /**
     * Checks run in order: money present, gold present if the checkbox is on, gold not above
     * money, and gold pay password set. Each failure shows a toast and returns without submitting.
     */
    @OnClick(R.id.rl_pay_now)
    public void mBtnPay(){
        final String stringMoney = mEtMoney.getText().toString();
        final String stringGold = mEtGold.getText().toString();
        if(TextUtils.isEmpty(stringMoney)){
            ToastUtil.showToast("请输入消费金额");
            return;
        }else if(mCbGold.isChecked() && TextUtils.isEmpty(stringGold)){
            ToastUtil.showToast("请输入象币支付金额");
            return;
        }
        if(mCbGold.isChecked()){
            // Example: money "20" with gold "50" gives 50 > 20.0, so the order is refused here.
            if(Integer.parseInt(stringGold) > Double.parseDouble(stringMoney)){
                ToastUtil.showToast("待支付检查金额");
                return;
            }
            // The gold path goes on only when getFLGSETPAY returns 1; any other value makes the
            // user set the gold pay password first.
            if(mSPUtil.getFLGSETPAY() !=1){
                ToastUtil.showToast("请去个人中心设置象币支付密码");
                return;
            }

            // Submission happens in the dialog's finish callback, so mBtnPay returns before the
            // order is sent. The amounts used are the strings captured at click time, not any
            // later edits.
            final PayDialog payDialog = new PayDialog(this);
            payDialog.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String password) {
                    payDialog.dismiss();
                    mPresenter.scanConfrimScanOrder(password,mMallId,Double.parseDouble(stringMoney), mCbGold.isChecked() ? 1 : 0, Integer.parseInt(stringGold));
                }
            });
            payDialog.show();
        }else {
            // Without gold, the order is sent at once with an empty password, a gold flag of 0 and
            // a gold amount of 0.
            mPresenter.scanConfrimScanOrder("",mMallId,Double.parseDouble(stringMoney), mCbGold.isChecked() ? 1 : 0, 0);
        }

    }


    @Override
    public void showLoading() {
        // Each call replaces the stored reference, so hideLoading can only dismiss the most
        // recently shown dialog.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading arriving before any showLoading, and the isShowing
        // check skips a dialog that is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    /**
     * The text watchers and the checkbox listener are registered only here, so the amount due
     * stays blank until the shop info has loaded.
     */
    @Override
    public void scanPayInfoSuccess(ScanPayInfoBean scanPayInfoBean) {
        mTvShopName.setText(scanPayInfoBean.getMallName());
        ImageLoaderUtil.getInstance().loadCircleImage(scanPayInfoBean.getMallLogoUrl(), R.mipmap.icon_p, mIvShop);
        mMallId = scanPayInfoBean.getMallId();
        mTvBalance.setText("当前余额：" + scanPayInfoBean.getAmount());
        mEtGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeUI();
            }
        });

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeUI();
            }
        });

        mCbGold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeUI();
            }
        });
    }

    /**
     * Example with gold on: money "100" and gold "30" give 100.0 - 30 = 70.0, shown as "70.0象币",
     * and needPay becomes 70.0. With gold off, money "25.5" is shown as "25.5象币".
     */
    private void changeUI() {
        if(mCbGold.isChecked()){
            final String stringMoney = mEtMoney.getText().toString();
            final String stringGold = mEtGold.getText().toString();
            if(!TextUtils.isEmpty(stringMoney) && !TextUtils.isEmpty(stringGold)){
                double money = Double.parseDouble(stringMoney);
                int gold = Integer.parseInt(stringGold);
                // The subtraction runs before the string concatenation because - and + share
                // precedence and associate left to right.
                mTvNeedPay.setText(money - gold  + "象币");
                needPay = money - gold;
            }
        }else {
            final String stringMoney = mEtMoney.getText().toString();
            if(!TextUtils.isEmpty(stringMoney)){
                double money = Double.parseDouble(stringMoney);
                mTvNeedPay.setText(money + "象币");
                needPay = money;
            }
        }

        // Also fires when gold exceeds money, for example 20 - 50 = -30. It only warns here;
        // mBtnPay refuses to pay such gold.
        if(needPay < 0){
            ToastUtil.showToast("待支付检查金额");
        }
    }

    /**
     * When isFlgToPay is true, a balance is still owed: the order totals are copied into an
     * OrderSubmitBean for PaymentActivity. Otherwise the order is settled and only the total price
     * goes to PaySuccessActivity. Both routes pass comefrom 1 and finish this screen, so Back does
     * not return to it.
     */
    @Override
    public void scanConfrimScanOrderSuccess(ScanConfrimScanOrderBean scanConfrimScanOrderBean) {
        if (scanConfrimScanOrderBean.isFlgToPay()){
            OrderSubmitBean mOrderSubmitBean = new OrderSubmitBean();
            mOrderSubmitBean.setTotalPrice(scanConfrimScanOrderBean.getTotalPrice());
            mOrderSubmitBean.setDiscountPrice(scanConfrimScanOrderBean.getDiscountPrice());
            mOrderSubmitBean.setTotalOrderNo(scanConfrimScanOrderBean.getTotalOrderNo());
            mOrderSubmitBean.setPayPrice(scanConfrimScanOrderBean.getPayPrice());

            Intent intent = new Intent(ScanPaymentActivity.this, PaymentActivity.class);
            intent.putExtra("orderSubmitBean", mOrderSubmitBean);
            intent.putExtra("comefrom", 1);
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(ScanPaymentActivity.this, PaySuccessActivity.class);
            intent.putExtra("price",scanConfrimScanOrderBean.getTotalPrice());
            intent.putExtra("comefrom",1);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Lets the presenter close this screen through the view contract.
     */
    @Override
    public void onFinish() {
        finish();
    }

}
