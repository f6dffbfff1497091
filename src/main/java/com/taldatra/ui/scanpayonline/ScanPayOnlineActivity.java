/*
 * Shows the amount to pay, passed in by the launching intent, and lets the user pick WeChat or
 * Alipay through two mutually exclusive checkboxes. Tapping a row toggles its box and clears the
 * other one. The pay row only reports the current choice in a toast.
 */
package com.taldatra.ui.scanpayonline;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.ui.BaseActivity;

public class ScanPayOnlineActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.cb_wechat)
    CheckBox mCbWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_pay)
    RelativeLayout mRlPay;
    /**
     * The raw "money" extra, displayed as given with no parsing.
     */
    private String mMoney;

    @Override
    public int initContentView() {
        return R.layout.activity_scan_pay_online;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initUiAndListener() {
        mTvTitle.setText("在线支付");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMoney = getIntent().getStringExtra("money");
        mTvPayAmount.setText("实付款:￥" + mMoney);

    }

    /**
     * Checking one method always unchecks the other, so at most one box is on; tapping an already
     * checked row leaves neither on.
     */
    @OnClick(R.id.rl_wechat)
    public void mRlWechat() {
        if (!mCbWechat.isChecked()) {
            mCbWechat.setChecked(true);
            mCbAlipay.setChecked(false);
        } else {
            mCbWechat.setChecked(false);
        }
    }

    @OnClick(R.id.rl_alipay)
    public void mRlAlipay() {
        if (!mCbAlipay.isChecked()) {
            mCbAlipay.setChecked(true);
            mCbWechat.setChecked(false);
        } else {
            mCbAlipay.setChecked(false);
        }
    }

    @OnClick(R.id.rl_pay)
    public void mRlPay() {
        // WeChat is tested first, so it wins if both boxes are checked; with neither checked, the
        // user is asked to choose.
        if (mCbWechat.isChecked()){
            ToastUtil.showToast("微信支付");
        }else if (mCbAlipay.isChecked()){
            ToastUtil.showToast("支付宝支付");
        }else {
            ToastUtil.showToast("请选择支付方式");
        }
    }
}
