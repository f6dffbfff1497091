/*
 * Shows a mall's buyer comments, filtered by rating, in a pull-to-refresh list with a load-more
 * footer. onResume and each filter tap go through layoutPostDelayed, which starts a pull refresh;
 * onRefreshBegin then asks the presenter for data using mSearchKey and mMallId. The presenter
 * answers through onRefreshCompleted, which updates the three count labels, fills the shared data
 * list and builds the adapter chain on the first response. Scrolling to the footer calls
 * onLoadMoreRequested, and onLoadCompleted tells the footer whether paging has ended. The
 * presenter is attached in initUiAndListener and detached in onDestroy.
 */
package com.taldatra.ui.sellerevaluate;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.taldatra.bean.MallCommentListBean;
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

public class SellerEvaluateActivity extends BaseActivity implements SellerEvaluateContract.View, PtrHandler, LoadMoreWrapper.OnLoadMoreListener {

    /**
     * Filled by the view binder from the layout ids; each id must exist in activity_user_evaluate
     * or binding fails at startup.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.cb_positive_comment)
    CheckBox mCbPositiveComment;
    @BindView(R.id.cb_neutral_comment)
    CheckBox mCbNeutralComment;
    @BindView(R.id.cb_negative_comment)
    CheckBox mCbNegativeComment;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    /**
     * Set by the Dagger component in initInjector; initUiAndListener dereferences it, so injection
     * has to run first.
     */
    @Inject
    SellerEvaluatePresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    private CommonAdapter mCommonAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Rows shown by the adapter; created in initUiAndListener and afterwards only cleared or
     * appended in place, never reassigned.
     */
    private List<MallCommentListBean.EvaluteListBean> data;
    private LoadingDialog mLoadingDialog;
    /**
     * Rating filter sent to the presenter: the positive, neutral and negative handlers set 1, 2
     * and 3, and the default 1 matches the positive box being checked at start.
     */
    private int mSearchKey = 1;
    /**
     * Stays -1 when the launching intent carries no "mallId" extra, and is then passed to the
     * presenter as is.
     */
    private int mMallId = -1;

    @Override
    public int initContentView() {
        return R.layout.activity_user_evaluate;
    }

    @Override
    public void initInjector() {
        DaggerSellerEvaluateComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attach before any refresh can start, so presenter callbacks always have a view to reach.
        mPresenter.attachView(this);
        mTvTitle.setText("买家评论");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCbPositiveComment.setText("好评");
        mCbNeutralComment.setText("中评");
        mCbNegativeComment.setText("差评");
        // Initial checked state must agree with the default mSearchKey of 1.
        mCbPositiveComment.setChecked(true);
        mCbNeutralComment.setChecked(false);
        mCbNegativeComment.setChecked(false);
        //设置下拉刷新的回调
        mPtrLayout.setPtrHandler(this);
        //设置上次刷新时间关联的对象
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        //设置是否禁止横向移动时执行下拉刷新
        mPtrLayout.disableWhenHorizontalMove(true);

        mMallId = getIntent().getIntExtra("mallId", -1);

        // onRefreshCompleted clears and appends to this list without a null check, so it must
        // exist before the first refresh.
        data = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the picture viewer reloads the list from the
        // start.
        layoutPostDelayed();
    }

    /**
     * If a refresh is already running, the current key goes straight to the presenter; otherwise
     * autoRefresh is posted 10 ms later, which shows the header and leads to onRefreshBegin
     * calling the presenter. Posting defers the call until after the current UI work, such as the
     * first layout.
     */
    public void layoutPostDelayed() {
        // 首次刷新需要调用
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh(mSearchKey, mMallId);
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
        // Detach so that late presenter callbacks do not reach a destroyed activity.
        mPresenter.detachView();
    }


