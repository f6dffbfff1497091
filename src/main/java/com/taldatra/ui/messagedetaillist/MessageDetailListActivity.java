/*
 * Shows a pull-to-refresh, paged list of messages of one type, taken from the msgType intent
 * extra. Refreshes start from onResume: an auto-refresh of the PtrFrameLayout calls
 * onRefreshBegin, which asks the presenter for the list. The presenter answers through
 * onRefreshCompleted, onLoadCompleted or onError, and the first and last of these end the refresh
 * animation. Tapping a row opens MessageDetailActivity with that row's fields and, for an unread
 * row, asks the presenter to mark it read.
 */
package com.taldatra.ui.messagedetaillist;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.MessageListMyBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.messagedetail.MessageDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息详情列表
 */

public class MessageDetailListActivity extends BaseActivity implements MessageDetailListContract.View
        , PtrHandler, LoadMoreWrapper.OnLoadMoreListener {

    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @Inject
    MessageDetailListPresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CommonAdapter mCommonAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Set together with the adapter on the first result. While it is null, checkCanDoRefresh falls
     * back to the library's default check.
     */
    private LinearLayoutManager mLinearLayoutManager;
    LoadingDialog mLoadingDialog;
    /**
     * The same list instance is handed to the CommonAdapter, so clear and addAll in
     * onRefreshCompleted change what the adapter shows.
     */
    private List<MessageListMyBean> data;
    /**
     * Defaults to -1 when the intent carries no msgType, and is passed unchanged to every
     * onRefresh.
     */
    private int mMsgType;

    @Override
    public int initContentView() {
        return R.layout.activity_message_detail_list;
    }

    @Override
    public void initInjector() {
        // mPresenter stays null until this call fills the @Inject field, so it has to run before
        // initUiAndListener attaches the view.
        DaggerMessageDetailListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached first, before any refresh can reach the presenter and call back into this view.
        mPresenter.attachView(this);
        mTvTitle.setText("消息中心");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMsgType = getIntent().getIntExtra("msgType", -1);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
        // Created here, before any result arrives, because onRefreshCompleted adds to it and the
        // adapter is built around it.
        data = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so each return
        // triggers a reload of the list.
        layoutPostDelayed();
    }

    /**
     * 做一个延时,刷新一次
     */
    public void layoutPostDelayed() {
        // If a pull is already in progress, this queries the presenter directly. Otherwise
        // autoRefresh, posted 10 ms later, shows the header and leads to onRefreshBegin.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh(mMsgType);
        } else {
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
        }
    }

    @Override
    public void onRefreshCompleted(List<MessageListMyBean> messageListMyBeen, boolean isClear) {
        if (isClear) {
            data.clear();
        }
        // Appending before the adapter exists is fine, because the adapter is then built over the
        // already filled list.
        data.addAll(messageListMyBeen);
        // The first result builds the adapter, wraps it in LoadMoreWrapper for the footer and
        // wires it up. Later results only notify through the wrapper, which is what the
        // RecyclerView holds.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<MessageListMyBean>(this
                    , R.layout.layout_message_detail, data) {
                @Override
                protected void convert(ViewHolder holder, MessageListMyBean messageListMyBean, int position) {
                    holder.setText(R.id.tv_title, messageListMyBean.getTitle());
                    holder.setText(R.id.tv_content, messageListMyBean.getContent());
                    holder.setText(R.id.tv_time, messageListMyBean.getMsgTime());
                    // Status 0 counts as unread and any other value as read. Each case sets all
                    // four text colours, so a recycled row keeps none from its previous item.
                    holder.setText(R.id.tv_status, messageListMyBean.getStatus() == 0 ? "未阅读" : "已阅读");
                    if (messageListMyBean.getStatus() == 0) {
                        ((TextView)holder.getView(R.id.tv_title)).setTextColor(getResources().getColor(R.color.v_link_text_color_3));
                        ((TextView)holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(R.color.v_link_text_color_3));
                        ((TextView)holder.getView(R.id.tv_time)).setTextColor(getResources().getColor(R.color.v_link_text_color_3));
                        ((TextView)holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.bar_color));
                    } else {
                        ((TextView)holder.getView(R.id.tv_title)).setTextColor(getResources().getColor(R.color.v_link_text_color_9));
                        ((TextView)holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(R.color.v_link_text_color_9));
                        ((TextView)holder.getView(R.id.tv_time)).setTextColor(getResources().getColor(R.color.v_link_text_color_9));
                        ((TextView)holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.v_link_text_color_9));
                    }
                }
            };
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    MessageListMyBean messageListMyBean = data.get(position);
                    Intent intent = new Intent(MessageDetailListActivity.this, MessageDetailActivity.class);
                    intent.putExtra("content", messageListMyBean.getContent());
                    intent.putExtra("msgId", messageListMyBean.getMsgId());
                    intent.putExtra("msgTime", messageListMyBean.getMsgTime());
                    intent.putExtra("status", messageListMyBean.getStatus());
                    intent.putExtra("title", messageListMyBean.getTitle());
                    // businessId is always -1 when opened from this list.
                    intent.putExtra("businessId", -1);
                    startActivity(intent);
                    // Only unread rows trigger a mark-read request. The row itself is not changed
                    // here; the reload in onResume on return redraws it.
                    if (messageListMyBean.getStatus() == 0) {
                        mPresenter.messageRead(messageListMyBean.getMsgId());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // The RecyclerView gets the wrapper, not the CommonAdapter, so notifications go
            // through mLoadMoreWrapper.
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this)
                    .inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this
                    , 3));
        } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || !mRecyclerView.isComputingLayout()) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Ends the pull animation after the data is set, whether the refresh came from a pull or
        // from autoRefresh.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // True (the last page was full) keeps the footer asking for more pages; false ends paging.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    /**
     * 查看消息是否已阅读
     *
     * @param response
     */
    @Override
    public void messageReadSuccess(String response) {

    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void showLoading() {
        // Drops any earlier dialog first, so repeated showLoading calls don't stack dialogs.
        if (mLoadingDialog != null) hideLoading();
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending requests so none calls back into this destroyed
        // activity.
        mPresenter.detachView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (mLinearLayoutManager != null) {
            // A pull is allowed only when the first item is visible and its top sits exactly at
            // the list top. For example, a list scrolled down by 5 px gives a top of -5 and blocks
            // the pull.
            boolean result = mLinearLayoutManager.findFirstVisibleItemPosition() == 0
                    && mRecyclerView.getChildAt(0).getTop() == 0;
            return result && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every refresh, pulled or automatic, passes the stored msgType.
        mPresenter.onRefresh(mMsgType);
    }

    @Override
    public void onLoadMoreRequested() {
        // Triggered through the LoadMoreWrapper listener set in onRefreshCompleted; no type is
        // passed here.
        mPresenter.onLoadMore();
    }
}
