/*
 * Shows one purchase record. initInjector builds the detail component, which sets mPresenter;
 * initUiAndListener needs that presenter. initUiAndListener attaches this view, sets the title and
 * the back button, then asks for the record named by the intent extras. loadDateSuccess fills the
 * views from the answer, errors go to BaseActivity's loadError, and onDestroy detaches the
 * presenter so a pending request is cancelled.
 */
package com.taldatra.ui.purchasehistorydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.R;
import com.taldatra.bean.ConsumeRecordDetailBean;
import com.taldatra.ui.BaseActivity;

import javax.inject.Inject;

/**
 * 消费详情: one purchase record, opened from the purchase history with "orderId", "online" (0
 * online, 1 offline) and "type" ("1" for an amount above 0, shown with "+").
 */
public class PurchaseHistoryDetailActivity extends BaseActivity implements PurchaseHistoryDetailContract.View {
    @BindView(R.id.rl_back) RelativeLayout mRlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_mall) ImageView mIvMall;
    @BindView(R.id.tv_mall_name) TextView mTvMallName;
    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.tv_pay_type) TextView mTvPayType;
    @BindView(R.id.tv_order_no) TextView mTvOrderNo;
    @BindView(R.id.tv_pay_time) TextView mTvPayTime;

    /**
     * Set by inject inside initInjector. A new presenter is made for each injection.
     */
    @Inject PurchaseHistoryDetailPresenter mPresenter;

    /**
     * Read by loadDateSuccess to choose the sign of the amount. It is null when the "type" extra
     * is missing.
     */
    private String mType;

    @Override public int initContentView() {
        return R.layout.activity_purchase_history_detail;
    }

    @Override public void initInjector() {
        // ApplicationComponent and ActivityModule both come from BaseActivity. build throws if
        // either is null.
        DaggerPurchaseHistoryDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override public void initUiAndListener() {
        // Must come before loadDate below, since the presenter's callbacks call the view directly.
        mPresenter.attachView(this);
        mTvTitle.setText("消费详情");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mType = getIntent().getStringExtra("type");
        // A missing orderId is sent as -1 and a missing online flag as 0.
        mPresenter.loadDate(getIntent().getIntExtra("orderId", -1), getIntent().getIntExtra("online", 0));
    }

    /**
     * With type "1" and a pay money of 25.00, the money line reads "+25.00". Any other type, null
     * included, shows the amount unchanged.
     */
    @Override public void loadDateSuccess(ConsumeRecordDetailBean consumeRecordDetailBean) {
        ImageLoaderUtil.getInstance().loadCircleImage(consumeRecordDetailBean.getMallUrl(), R.mipmap.icon_p, mIvMall);
        mTvMallName.setText(consumeRecordDetailBean.getMallName());
        // the same sign as the list row the record was opened from
        mTvMoney.setText(("1".equals(mType) ? "+" : "") + consumeRecordDetailBean.getPayMoney());
        mTvPayType.setText(consumeRecordDetailBean.getPayType());
        mTvOrderNo.setText(consumeRecordDetailBean.getOrderNo());
        mTvPayTime.setText(consumeRecordDetailBean.getPayTime());
    }

    @Override public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It nulls the presenter's view and disposes its request, so a
        // late answer never reaches this screen.
        mPresenter.detachView();
    }
}
