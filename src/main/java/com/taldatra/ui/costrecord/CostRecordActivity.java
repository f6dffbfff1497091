/*
 * Shows a pull-to-refresh, paged list of cost records and hands every load to the injected
 * presenter, which answers through the view callbacks. A refresh, either pulled by the user or
 * started automatically during setup, asks for page 1. Scrolling the outer NestedScrollView to its
 * end asks for the next page through onLoadMoreRequested. Each of onRefreshCompleted, onEmpty and
 * onError clears mLoadingMore and ends a running refresh, so the next page can be asked for. The
 * adapter stack is built on the first non-empty result and then reused, with data as the single
 * list it reads.
 */
package com.taldatra.ui.costrecord;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.log.Logger;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.CostRecord;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, the load-more wrapper's listener and the pull-to-refresh handler
 * at once.
 */
public class CostRecordActivity extends BaseActivity implements CostRecordContract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {
    /**
     * Filled in initInjector, attached in initUiAndListener and detached in onDestroy.
     */
    @Inject
    CostRecordPresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back_top)
    ImageView mIvBackTop;
    @BindView(R.id.nestedSc)
    NestedScrollView mNestedSc;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The one list behind the adapter; it is cleared and refilled in place so the adapter keeps
     * reading the same instance.
     */
    private List<CostRecord> data;
    private CommonAdapter<CostRecord> adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * True from asking for a page until its answer (or failure) arrives.
     */
    private boolean mLoadingMore;

    @Override
    public int initContentView() {
        return R.layout.activity_cosy_record;
    }

    @Override
    public void initInjector() {
        DaggerCostRecordComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before any load starts, because results call back into this view.
        mPresenter.attachView(this);
        tvTitle.setText("消费记录");
        data = new ArrayList<>();
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
        // With its own nested scrolling off, the list moves with the outer NestedScrollView, which
        // is why paging is driven by the listener below.
        mRecyclerView.setNestedScrollingEnabled(false);
        mNestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Fires only when scrollY equals the maximum scroll offset (child height minus
            // viewport height). A scroll event that lands there asks for the next page unless one
            // is still being loaded.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The wrapper exists only after the first non-empty result, so reaching the
                    // end before then asks for nothing.
                    if (mLoadMoreWrapper != null) {
                        // This is the activity itself, set in onRefreshCompleted, so the call goes
                        // through the mLoadingMore guard.
                        LoadMoreWrapper.OnLoadMoreListener onLoadMoreListener = mLoadMoreWrapper.getOnLoadMoreListener();
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMoreRequested();
                        }
                        Logger.i("TAG onLoadMoreRequested");
                    }
                }
            }
        });
        layoutPostDelayed();
    }

    private void layoutPostDelayed() {
        // If a refresh is already running, its data is fetched directly instead of starting
        // another.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.loadDate();
        } else {
            // After 10 ms the layout's automatic refresh starts, and its onRefreshBegin callback
            // loads page 1.
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
        }
    }


    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_message)
    public void message() {
        openActivity(MessageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching also disposes pending requests, so no result reaches this view after it is
        // destroyed.
        mPresenter.detachView();
    }

    @Override
    public void onRefreshCompleted(List<CostRecord> records, boolean isClear) {
        mLoadingMore = false;
        lyEmpty.setVisibility(View.INVISIBLE);
        // The presenter passes true only for page 1, which replaces the rows; later pages append,
        // so a page of 10 followed by a page of 4 leaves 14 rows.
        if (isClear) {
            data.clear();
        }
        data.addAll(records);
        // The adapter, layout manager and wrapper are created once, on the first non-empty result.
        if (adapter == null) {
            adapter = new CommonAdapter<CostRecord>(this, R.layout.layout_cost_record, data) {
                @Override
                protected void convert(ViewHolder holder, CostRecord costRecord, int position) {
                    holder.setText(R.id.tv_time, costRecord.getTime());
                    // A payState of 0 gets no sign, the first label and the greed color; any other
                    // value gets a leading plus, the second label and the buy_now color.
                    holder.setText(R.id.tv_money, (costRecord.getPayState() == 0 ? "" : "+") + Stringutils.formateRate(costRecord.getMoney()));
                    holder.setText(R.id.tv_name, costRecord.getPayState() == 0 ? "消费" : "充值");
                    ((TextView) holder.getView(R.id.tv_money)).setTextColor(getResources().getColor(costRecord.getPayState() == 0 ? R.color.greed : R.color.buy_now));
                }
            };
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter, mRecyclerView);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            // Setting this after setAdapter lets the scroll listener fetch it back and route it to
            // onLoadMoreRequested.
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 2));
        } else {
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout())
                mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh animation once rows are in place; a load-more result arrives
        // with no refresh running and skips this step.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // The presenter passes true only when the page held exactly 10 records.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onEmpty() {
        mLoadingMore = false;
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
        lyEmpty.setVisibility(View.VISIBLE);
        // Rows are dropped and the load-all flag is reset, so a later refresh starts from a clean
        // footer state.
        data.clear();
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadAll(false);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The list is left as it was, so rows already shown stay visible after a failed page.
        mLoadingMore = false;
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Before the first result there is no layout manager, so only the library's default check
        // applies.
        if (mLinearLayoutManager != null) {
            boolean result = false;
            // Refresh is allowed only when item 0 is visible and its top edge sits exactly at the
            // top of the list.
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View topChildView = mRecyclerView.getChildAt(0);
                if (topChildView.getTop() == 0) {
                    result = true;
                }
            }
            return result && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Each pull restarts from page 1 through the presenter.
        mPresenter.loadDate();
    }

    @Override
    public void onLoadMoreRequested() {
        // One page at a time, and none while page 1 is being reloaded: the presenter numbers the
        // pages as they are asked for.
        if (!mLoadingMore && !mPtrLayout.isRefreshing()) {
            mLoadingMore = true;
            mPresenter.onLoadMore();
        }
    }

    @OnClick(R.id.iv_back_top)
    public void mIvBackTop() {
        // Scrolls the outer NestedScrollView, which holds the list, back to its top.
        mNestedSc.fullScroll(View.FOCUS_UP);
    }
}
