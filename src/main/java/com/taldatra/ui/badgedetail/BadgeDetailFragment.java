/*
 * Shows a pull-to-refresh list of badge detail rows for the business type, account rate and
 * account type passed in its arguments. Each resume starts a refresh, the refresh handler asks the
 * injected presenter to load, and the presenter calls back with rows or an error. Rows fill the
 * adapter and an error is reported, and both paths close the refresh header. The presenter is
 * attached in initUI and detached in onDestroy, so it can only call back between those two points.
 */
package com.taldatra.ui.badgedetail;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.BadgeAmountListBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.message.MessageActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BadgeDetailFragment extends BaseFragment implements BadgeDetailContract.View, PtrHandler {
    /**
     * Filter values read from the arguments in getBundle and passed unchanged to every load;
     * mAccountRate also picks each row's label.
     */
    private int mAccountType;
    private int mBusinessType;
    private int mAccountRate;
    private LoadingDialog mLoadingDialog;
    @Inject
    BadgeDetailPresenter mPresenter;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built on the first successful load, together with mLinearLayoutManager; until then both stay
     * null.
     */
    private CommonAdapter mCommonAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * One list shared with the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<BadgeAmountListBean> mData = new ArrayList<>();

    /**
     * Stores the three filters under the keys that getBundle reads back, so the key strings must
     * match on both sides.
     */
    public static BaseFragment newInstance(int businessType,int accountRate,int accountType) {
        BadgeDetailFragment goldDetailFragment = new BadgeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("businessType", businessType);
        bundle.putInt("accountRate", accountRate);
        bundle.putInt("accountType", accountType);
        goldDetailFragment.setArguments(bundle);
        return goldDetailFragment;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_gold_detail;
    }

    @Override
    public void getBundle(Bundle bundle) {
        mAccountType = bundle.getInt("accountType");
        mBusinessType = bundle.getInt("businessType");
        mAccountRate = bundle.getInt("accountRate");
    }

    @Override
    public void initUI(View mView) {
        // Attaching here gives the presenter a view before any load, because loadDate calls the
        // view directly.
        mPresenter.attachView(this);
        mTvTitle.setText("象章明细");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        // Pulls on the layout are routed to checkCanDoRefresh and onRefreshBegin below.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so returning to the screen shows current
        // rows.
        layoutPostDelayed();
    }

    public void layoutPostDelayed() {
        // If a refresh is already running, its header is showing, so the load starts directly;
        // otherwise autoRefresh after 10 ms shows the header and ends in onRefreshBegin, which
        // loads.
        if ((mPtrLayout != null && mPtrLayout.isRefreshing())) {
            mPresenter.loadDate(mBusinessType,mAccountRate,mAccountType);
        } else {
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            },  10);
        }
    }

    @Override
    public void loadDateCompleted(List<BadgeAmountListBean> coinAmountListBeanList) {
        // Each result replaces the rows the adapter shows.
        mData.clear();
        mData.addAll(coinAmountListBeanList);
        // The first result builds the adapter and list setup once; later results only notify the
        // existing adapter.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<BadgeAmountListBean>(getActivity(), R.layout.layout_badge_detail, mData) {
                @Override
                protected void convert(ViewHolder holder, BadgeAmountListBean badgeAmountListBean, int position) {
                    holder.setText(R.id.tv_date, badgeAmountListBean.getDateTime() + "象章明细");
                    holder.setText(R.id.tv_time1, badgeAmountListBean.getDateTime());
                    holder.setText(R.id.tv_time2, badgeAmountListBean.getDateTime());
                    // Rates 1 to 4 map to labels of 5, 10, 15 and 20 percent, so rate 3 gives the
                    // 15 percent label; any other rate sets no text here.
                    if (mAccountRate == 1){
                        holder.setText(R.id.tv_title1, "5%消费总额");
                    }else if (mAccountRate == 2){
                        holder.setText(R.id.tv_title1, "10%消费总额");
                    }else if (mAccountRate == 3){
                        holder.setText(R.id.tv_title1, "15%消费总额");
                    }else if (mAccountRate == 4){
                        holder.setText(R.id.tv_title1, "20%消费总额");
                    }
                    holder.setText(R.id.tv_title2, "象章");
                    holder.setText(R.id.tv_money1, badgeAmountListBean.getPrice() + "");
                    holder.setText(R.id.tv_money2, "" + badgeAmountListBean.getBadgeNum() );
                    // A row with a badge count of 0 hides the badge count block.
                    holder.getView(R.id.rl_badge_num).setVisibility(badgeAmountListBean.getBadgeNum()==0?View.GONE:View.VISIBLE);
                }
            };
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mCommonAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 3));
        } else {
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !mRecyclerView.isComputingLayout()) {
                mCommonAdapter.notifyDataSetChanged();
            }
        }
        // Closes the header after a load that was started through a pull or autoRefresh.
        if ((mPtrLayout != null && mPtrLayout.isRefreshing())) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class reports the failure, then the header is closed so the user can pull
        // again.
        loadError(throwable);
        if ((mPtrLayout != null && mPtrLayout.isRefreshing())) {
            mPtrLayout.refreshComplete();
        }
    }

    /**
     * Left empty; during a load the pull-to-refresh header is the visible progress.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view also disposes any request in flight, so no callback
        // reaches a destroyed fragment.
        mPresenter.detachView();
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    /**
     * Allows a pull only when the list sits at its very top: first visible item at index 0 and
     * that item's top edge at 0. A list scrolled 30 px into its first row has top -30, so no pull
     * starts. Before the first load the manager is null and only the default content check
     * applies.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean canRefresh = false;
        if (mLinearLayoutManager != null) {
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View topChildView = mRecyclerView.getChildAt(0);
                canRefresh = topChildView.getTop() == 0;
            }
            return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every refresh, manual or automatic, loads with the same three filters.
        mPresenter.loadDate(mBusinessType,mAccountRate,mAccountType);
    }
}
