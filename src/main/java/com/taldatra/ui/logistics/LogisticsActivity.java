/*
 * Shows the shipping details and tracking timeline of one order. The order id arrives as an intent
 * extra, the presenter fetches the logistics record, and the result fills the receiver fields and
 * a vertical list of time and content entries. The stateful layout switches between loading,
 * content and an error state whose button repeats the same request. The presenter is attached
 * during setup and detached in onDestroy, which also cancels any request still running.
 */
package com.taldatra.ui.logistics;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.android.frameproj.library.statefullayout.StatusfulConfig;
import com.taldatra.R;
import com.taldatra.bean.OrderLogisticsBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LogisticsActivity extends BaseActivity implements LogisticsContract.View {

    /**
     * Set by initInjector through the logistics component, then attached to this view in
     * initUiAndListener.
     */
    @Inject
    LogisticsPresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;
    @BindView(R.id.tv_shipping_address_hint)
    TextView mTvShippingAddressHint;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.rl_shipping_address)
    RelativeLayout mRlShippingAddress;
    @BindView(R.id.rl_order_no)
    RelativeLayout mRlOrderNo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.statefulLayout)
    StatefulLayout mStatefulLayout;
    /**
     * Holds the order id read at startup, -1 when the extra is absent; it is kept so the
     * error-state retry asks for the same order.
     */
    private int mOrderId;
    /**
     * Created on the first successful load and reused afterwards, so later loads only refresh the
     * list.
     */
    private CommonAdapter mCommonAdapter;
    LoadingDialog mLoadingDialog;
    /**
     * Passed to the adapter when it is created, and afterwards only cleared and refilled, never
     * reassigned, before the adapter is notified.
     */
    private List<OrderLogisticsBean.ContentsBean> mContentsBeanList;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public int initContentView() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initInjector() {
        // Builds a per-activity component from the application component and this activity's
        // module, then fills the @Inject fields, including the presenter.
        DaggerLogisticsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        // The view is attached first because orderLogistics below calls back into it straight away
        // to show loading.
        mPresenter.attachView(this);
        mTvTitle.setText("物流信息");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra the id is -1, and that value is still sent to the presenter.
        mOrderId = getIntent().getIntExtra("orderId", -1);
        mPresenter.orderLogistics(mOrderId);
        mContentsBeanList = new ArrayList<>();
    }

    @Override
    public void showLoading() {
        mStatefulLayout.showLoading();
    }

    @Override
    public void hideLoading(int type) {
        // Type codes come from the presenter: -1 after an error or a null result, 0 once data has
        // arrived; any other value changes nothing.
        if (type == -1) {
            StatusfulConfig statusfulConfig = new StatusfulConfig.Builder()
                    .setOnErrorStateButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reuses the stored order id and goes through the same loading
                            // path as the first request.
                            mPresenter.orderLogistics(mOrderId);
                        }
                    })
                    .build();
            mStatefulLayout.showError(statusfulConfig);
        } else if (type == 0) {
            mStatefulLayout.showContent();
        }
    }

    @Override
    public void orderLogisticsSuccess(OrderLogisticsBean orderLogisticsBean) {
        mRecyclerView.setNestedScrollingEnabled(false);
        mTvPhone.setText(orderLogisticsBean.getReceivePhone());
        mTvName.setText(orderLogisticsBean.getReceiveName());
        mTvOrderNo.setText(orderLogisticsBean.getLogisticsNo());
        mTvShippingAddress.setText(orderLogisticsBean.getReceiveAddress());
        // Old entries are removed first, so a reload replaces the timeline instead of appending to
        // it.
        mContentsBeanList.clear();
        mContentsBeanList.addAll(orderLogisticsBean.getContents());
        // The first load sets up the layout manager, adapter, animator and divider once; later
        // loads only notify, so the divider decoration is never added twice.
        if (mCommonAdapter == null) {
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mCommonAdapter = new CommonAdapter<OrderLogisticsBean.ContentsBean>(this, R.layout.layout_logistics, mContentsBeanList) {
                @Override
                protected void convert(ViewHolder holder, OrderLogisticsBean.ContentsBean contentsBean, int position) {
                    // Each row shows one tracking step: its time, and its content text placed in
                    // the address field.
                    holder.setText(R.id.tv_time, contentsBean.getTime());
                    holder.setText(R.id.tv_address, contentsBean.getContent());
                }
            };
            mRecyclerView.setAdapter(mCommonAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are handed to the base class's loadError; the presenter shows the error state
        // with hideLoading(-1) before calling this.
        loadError(e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference and cancels the pending request, so no
        // result is delivered to a destroyed activity.
        mPresenter.detachView();
    }
}
