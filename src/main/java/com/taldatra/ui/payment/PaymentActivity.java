/*
 * Runs the pay screen for one submitted order. It reads the order from the intent, fetches the
 * balance through userHome, then the method list through paymentType, and only then builds a
 * selectable row per method. Tapping the pay bar sends the selected method code to
 * paymentOrderPay. That reply either finishes at once for balance, hands a pay string to the
 * Alipay SDK on a worker thread, or sends a WeChat pay request. Alipay success, the H5 page result
 * and the bus PaySuccessEvent all lead to paymentPayConfirm with the returned trade number, and a
 * confirmed status of 1 or 2 opens PaySuccessActivity.
 */
package com.taldatra.ui.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.PayResult;
import com.taldatra.bean.PaymentOrderPayBean;
import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.bean.PaymentTypeEntity;
import com.taldatra.bean.UserHomeBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.h5.H5PayActivity;
import com.taldatra.ui.paysuccess.PaySuccessActivity;
import com.taldatra.util.BusUtil;
import com.taldatra.util.CommonEvent;
import com.taldatra.util.Stringutils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 付款页面
 */

public class PaymentActivity extends BaseActivity implements PaymentContract.View {
  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_right)
  ImageView mIvRight;
  @BindView(R.id.tv_right)
  TextView mTvRight;
  @BindView(R.id.ll_payment_container)
  LinearLayout mLlPaymentContainer;
  @BindView(R.id.rl_pay)
  RelativeLayout mRlPay;
  @BindView(R.id.tv_pay_amount)
  TextView mTvPayAmount;
  /**
   * Method rows to draw; it starts as three defaults and is replaced wholesale by
   * paymentTypeSuccess before any row is built.
   */
  private List<PaymentTypeEntity> payTypes;
  private int mComefrom=-1;
  private OrderSubmitBean mOrderSubmitBean;
  private String mTotalOrderNo;
  /**
   * Trade number from the last paymentOrderPay reply; every confirmation call sends it, so it
   * stays null until that reply arrives.
   */
  private String mOutTradeNo;
  private int isChildOrder=-1; //  是否是子订单支付
  @Inject
  PaymentPresenter mPresenter;

  LoadingDialog mLoadingDialog;
  private IWXAPI api;
  @Override
  public int initContentView() {
    return R.layout.activity_payment;
  }

  @Override
  public void initInjector() {
    DaggerPaymentComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build()
        .inject(this);
  }

  @Override
  public void initUiAndListener() {
    // Registration lets onPaySuccessEvent receive bus events; onDestroy unregisters, so events
    // stop with the activity.
    BusUtil.getBus().register(this);
    mTvTitle.setText("在线支付");
    mRlBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // -1 when the extra is absent; the value goes unchanged into every paymentOrderPay request.
    isChildOrder=getIntent().getIntExtra("isChildOrder",-1);
    payTypes=new ArrayList<>();
    // Codes 1, 2 and 3 are the values mRlPay and paymentOrderPaySuccess branch on. initPayType
    // treats index 0 as the balance row, so this order matters. The balance row's description is
    // replaced by the fetched balance, and the server's list (same order) replaces these.
    PaymentTypeEntity type1=new PaymentTypeEntity(1,"余额","50.00元");
    PaymentTypeEntity type2=new PaymentTypeEntity(2,"支付宝","支付宝安全支付");
    PaymentTypeEntity type3=new PaymentTypeEntity(3,"微信","微信安全支付");
    payTypes.add(type1);
    payTypes.add(type2);
    payTypes.add(type3);
    mComefrom=getIntent().getIntExtra("comefrom",-1);
    mPresenter.attachView(this);
    // The caller must supply an OrderSubmitBean under this key, since the next line calls
    // getPayPrice on it and would throw NullPointerException without it.
    mOrderSubmitBean= (OrderSubmitBean) getIntent().getSerializableExtra("orderSubmitBean");
    mTvPayAmount.setText("实付款：￥"+mOrderSubmitBean.getPayPrice());
    mTotalOrderNo=mOrderSubmitBean.getTotalOrderNo();
    // The method rows are built only after the balance, then the server's methods, have arrived.
    mPresenter.userHome();
  }


  /**
   * Starts true and is cleared only when row 0's balance is below the pay price; nothing sets it
   * back, and it decides the initial selection and whether row 0 is clickable.
   */
  boolean isUserBalance=true;
  //初始化支付方式列表，money 为账户余额
  private void initPayType(String money){
    // money must parse as a double because row 0 compares it to the pay price. For example, money
    // "30.00" against a price of 50.0 shows row 0's ban layer, leaves row 0 without a click
    // listener and pre-checks row 1, while "80.00" keeps row 0 checked. Rows are appended to the
    // container, so a second call would draw the list twice.
    if(payTypes!=null&&payTypes.size()>0){
      LayoutInflater inflater = LayoutInflater.from(this);
      for (int i = 0; i <payTypes.size() ; i++) {
         final PaymentTypeEntity paymentTypeEntity=payTypes.get(i);
        final View view=inflater.inflate(R.layout.rl_payment,null);
        final LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.rl_);
        ImageView  iv= (ImageView) view.findViewById(R.id.iv);
        if(paymentTypeEntity.getPayType()==1){
           iv.setImageResource(R.mipmap.payment_balance);
        }else if(paymentTypeEntity.getPayType()==2){
          iv.setImageResource(R.mipmap.payment_alipay);
        }else if(paymentTypeEntity.getPayType()==3){
          iv.setImageResource(R.mipmap.payment_wechat);
        }
        TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
        TextView tv_desc= (TextView) view.findViewById(R.id.tv_desc);
        LinearLayout lyBan= (LinearLayout) view.findViewById(R.id.ly_ban);
        final CheckBox cb_= (CheckBox) view.findViewById(R.id.cb_);
        // Every row gets the balance text, but the visibility step below shows it on row 0 only.
        tv_desc.setText("￥"+ Stringutils.formateRate(money));
        if(i==0&&Double.parseDouble(money)<mOrderSubmitBean.getPayPrice()){
          lyBan.setVisibility(View.VISIBLE);
          isUserBalance=false;
        }else{
          lyBan.setVisibility(View.GONE);
        }
        // Evaluated after row 0 may have cleared isUserBalance, so the pre-checked index is 0 with
        // enough balance and 1 without.
        if(i==(isUserBalance?0:1)){
          cb_.setChecked(true);
          currentType=paymentTypeEntity.getPayType();
          preCheckBox=cb_;
        }
        if(i==0){
          tv_desc.setVisibility(View.VISIBLE);
        }else{
          tv_desc.setVisibility(View.GONE);
        }
        tv_name.setText(paymentTypeEntity.getPayName());
         // 余额不足时余额项不可选
         if(isUserBalance||i!=0){
           // Tapping an unchecked row unchecks the previous one through preCheckBox and records
           // its code; tapping the checked row clears the selection to -1, which mRlPay answers
           // with a toast.
           linearLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view1) {
                 if(!cb_.isChecked()){
                   if(preCheckBox!=null){
                     preCheckBox.setChecked(false);
                   }
                   cb_.setChecked(true);
                   preCheckBox=cb_;
                   currentType=paymentTypeEntity.getPayType();
                 }else{
                   cb_.setChecked(false);
                   preCheckBox=null;
                   currentType=-1;
                 }
             }
           });
         }
        mLlPaymentContainer.addView(view);
        if(i!=payTypes.size()-1){
          View rl_line_1_f1=inflater.inflate(R.layout.rl_line_1_f1,null);
          mLlPaymentContainer.addView(rl_line_1_f1);
        }

      }
    }

  }
  /**
   * preCheckBox and currentType are the selection state shared by the row listeners, mRlPay and
   * paymentOrderPaySuccess; -1 means nothing is chosen.
   */
  private CheckBox preCheckBox=null;
  private int currentType=-1;
  @OnClick(R.id.rl_pay)
  public void mRlPay() {
      // Only codes 1 to 3 start a request; a selected row whose server code lies outside that
      // range does nothing on tap.
      if(currentType==1){
        mPresenter.paymentOrderPay(mTotalOrderNo,1,isChildOrder);
      }else if(currentType==2){
        mPresenter.paymentOrderPay(mTotalOrderNo,2,isChildOrder);
      }else if(currentType==3){
        mPresenter.paymentOrderPay(mTotalOrderNo,3,isChildOrder);
      }else if(currentType==-1){
        ToastUtil.showToast("请选择支付方式");
      }
  }


  /**
   * Registers the app id from the server reply, copies the prepared fields into a PayReq and sends
   * it. No result is read here; in this class, confirmation after a WeChat payment can only come
   * from onPaySuccessEvent.
   */
  private void payWXNow(PaymentOrderPayBean.WXPayment wxPayment){
    api = WXAPIFactory.createWXAPI(this, null);
// 将该app注册到微信
    api.registerApp(wxPayment.getAppid());

    PayReq req = new PayReq();
    req.appId         =wxPayment.getAppid();
    req.partnerId     =wxPayment.getPartnerid();
    req.prepayId      =wxPayment.getPrepayid();
    req.nonceStr      =wxPayment.getNoncestr();
    req.timeStamp     =wxPayment.getTimestamp();
    req.packageValue  =wxPayment.getPackageStr();
    req.sign          =wxPayment.getSign();
    req.extData="app data"; // optional
    api.sendReq(req);
  }

  /**
   * Opens the payment page with the pay string as its URL; request code 118 is the one
   * onActivityResult matches.
   */
  private void payH5Now(String payStr){
    Intent intent=new Intent(this, H5PayActivity.class);
    intent.putExtra("payUrl",payStr);
    intent.putExtra("title","支付");
    startActivityForResult(intent,118);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 119 from that page triggers confirmation; any other request or result code
    // is ignored.
    if(requestCode==118&&resultCode==119){
        mPresenter.paymentPayConfirm(mOutTradeNo);
    }
  }

  private static final int SDK_PAY_FLAG = 1;

  final String orderInfo="alipay_sdk=alipay-sdk-java-dynamicVersionNo&app_id=YOUR_ALIPAY_APP_ID&biz_content=%7B%22body%22%3A%22%E5%86%9C%E5%A5%BD%E8%BF%90"+
      "-%E6%94%AF%E4%BB%98%E8%B4%A6%E5%8D%95%22%2C%22out_trade_no%22%3A%22P2017110602482900000078%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22subject%22%3A"+
      "%22%E5%86%9C%E5%A5%BD%E8%BF%90-%E6%94%AF%E4%BB%98%E8%B4%A6%E5%8D%95%22%2C%22timeout_express%22%3A%2230%22%2C%22total_amount%22%3A%220.1%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2F203.0.113.1%3A18080%2Fnhy%2Fthirdparty%2Falipay%2Fcallback&sign=cchJsOYodp%2Fep6ImnJzS18%2FfHhmwRKl5xz8T3Lw3CvCKcjZiTJp7PDfoEjW2Fs18wa5vBL7hSeT8Ln2nznVAMwMgoFOnkW1ENS7lqFqMrNuCB7frm6KVTnguM9ezNo7GTrywIelkOXiPEg5655AqNVAglO%2BpIbJ0o28aijqGRp0zesQk76H%2Bs%2FEVExKih9QBcFLFdDo6oVuPBmEqjQLygTy84Bcy07Pyso3%2F2uIFuNGmss%2BHlYJAPLmDPS%2FtjwAW7msiBsfrpCBQkfEkBFOf02M6tgNVK1O%2Bpppb4f17LzLvG751fVR%2FZBocteHM%2B%2FExMN7peXOGZW24osNqKnPphw%3D%3D&sign_type=RSA2&timestamp=2017-11-06+14%3A48%3A29&version=1.0";
  /**
   * Created with the activity on the main thread, so handleMessage runs there and can show toasts
   * and call the presenter after payV2 returns on a worker thread.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          /**
           对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
           */
          String resultInfo = payResult.getResult();// 同步返回需要验证的信息
          // Any status other than "9000" only shows a failure toast and sends no confirmation.
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            ToastUtil.showToast("支付成功");
            payConfirm();

          } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            ToastUtil.showToast("支付失败");
          }
          break;
        }
        default:
          break;
      }
    };
  };

  /**
   * payV2 blocks until the payment ends, so it runs on a fresh thread and its result map travels
   * back as an SDK_PAY_FLAG message for mHandler.
   */
  private void payAlipay(final String payStr) {
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(PaymentActivity.this);
        Map<String, String> result = alipay.payV2(payStr, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  private void payConfirm(){
    mPresenter.paymentPayConfirm(mOutTradeNo);

  }


  /**
   * Dismisses any current dialog first, so the field holds at most one dialog that hideLoading can
   * close.
   */
  @Override
  public void showLoading() {
    if(mLoadingDialog!=null){
      hideLoading();
    }
    mLoadingDialog = LoadingDialog.show(PaymentActivity.this, "");
  }

  @Override
  public void hideLoading() {
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
      mLoadingDialog=null;
    }
  }

  @Override
  public void paymentOrderPaySuccess(PaymentOrderPayBean paymentOrderPayBean) {
    // Stored before branching so later confirmation calls send this trade number.
    mOutTradeNo=paymentOrderPayBean.getOutTradeNo();
    // Balance payments need no third party step and open the success page directly; the
    // presenter's doFinally then calls hideLoading again, which finds the field null and does
    // nothing.
    if(currentType==1){
      hideLoading();
      Intent intent=new Intent(this,PaySuccessActivity.class);
      intent.putExtra("price",mOrderSubmitBean.getPayPrice());
      intent.putExtra("outTradeNo",mOutTradeNo);
      intent.putExtra("comefrom",1);
      startActivity(intent);
      finish();
    }else if(currentType==2){
      payAlipay(paymentOrderPayBean.getPayStr());
    }else if(currentType==3){
      payWXNow(paymentOrderPayBean.getWxPayment());
    }
  }

  @Override
  public void paymentPayConfirmSuccess(PaymentPayConfirmBean paymentPayConfirmBean) {
    // Statuses 1 and 2 both open the success page with the same extras, 3 shows a failure toast,
    // and any other status does nothing.
    if(paymentPayConfirmBean.getStatus()==2){
      Intent intent=new Intent(this,PaySuccessActivity.class);
      intent.putExtra("price",mOrderSubmitBean.getPayPrice());
      intent.putExtra("outTradeNo",mOutTradeNo);
      intent.putExtra("comefrom",1);
      startActivity(intent);
      finish();
    }else if(paymentPayConfirmBean.getStatus()==1){
      //支付成功
      Intent intent=new Intent(this,PaySuccessActivity.class);
      intent.putExtra("price",mOrderSubmitBean.getPayPrice());
      intent.putExtra("outTradeNo",mOutTradeNo);
      intent.putExtra("comefrom",1);
      startActivity(intent);
      finish();
    }else if(paymentPayConfirmBean.getStatus()==3){
      //支付失败
      ToastUtil.showToast("支付失败");
    }
  }

  @Override
  public void onError(Throwable throwable) {
    // Every failed request ends here and is handled by the inherited loadError.
    loadError(throwable);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // detachView disposes pending requests so none reports to this destroyed screen.
    mPresenter.detachView();
    BusUtil.getBus().unregister(this);
  }

  @Override
  public void paymentTypeSuccess(List<PaymentTypeEntity> paymentTypeEntities) {
    // The server list replaces the defaults, then rows are built with the balance userHomeSuccess
    // stored; this holds only because paymentType is first requested from userHomeSuccess.
    payTypes = paymentTypeEntities;
    initPayType(mMoney);
  }

  private String mMoney;

  @Override
  public void userHomeSuccess(UserHomeBean userHomeBean) {
    // The balance is kept for initPayType before the method list is requested, which fixes the
    // order of the two calls.
    mMoney = userHomeBean.getMoney();
    mPresenter.paymentType(mTotalOrderNo);
  }


  //支付成功事件回调
  @Subscribe
  public void onPaySuccessEvent(CommonEvent.PaySuccessEvent event) {
    // Confirms with the stored trade number, which is null if no paymentOrderPay reply has arrived
    // yet.
    mPresenter.paymentPayConfirm(mOutTradeNo);
  }




}
