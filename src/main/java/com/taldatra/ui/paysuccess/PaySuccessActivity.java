/*
 * Shows the outcome of a payment and, when the launching intent carries a trade number, keeps
 * asking the presenter to confirm it until a final status comes back. initUiAndListener reads the
 * price, trade number and origin from the intent. With a trade number it shows the loading dialog
 * and starts the confirm query; without one it shows the success layout at once. Each answer lands
 * in paymentPayConfirmSuccess, which either updates the texts, schedules another query three
 * seconds later, or shows a toast and closes. onDestroy cancels any pending query before detaching
 * the presenter.
 */
package com.taldatra.ui.paysuccess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.log.Logger;
import com.taldatra.R;
import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.main.MainActivity;
import com.taldatra.ui.order.MyOrderActivity;
import com.taldatra.util.SPUtil;
import com.taldatra.util.Stringutils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PaySuccessActivity extends BaseActivity implements PaySuccessContract.View {
    @BindView(R.id.ly_title_normal)
    RelativeLayout lyTitleNormal;
    @BindView(R.id.statefulLayout)
    StatefulLayout mStatefulLayout;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_status)
    TextView mTvStatus;


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    LoadingDialog mLoadingDialog;
    @Inject
    PaySuccessPresenter mPresenter;

    private double mPrice;
    @Inject
    SPUtil mSPUtil;
    private String mOutTradeNo;
    /**
     * Set to -1 when the intent has no "comefrom" extra; that case hides the order button and
     * switches the title and failure texts to their alternative wording.
     */
    private int mComefrom;
    /**
     * Counts the confirm answers in the current polling run and is compared against 5 to cap the
     * retries.
     */
    private int mTryCount = 0;
    /**
     * The pending re-query, disposed when the screen closes.
     */
    private Disposable mRetry;

    @Override
    public int initContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initInjector() {
        DaggerPaySuccessComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }


    /**
     * Any dialog still referenced is dismissed first, so repeated calls never stack two dialogs.
     */
    public void showLoading() {
        if (mLoadingDialog != null) {
            hideLoading();
        }
        mLoadingDialog = LoadingDialog.show(this, "支付处理中...");
    }

    public void hideLoading() {
        // The reference is cleared only when the dialog was actually showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Missing extras fall back to a price of 0, a null trade number and an origin of -1.
        mPrice = getIntent().getDoubleExtra("price", 0);
        mOutTradeNo = getIntent().getStringExtra("outTradeNo");
        mComefrom = getIntent().getIntExtra("comefrom", -1);
        mTvPrice.setText("￥" + Stringutils.formateRate(mPrice + ""));
        // TextUtils.isEmpty treats both null and "" as empty, so only a real trade number starts
        // the confirm query.
        if (!TextUtils.isEmpty(mOutTradeNo)) {
            mTvTitle.setText("支付确认");
            mTvStatus.setText("支付处理中");
            mStatefulLayout.showContent();
            showLoading();
            mPresenter.paymentPayConfirm(mOutTradeNo);
        } else {
            if (mComefrom == -1) {//充值成功并不需要查询订单
                tvLookOrder.setVisibility(View.GONE);
                mTvTitle.setText("付款成功");
            } else {
                tvLookOrder.setVisibility(View.VISIBLE);
                mTvTitle.setText("支付成功");
            }
            mStatefulLayout.showContent();
        }
    }

    @OnClick(R.id.tv_look_order)
    public void mTvLookOrder() {
        openActivity(MyOrderActivity.class);
        // finish removes this screen from the back stack, so pressing back from the order list
        // does not return here.
        finish();
    }

    @OnClick(R.id.tv_back_home)
    public void mTvBackHome() {
        //返回到首页
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("cometo", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        // Polling stops here after any failed query, including a retried one, because nothing
        // schedules another attempt.
        hideLoading();
        loadError(throwable);

    }

    @Override
    public void paymentPayConfirmSuccess(PaymentPayConfirmBean paymentPayConfirmBean) {
        // The count rises on every answer. With status 2 the first four answers (counts 1 to 4)
        // each schedule a retry, and the fifth ends in failure. That makes at most five queries
        // with about twelve seconds of waiting between them.
        mTryCount++;
        if (paymentPayConfirmBean.getStatus() == 1) {
            // Reset on success so that any later polling run counts from zero again.
            mTryCount = 0;
            if (mComefrom == -1) {
                tvLookOrder.setVisibility(View.GONE);
                mTvTitle.setText("充值成功");
                mTvStatus.setText("充值成功");
            } else {
                tvLookOrder.setVisibility(View.VISIBLE);
                mTvTitle.setText("支付成功");
                mTvStatus.setText("支付成功");
            }
            hideLoading();
        } else if (paymentPayConfirmBean.getStatus() == 2) {
            if (mTryCount < 5) {
                Logger.i("status : " + "开始 ");
                // The timer emits once and completes, and the re-query runs in onComplete on the
                // main thread, unless the screen has closed meanwhile.
                Observable.timer(3, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The handle is kept so onDestroy can dispose it. Each retry
                                // replaces the handle of the previous timer, which has already
                                // completed by then.
                                mRetry = d;
                            }

                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                Logger.i("status : " + "3秒");
                                mPresenter.paymentPayConfirm(mOutTradeNo);
                            }
                        });
            } else {
                // The fifth pending answer takes the same path as status 3: hide the dialog, show
                // the toast chosen by origin, and close the screen.
                hideLoading();
                if (mComefrom == -1) {
                    ToastUtil.showToast("充值失败");
                } else {
                    ToastUtil.showToast("支付失败");
                }
                finish();
            }
        } else if (paymentPayConfirmBean.getStatus() == 3) {
            hideLoading();
            if (mComefrom == -1) {
                ToastUtil.showToast("充值失败");
            } else {
                ToastUtil.showToast("支付失败");
            }
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if no retry was ever scheduled.
        if (mRetry != null) {
            mRetry.dispose();
        }
        // This runs after the dispose, so no scheduled query can reach the presenter once it has
        // been detached.
        mPresenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind connects the @BindView fields and @OnClick handlers to this activity's
        // views.
        ButterKnife.bind(this);
    }
}
