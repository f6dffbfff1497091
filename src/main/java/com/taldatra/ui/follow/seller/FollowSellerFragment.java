/*
 * Shows the shops the user follows as a pull-to-refresh list that loads more pages; a row opens
 * the shop's detail screen and its button unfollows it. The presenter is attached in initUI and
 * detached in onDestroy. onResume starts loading, either by calling the presenter's onRefresh
 * directly or by posting an autoRefresh that reaches onRefreshBegin. Answers arrive through
 * onRefreshCompleted, onLoadCompleted, onEmpty and onError, all working on the single data list.
 * The adapter and load-more wrapper are built on the first result and later only notified. A
 * successful unfollow reloads the list the same way as onResume.
 */
package com.taldatra.ui.follow.seller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.FocusListBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.follow.MyFollowComponent;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The followed malls, paged; a row opens the mall, its button unfollows it.
 */
public class FollowSellerFragment extends BaseFragment implements FollowSellerContract.View, PtrHandler,
        LoadMoreWrapper.OnLoadMoreListener {

    @Inject
    FollowSellerPresenter mPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    /**
     * The rows of the list. It is changed in place and never replaced, since the adapter is built
     * with this list object.
     */
    private List<FocusListBean> data;
    /**
     * Null until the first onRefreshCompleted, and onRefreshCompleted uses that to choose between
     * building the list and notifying it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoadingDialog mLoadingDialog;

    public static BaseFragment newInstance() {
        return new FollowSellerFragment();
    }

    @Override
    public void initInjector() {
        getComponent(MyFollowComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        // Uses the same layout as the followed-goods list, so the same four bound ids must be
        // present.
        return R.layout.fragment_follow_product;
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
        mTvEmpty.setText("还没有关注的店铺");
        // Must exist before the first presenter callback adds rows or the adapter is created from
        // it.
        data = new ArrayList<>();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutPostDelayed();
    }

    /**
     * Called from onResume and after an unfollow. During a running refresh the presenter is asked
     * again directly; otherwise autoRefresh is posted 10 ms later on the layout's queue and then
     * reaches onRefreshBegin. Nothing happens when the layout is not bound.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh();
        } else if (mPtrLayout != null) {
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
        }
    }

    @Override
    public void onRefreshCompleted(List<FocusListBean> list, boolean mIsRefreshed) {
        // A refresh replaces the rows, and any other result is appended. For example, 10 shown
        // plus a page of 5 gives 15.
        if (mIsRefreshed) {
            data.clear();
        }
        data.addAll(list);
        // Checked on the combined list, so an empty extra page does not show the empty view over
        // existing rows.
        lyEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        // The adapter, wrapper, layout manager and divider are set up once on the first result.
        // Later results only notify, so the decoration is not added again.
        if (mLoadMoreWrapper == null) {
            CommonAdapter<FocusListBean> adapter = new CommonAdapter<FocusListBean>(getActivity(), R.layout.layout_follow, data) {
                @Override
                protected void convert(ViewHolder holder, final FocusListBean focusListBean, int position) {
                    holder.setImageUrl(R.id.iv_image, focusListBean.getImgUrl());
                    holder.setText(R.id.tv_name, focusListBean.getName());
                    // The shared row layout has a price field, which is hidden for shops.
                    holder.getView(R.id.tv_price).setVisibility(View.GONE);
                    holder.setText(R.id.tv_cancel, "取消关注");
                    holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unfollows the shop bound to this row, with 1 as the first argument;
                            // the goods list passes 2.
                            mPresenter.focusCancel(1, focusListBean.getObjId());
                        }
                    });
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(getActivity(), SellerDetailOnlineActivity.class);
                    // The position indexes data, and the shop's objId is passed under the key
                    // mallId.
                    intent.putExtra("mallId", data.get(position).getObjId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The RecyclerView is given the wrapper, so notifications go through it along with its
            // load-more footer.
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(getActivity()).inflate(
                    R.layout.footer_view_load_more, mRecyclerView, false));
            // Load-more requests from the wrapper reach onLoadMoreRequested below and from there
            // the presenter's onLoadMore.
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 3));
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Ends the pull refresh for both a refresh and a later page.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean hasMore) {
        // Forwards the presenter's flag unchanged. The wrapper is created by onRefreshCompleted,
        // so this must follow the first result.
        mLoadMoreWrapper.setLoadAll(hasMore);
    }

    @Override
    public void onEmpty() {
        // An empty answer ends the refresh too. The wrapper is notified only if it has been built
        // already.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
        lyEmpty.setVisibility(View.VISIBLE);
        data.clear();
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Closes the pull header so a failed load does not leave it spinning.
        loadError(e);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void focusCancelSuccess(String msg) {
        // The list is then reloaded the same way as onResume, so the unfollowed shop drops out.
        ToastUtil.showToast(msg);
        layoutPostDelayed();
    }

    @Override
    public void showLoading() {
        // Kept in a field so hideLoading can dismiss this dialog later.
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull to refresh is allowed only when the content is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops presenter callbacks into the destroyed fragment.
        mPresenter.detachView();
    }
}
