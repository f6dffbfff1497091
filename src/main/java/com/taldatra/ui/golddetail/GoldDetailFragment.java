/*
 * Shows a pull-to-refresh list of coin amount records for the single amount type passed in through
 * the fragment arguments. Each resume starts a refresh: autoRefresh makes the pull-to-refresh
 * layout call onRefreshBegin, which asks the injected presenter to load. The presenter answers
 * through loadDateCompleted or onError, and both end the refresh. The adapter chain is built on
 * the first result and reused afterwards over the shared mData list. The presenter is attached in
 * initUI and detached in onDestroy.
 */
package com.taldatra.ui.golddetail;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.HeaderAndFooterWrapper;
import com.android.frameproj.library.util.MathUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.CoinAmountListBean;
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

/**
 * Description: 商盟金额明细
 */
public class GoldDetailFragment extends BaseFragment implements GoldDetailContract.View, PtrHandler {

    @Inject GoldDetailPresenter mPresenter;

    @BindView(R.id.rl_back)RelativeLayout mRlBack;
    @BindView(R.id.tv_title)TextView mTvTitle;
    @BindView(R.id.rl_message)RelativeLayout mRlMessage;


    @BindView(R.id.recyclerView)RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)MyPtrClassicFrameLayout mPtrLayout;
    // 加载Dialog
    private LoadingDialog mLoadingDialog;
    /**
     * Stores amountType under the key "amountType" for getBundle to read back. In initUI, 1, 2 and
     * 3 each pick a title, and any other value leaves the title unset.
     */
    public static BaseFragment newInstance(int amountType) {
        GoldDetailFragment goldDetailFragment = new GoldDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("amountType", amountType);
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
        // Reads the value saved by newInstance; getInt gives 0 when the key is missing, which
        // matches none of the title cases in initUI.
        mAmountType = bundle.getInt("amountType");
    }

    @Override
    public void initUI(View view) {
        // Attaching here sets the presenter's view before onResume starts a load; loadDate and its
        // callbacks call the view without a null check.
        mPresenter.attachView(this);

        if (mAmountType == 1) {
            mTvTitle.setText("消费商盟明细");
        } else if (mAmountType == 2) {
            mTvTitle.setText("供应商盟明细");
        } else if (mAmountType == 3) {
            mTvTitle.setText("业务商盟明细");
        }

        this.mRlBack.setOnClickListener(new View.OnClickListener() {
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
        // Makes this fragment both the gate for pulling (checkCanDoRefresh) and the load trigger
        // (onRefreshBegin).
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);//设置最后更新时间
        mPtrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        layoutPostDelayed();
    }

    /**
     * 刷新列表
     */
    public void layoutPostDelayed() {
        // While a refresh is already running, loads directly instead of starting another.
        // Otherwise it posts autoRefresh to run 10 ms later through the view's message queue,
        // which leads to onRefreshBegin and the same loadDate call.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.loadDate(mAmountType);
        } else {
        mPtrLayout.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            mPtrLayout.autoRefresh();
                        }
                    },
                    10);
        }
    }

    private CommonAdapter mCommonAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LinearLayoutManager mLinearLayoutManager;
    private int mAmountType;
    /**
     * The adapter keeps this exact list, so results are cleared and added into it in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<CoinAmountListBean> mData = new ArrayList<>();
    @Override
    public void loadDateCompleted(List<CoinAmountListBean> coinAmountListBeanList) {

        // Each result replaces the rows the adapter shows.
        mData.clear();
        mData.addAll(coinAmountListBeanList);
        // Only the first result builds the adapter, the layout manager and a header row from
        // layout_gold_detail_title wrapped around the adapter. Later results just notify.
        // mLinearLayoutManager stays null until this branch runs, and checkCanDoRefresh relies on
        // that to tell whether the list exists yet.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CoinAmountListBean>(getActivity(), R.layout.layout_gold_detail, mData) {
                @Override
                protected void convert(ViewHolder holder, CoinAmountListBean coinAmountListBean, int position) {
                    holder.setText(R.id.tv_1, coinAmountListBean.getPaytime());
                    // 金额只取两位小数点
                    holder.setText(R.id.tv_2, MathUtil.keepTwoNumbersAfterThePoint(coinAmountListBean.getAmount()));
                    holder.setText(R.id.tv_3, coinAmountListBean.getTitle());
                }
            };
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mCommonAdapter);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gold_detail_title, mRecyclerView, false);
            mHeaderAndFooterWrapper.addHeaderView(inflate);
            mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 3));
        } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || !mRecyclerView.isComputingLayout()) {
            // Reached when the list is idle or not in a layout pass. The wrapper, not
            // mCommonAdapter, is notified because the wrapper is the adapter set on mRecyclerView.
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }

        // Stops the pull-to-refresh header that onRefreshBegin started; onError does the same so a
        // failed load does not leave it spinning.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {

        loadError(throwable);

        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    /**
     * Left empty, so the presenter's showLoading and hideLoading calls change nothing on screen;
     * the pull-to-refresh header is the only progress shown.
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
        // Detaching clears the presenter's subscriptions, so a pending load cannot call back into
        // this fragment after it is destroyed.
        this.mPresenter.detachView();
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Before the first result there is no layout manager, so it defers to the library's
        // default check. Afterwards a pull is allowed only when position 0 (the header row) is the
        // first visible item with its top at 0, and the default check also agrees.
        boolean result;
        if (mLinearLayoutManager != null) {
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                // The first attached child is the item at position 0 here; a top below 0 means
                // that row is scrolled partly off screen, so pulling is refused.
                View topChildView = mRecyclerView.getChildAt(0);
                if (topChildView.getTop() == 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
            if (result && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)) {
                return true;
            }
            return false;
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The layout calls this both for a user pull and for autoRefresh. The result comes back on
        // the main thread through loadDateCompleted or onError.
        mPresenter.loadDate(mAmountType);
    }
}