    @Override
    public void showLoading() {
        // Each call makes a new dialog and keeps only the latest, so hideLoading dismisses only
        // that one.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Guards against hideLoading arriving before any showLoading or after the dialog is
        // already gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void onRefreshCompleted(MallCommentListBean mallCommentListBean, boolean isClear) {
        mRecyclerView.setNestedScrollingEnabled(false);
        // Counts are rewritten on every response, load-more pages included, so the labels follow
        // the newest server totals.
        mCbPositiveComment.setText("好评 " + mallCommentListBean.getGoodCounts());
        mCbNeutralComment.setText("中评 " + mallCommentListBean.getMiddleCounts());
        mCbNegativeComment.setText("差评 " + mallCommentListBean.getBadCounts());
        // isClear true replaces the rows, as on a refresh or filter change; false keeps them and
        // appends the new page.
        if (isClear) {
            data.clear();
        }
        data.addAll(mallCommentListBean.getEvaluteList());
        // The first response builds the chain once: CommonAdapter wrapped by LoadMoreWrapper, set
        // on the RecyclerView together with the decoration. Later responses only notify the
        // wrapper, so decorations do not stack.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<MallCommentListBean.EvaluteListBean>(SellerEvaluateActivity.this,
                    R.layout.layout_user_evaluate, data) {
                @Override
                protected void convert(ViewHolder holder, final MallCommentListBean.EvaluteListBean evaluteListBean, int position) {
                    //头像，用户，日期，内容，图片(可点击)
                    ImageLoaderUtil.getInstance().loadCircleImage(evaluteListBean.getHeadImgUrl(),
                            R.mipmap.icon_p, (ImageView) holder.getView(R.id.iv_image));
                    holder.setText(R.id.tv_name, evaluteListBean.getNickName());
                    holder.setText(R.id.tv_time, evaluteListBean.getEvaluteTime());
                    holder.setText(R.id.tv_content, evaluteListBean.getEvaluteContent());

                    MultiImageView multiImageView = holder.getView(R.id.multiImagView);
                    // Rows are recycled, so visibility must be set on both branches; a null or
                    // empty photo list hides the grid.
                    if (evaluteListBean.getEvalutePhotos() != null && evaluteListBean.getEvalutePhotos().size() > 0) {
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(evaluteListBean.getEvalutePhotos());
                        // Rebound on every bind so the click opens this row's photos, not a
                        // recycled row's.
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(SellerEvaluateActivity.this, PictureActivity.class);
                                // This position is the tapped image's index within the row,
                                // shadowing the adapter position of convert.
                                intent.putExtra("position", position);
                                intent.putExtra("image_title", "...");
                                // The extra requires the runtime list instance to be Serializable.
                                intent.putExtra("imgUrls", (Serializable) evaluteListBean.getEvalutePhotos());
                                startActivity(intent);
                            }
                        });
                    } else {
                        multiImageView.setVisibility(View.GONE);
                    }
                }
            };
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            // Inflated with attachToRoot false because the wrapper, not the RecyclerView, places
            // the footer.
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 3));
        } else {
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
        // refreshComplete hides the pull header; the check keeps load-more responses from touching
        // it when no refresh is running.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // true tells the footer that no further pages exist, so onLoadMoreRequested stops being
        // fired.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onError(Throwable throwable) {
        // Error display is left to BaseActivity.loadError.
        loadError(throwable);
    }

    //设置能否下拉刷新的条件
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.onRefresh(mSearchKey, mMallId);
    }

    @Override
    public void onLoadMoreRequested() {
        // No key or mall id is passed, so the presenter works from the values it received in the
        // last onRefresh.
        mPresenter.onLoadMore();
    }

    /**
     * Handlers set mSearchKey before layoutPostDelayed because the refresh reads it. The boxes are
     * set by hand because a CheckBox toggles itself on click; re-tapping the checked box would
     * uncheck it, and setChecked(true) restores it while clearing the other two.
     */
    @OnClick(R.id.cb_positive_comment)
    public void mCbPositiveComment() {
        mSearchKey = 1;
        layoutPostDelayed();
        mCbPositiveComment.setChecked(true);
        mCbNeutralComment.setChecked(false);
        mCbNegativeComment.setChecked(false);
    }

    @OnClick(R.id.cb_neutral_comment)
    public void mCbNeutralComment() {
        mSearchKey = 2;
        layoutPostDelayed();
        mCbPositiveComment.setChecked(false);
        mCbNeutralComment.setChecked(true);
        mCbNegativeComment.setChecked(false);
    }

    @OnClick(R.id.cb_negative_comment)
    public void mCbNegativeComment() {
        mSearchKey = 3;
        layoutPostDelayed();
        mCbPositiveComment.setChecked(false);
        mCbNeutralComment.setChecked(false);
        mCbNegativeComment.setChecked(true);
    }


}
