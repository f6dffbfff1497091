/*
 * Runs the balance top-up screen: the user types an amount and picks Alipay or WeChat from rows
 * that initPayType builds, then the pay button asks TopUpPresenter to create an order. When the
 * order comes back, topUpSuccess stores its pay number and starts the chosen payment: Alipay on a
 * worker thread whose result returns through mHandler, or a WeChat PayReq. Every payment
 * confirmation asks the presenter to confirm that stored pay number. A confirmation can start from
 * Alipay's success, from the 118/119 activity result, or from a bus PaySuccessEvent.
 * paymentPayConfirmSuccess then opens PaySuccessActivity or shows a failure.
 */
package com.taldatra.ui.topup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.bean.PayResult;
import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.bean.PaymentTypeEntity;
import com.taldatra.bean.TopUpBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.paysuccess.PaySuccessActivity;
import com.taldatra.util.BusUtil;
import com.taldatra.util.CommonEvent;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 充值
 */
public class TopUpActivity extends BaseActivity implements TopUpContract.View {
    /**
     * Tags the Message that carries the Alipay result map from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ly_title_normal)
    RelativeLayout lyTitleNormal;
    @BindView(R.id.btn_add_shipping_address)
    TextView btnAddShippingAddress;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rl_withdraw_cash)
    RelativeLayout rlWithdrawCash;
    @BindView(R.id.ll_payment_container)
    LinearLayout   mLlPaymentContainer;
    /**
     * Payment options shown on screen; list order decides which row starts selected, since the
     * first row is preselected.
     */
    private         List<PaymentTypeEntity> payTypes;
    /**
     * Selected payment type: 0 is Alipay, 1 is WeChat, and -1 means none, which the presenter
     * rejects before any request.
     */
    private         int currentType = -1;
    /**
     * The checkbox that is currently checked, so selecting another row can uncheck it; together
     * with currentType it makes the rows act as a single-choice group.
     */
    private         CheckBox      preCheckBox     = null;
    /**
     * Pay number of the latest top-up order; it is null until topUpSuccess runs, and every
     * confirmation call sends it.
     */
    private         String        mOutTradeNo;
    @Inject
    TopUpPresenter mPresenter;
    private CommonAdapter<PaymentTypeEntity> adapter;
    private LoadingDialog                    mLoadingDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initInjector() {
        DaggerTopUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).build().inject(this);
    }

    /**
     * Registers on the bus and attaches the presenter before any callback can arrive; onDestroy
     * undoes both.
     */
    @Override
    public void initUiAndListener() {
        BusUtil.getBus().register(this);
        mPresenter.attachView(this);
        tvTitle.setText("余额充值");
        payTypes = new ArrayList<>();
        PaymentTypeEntity type1 = new PaymentTypeEntity(0, "支付宝", "");
        PaymentTypeEntity type2 = new PaymentTypeEntity(1, "微信", "");
        payTypes.add(type1);
        payTypes.add(type2);
        initPayType();
    }

    /**
     * Inflates one row per payment type, sets its icon by type, wires the click toggle and puts a
     * divider between rows. For the two entries here the container gets row, divider, row.
     */
    private void initPayType() {
        if (payTypes != null && payTypes.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < payTypes.size(); i++) {
                final PaymentTypeEntity paymentTypeEntity = payTypes.get(i);
                View view = inflater.inflate(R.layout.rl_payment, null);
                final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rl_);
                final View ly_ban = view.findViewById(R.id.ly_ban);
                ly_ban.setVisibility(View.GONE);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                if (paymentTypeEntity.getPayType() == 0) {
                    iv.setImageResource(R.mipmap.payment_alipay);
                } else if (paymentTypeEntity.getPayType() == 1) {
                    iv.setImageResource(R.mipmap.payment_wechat);
                }
                final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                final TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                final CheckBox cb_ = (CheckBox) view.findViewById(R.id.cb_);
                // Preselects the first row, so currentType starts as 0 and the user can pay
                // without tapping a row.
                if (i == 0) {
                    cb_.setChecked(true);
                    currentType = paymentTypeEntity.getPayType();
                    preCheckBox = cb_;
                }
                tv_name.setText(paymentTypeEntity.getPayName());
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an unchecked row moves the check to it. Tapping the checked row
                        // clears it, which leaves currentType at -1, so the user can end up with
                        // no method selected.
                        if (!cb_.isChecked()) {
                            if (preCheckBox != null) {
                                preCheckBox.setChecked(false);
                            }
                            cb_.setChecked(true);
                            preCheckBox = cb_;
                            currentType = paymentTypeEntity.getPayType();
                        } else {
                            cb_.setChecked(false);
                            preCheckBox = null;
                            currentType = -1;
                        }
                    }
                });
                mLlPaymentContainer.addView(view);
                // The divider is added only after rows that are not last: with two entries i=0
                // gets one and i=1 does not.
                if (i != payTypes.size() - 1) {
                    View rl_line_5_f1 = inflater.inflate(R.layout.rl_line_1_f1, null);
                    mLlPaymentContainer.addView(rl_line_5_f1);
                }
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * Passes the raw text and current selection; the presenter checks for an empty amount and for
     * type -1.
     */
    @OnClick(R.id.btn_add_shipping_address)
    public void pay() {
        mPresenter.topUp(etMoney.getText().toString(), currentType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The pay number is saved before the payment starts, so any later confirmation uses this
     * order. The branch uses the selection held when the response arrives, and any type other than
     * 0 or 1 starts no payment.
     */
    @Override
    public void topUpSuccess(TopUpBean topUpBean) {
        mOutTradeNo = topUpBean.getPayNo();
        if (currentType == 0) {
            payAli(topUpBean);
        } else if (currentType == 1) {
            payWXNow(topUpBean.getWxPayment());
        }
    }

    /**
     * Statuses 0, 1 and 2 all count as success and 3 as failure; any other status does nothing.
     */
    @Override
    public void paymentPayConfirmSuccess(PaymentPayConfirmBean paymentPayConfirmBean) {
        if (paymentPayConfirmBean.getStatus() == 1 || paymentPayConfirmBean.getStatus() == 2 || paymentPayConfirmBean.getStatus() == 0) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            // The price is read again from the input field at confirmation time, not taken from
            // the order response.
            intent.putExtra("price", Double.parseDouble(etMoney.getText().toString()));
            intent.putExtra("outTradeNo", mOutTradeNo);
            startActivity(intent);
            // Closing this screen means that after a success the user continues from
            // PaySuccessActivity, not from here.
            finish();
        } else if (paymentPayConfirmBean.getStatus() == 3) {
            ToastUtil.showToast("支付失败");
        }
    }

    private IWXAPI api;

    /**
     * Copies the server-signed fields from the order into a PayReq and sends it. This method does
     * not confirm the payment; here confirmation comes through onActivityResult or
     * onPaySuccessEvent.
     */
    private void payWXNow(TopUpBean.WXPayment wxPayment) {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(wxPayment.getAppid());
        PayReq req = new PayReq();
        req.appId = wxPayment.getAppid();
        req.partnerId = wxPayment.getPartnerid();
        req.prepayId = wxPayment.getPrepayid();
        req.nonceStr = wxPayment.getNoncestr();
        req.timeStamp = wxPayment.getTimestamp();
        req.packageValue = wxPayment.getPackageStr();
        req.sign = wxPayment.getSign();
        req.extData = "app data";
        api.sendReq(req);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result
     * map is posted to mHandler under SDK_PAY_FLAG.
     */
    private void payAli(TopUpBean topUpBean) {
        final String orderInfo = topUpBean.getPayStr();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TopUpActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付宝
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler made with the no-argument constructor uses the looper of the thread that creates
     * the activity, which is the main thread. That lets handleMessage show toasts and call the
     * presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // A "9000" status leads to a server-side confirmation; every other status only
                    // shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                        payConfirm();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void payConfirm() {
        mPresenter.paymentPayConfirm(mOutTradeNo);
    }

    /**
     * Detaching clears the presenter's subscriptions so pending requests stop; the unregister call
     * matches the register call in initUiAndListener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        BusUtil.getBus().unregister(this);
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    /**
     * Each call opens a new dialog and keeps only the newest one in mLoadingDialog, which is the
     * one hideLoading dismisses.
     */
    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 118 together with result code 119 starts a confirmation of the stored
        // pay number; all other results are ignored.
        if (requestCode == 118 && resultCode == 119) {
            mPresenter.paymentPayConfirm(mOutTradeNo);
        }
    }

    /**
     * Otto delivers this event while the activity is registered, from initUiAndListener until
     * onDestroy; the event confirms the stored pay number.
     */
    @Subscribe
    public void onPaySuccessEvent(CommonEvent.PaySuccessEvent event) {
        mPresenter.paymentPayConfirm(mOutTradeNo);
    }
}
