/*
 * Shows a paged, pull-to-refresh list of evaluation entries for the mall or goods id passed in the
 * intent, filtered by one of three checkboxes. Resuming the screen or tapping a checkbox starts a
 * refresh. The pull layout calls onRefreshBegin, which asks the presenter for page 1 of the
 * current filter. The presenter answers through onRefreshCompleted, which fills the shared data
 * list and builds the adapter chain on first use, and through onLoadCompleted. The load-more
 * footer calls onLoadMoreRequested, and the presenter then appends the next page to the same list.
 */
package com.taldatra.ui.userevaluate;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.widget.MultiImageView;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.GoodEvaluteEntity;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.picture.PictureActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, the pull layout's refresh handler and the footer's load-more
 * listener.
 */
public class UserEvaluateActivity extends BaseActivity implements UserEvaluateContract.View, PtrHandler,
        LoadMoreWrapper.OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView            mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout      mRlBack;
    @BindView(R.id.tv_right)
    TextView            mTvRight;
    @BindView(R.id.iv_right)
    ImageView           mIvRight;
    @BindView(R.id.cb_positive_comment)
    CheckBox            mCbPositiveComment;
    @BindView(R.id.cb_neutral_comment)
    CheckBox            mCbNeutralComment;
    @BindView(R.id.cb_negative_comment)
    CheckBox            mCbNegativeComment;
    @BindView(R.id.recyclerView)
    RecyclerView        mRecyclerView;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    /**
     * Built together with mCommonAdapter and mLinearLayoutManager on the first onRefreshCompleted,
     * and null before it; onLoadCompleted needs it set.
     */
    private LoadMoreWrapper                           mLoadMoreWrapper;
    /**
     * The adapter reads this list directly, so callers change it in place and then notify the
     * wrapper instead of replacing it.
     */
    private List<GoodEvaluteEntity.EvaluteListBean>   data;
    private CommonAdapter                             mCommonAdapter;
    private LinearLayoutManager                       mLinearLayoutManager;
    @Inject
    UserEvaluatePresenter mPresenter;

    /**
     * Filter sent to the presenter: 1, 2 or 3 for the positive, neutral and negative checkbox. The
     * default of 1 matches the checkbox checked at start.
     */
    private int mSearchKey =1;
    /**
     * Both ids stay -1 when the intent has no such extra, and they are passed on unchanged.
     */
    private int mMallId= -1;
    private int mGoodsId = -1;
    private LoadingDialog mLoadingDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_user_evaluate;
    }

    @Override
    public void initInjector() {
        DaggerUserEvaluateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Lets presenter callbacks reach this activity; onDestroy detaches it again.
        mPresenter.attachView(this);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEvaluateActivity.this.finish();
            }
        });
        mCbPositiveComment.setText("好评");
        mCbNeutralComment.setText("中评");
        mCbNegativeComment.setText("差评");
        // The initial check state matches the default mSearchKey of 1.
        mCbPositiveComment.setChecked(true);
        mCbNeutralComment.setChecked(false);
        mCbNegativeComment.setChecked(false);
        // Pull gestures now go through checkCanDoRefresh and onRefreshBegin.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);

        mMallId = getIntent().getIntExtra("mallId",-1);
        mGoodsId = getIntent().getIntExtra("goodsId",-1);
        // Created before any response arrives, so onRefreshCompleted can clear and extend it.
        data = new ArrayList<>();
        // A goods id picks one title, and its absence picks the other.
        if (mGoodsId != -1) {
            mTvTitle.setText("用户评价");
        }else {
            mTvTitle.setText("买家评论");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches page 1 of the current filter again.
        layoutPostDelayed();
    }

    /**
     * While a refresh is already running, the presenter is asked directly with the current filter,
     * for example after a tap on the neutral box mid-refresh. Otherwise autoRefresh is posted 10
     * ms later. It shows the header and reaches the presenter through onRefreshBegin.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh(mSearchKey, mMallId, mGoodsId);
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
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showLoading() {
        // A new dialog is stored on each call; hideLoading dismisses only the most recent one.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRefreshCompleted(GoodEvaluteEntity goodEvaluteEntity, boolean isClear) {
        mRecyclerView.setNestedScrollingEnabled(false);
        // Counts are appended to the bare labels set at start, e.g. a count of 12 turns the label
        // into the label plus " 12".
        mCbPositiveComment.setText("好评 " + goodEvaluteEntity.getGoodCounts());
        mCbNeutralComment.setText("中评 " + goodEvaluteEntity.getMiddleCounts());
        mCbNegativeComment.setText("差评 " + goodEvaluteEntity.getBadCounts());
        // The presenter passes true for page 1, so a refresh replaces the list and a load-more
        // appends. For example, a second page of 10 items brings the list to 20.
        if (isClear) {
            data.clear();
        }
        data.addAll(goodEvaluteEntity.getEvaluteList());
        // Only the first response builds the adapter, the wrapper and the layout manager; later
        // ones just notify the wrapper, which already wraps the same data list.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<GoodEvaluteEntity.EvaluteListBean>(this, R.layout.layout_user_evaluate, data) {
                @Override
                protected void convert(ViewHolder holder, final GoodEvaluteEntity.EvaluteListBean evaluteListBean, int position) {
                    ImageLoaderUtil.getInstance().loadCircleImage(evaluteListBean.getHeadImgUrl(), R.mipmap.icon_p, (ImageView) holder.getView(R.id.iv_image));
                    holder.setText(R.id.tv_name,evaluteListBean.getNickName());
                    holder.setText(R.id.tv_time,evaluteListBean.getEvaluteTime());
                    holder.setText(R.id.tv_sku,"规格: "+ evaluteListBean.getGoodsSkuName());
                    holder.setText(R.id.tv_content,evaluteListBean.getEvaluteContent());
                    // A null or empty reply shows the placeholder text instead.
                    if (TextUtils.isEmpty(evaluteListBean.getMallAnswerContent())) {
                        holder.setText(R.id.tv_seller_reply,"商家回复：暂无");
                    }else {
                        holder.setText(R.id.tv_seller_reply,"商家回复：" + evaluteListBean.getMallAnswerContent());
                    }
                    MultiImageView multiImageView = (MultiImageView) holder.getView(R.id.multiImagView);
                    // Both branches set visibility because row views are recycled, and a row
                    // without photos must hide the images left from an earlier row.
                    if (evaluteListBean.getEvalutePhotos() != null && evaluteListBean.getEvalutePhotos().size() > 0) {
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(evaluteListBean.getEvalutePhotos());
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(UserEvaluateActivity.this, PictureActivity.class);
                                intent.putExtra("position", position);
                                intent.putExtra("image_title", "...");
                                // The cast throws ClassCastException if the returned list is not
                                // Serializable.
                                intent.putExtra("imgUrls", (Serializable) evaluteListBean.getEvalutePhotos());
                                startActivity(intent);
                            }
                        });
                    }else {
                        multiImageView.setVisibility(View.GONE);
                    }

                }
            };
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // The recycler gets the wrapper, which adds the footer view and calls
            // onLoadMoreRequested, so notifications must go through the wrapper.
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 3));
        } else if (mRecyclerView.getScrollState() == 0 || !mRecyclerView.isComputingLayout()) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Ends the header animation when the data came from a pull or autoRefresh.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // Passes the presenter's flag straight to the wrapper.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onError(Throwable throwable) {
        // Hands the error to BaseActivity's loadError.
        loadError(throwable);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Both manual pulls and autoRefresh start here and use the current filter and ids.
        mPresenter.onRefresh(mSearchKey, mMallId, mGoodsId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter moves to the next page.
        mPresenter.onLoadMore();
    }

    /**
     * A CheckBox toggles itself on click, so the handler sets all three states explicitly. Tapping
     * the already-checked box would otherwise leave no box checked.
     */
    @OnClick(R.id.cb_positive_comment)
    public void mCbPositiveComment() {
        mSearchKey = 1;
        layoutPostDelayed();
        mCbPositiveComment.setChecked(true);
        mCbNeutralComment.setChecked(false);
        mCbNegativeComment.setChecked(false);
    }

    /**
     * Selects filter 2 and checks only the neutral box.
     */
    @OnClick(R.id.cb_neutral_comment)
    public void mCbNeutralComment() {
        mSearchKey = 2;
        layoutPostDelayed();
        mCbPositiveComment.setChecked(false);
        mCbNeutralComment.setChecked(true);
        mCbNegativeComment.setChecked(false);
    }

    /**
     * Selects filter 3 and checks only the negative box.
     */
    @OnClick(R.id.cb_negative_comment)
    public void mCbNegativeComment() {
        mSearchKey = 3;
        layoutPostDelayed();
        mCbPositiveComment.setChecked(false);
        mCbNeutralComment.setChecked(false);
        mCbNegativeComment.setChecked(true);
    }
}
