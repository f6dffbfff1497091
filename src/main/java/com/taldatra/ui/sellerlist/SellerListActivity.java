/*
 * Shows a pull-to-refresh, paged list of merchants for the label passed in the launching Intent,
 * with the label name as the title. On setup it schedules an auto-refresh, and the refresh
 * callback asks the presenter for page 1 using the longitude and latitude held by mSPUtil. The
 * presenter answers through onRefreshCompleted, then onLoadCompleted. The list is built on the
 * first answer and reused afterwards. Scrolling to the footer asks the presenter for the next
 * page. Tapping a row opens the merchant detail, and tapping its address opens the map.
 */
package com.taldatra.ui.sellerlist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.AllianceMerchantMallPageBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.map.MapActivity;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, the pull-to-refresh handler and the load-more listener, so every
 * loading path calls back into this class.
 */
public class SellerListActivity extends BaseActivity implements SellerListContract.View, PtrHandler, LoadMoreWrapper.OnLoadMoreListener {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Inject
    SellerListPresenter mPresenter;

    /**
     * Rows shown by the adapter, which receives this list when it is built. A page-1 answer
     * replaces its content, later pages append, and row clicks read from it by position.
     */
    private List<AllianceMerchantMallPageBean> data = new ArrayList<>();
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    /**
     * Label id sent with every refresh; it is -1 when the Intent carries no "lableId" extra.
     */
    private int mLableId;
    /**
     * Stays null until the first results arrive; onRefreshCompleted uses that null check to decide
     * between building the list and only notifying it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    @Override
    public int initContentView() {
        return R.layout.activity_seller_list;
    }

    @Override
    public void initInjector() {
        DaggerSellerListComponent.builder().applicationComponent(getApplicationComponent()).
                activityModule(getActivityModule()).build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before any load can start, because the presenter's callbacks call the view
        // directly.
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // A sideways drag is not taken as the start of a pull-down.
        mPtrLayout.disableWhenHorizontalMove(true);
        //获取标签
        mLableId = getIntent().getIntExtra("lableId",-1);
        String lableName = getIntent().getStringExtra("lableName");
        mTvTitle.setText(lableName);

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MessageActivity.class);
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);

        // Starts the first load once the views and listeners are in place.
        layoutPostDelayed();
    }

    /**
     * If a refresh is already showing, it requests page 1 at once. Otherwise it posts autoRefresh
     * 10 ms later, so it runs on a later pass of the UI thread instead of during setup.
     * autoRefresh shows the header and leads to onRefreshBegin, which makes the same request.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.loadDate(mSPUtil.getLONGITUDE(), mSPUtil.getLATITUDE(), mLableId);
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
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    /**
     * isClear is true only for page-1 answers. For example, a fresh refresh returning 10 rows
     * replaces the list with those 10, while page 2 returning 4 rows grows it to 14.
     */
    @Override
    public void onRefreshCompleted(List<AllianceMerchantMallPageBean> allianceMerchantMallPageBeanList, boolean isClear) {
        if (isClear) {
            data.clear();
        }
        data.addAll(allianceMerchantMallPageBeanList);
        // The layout manager, adapter, footer wrapper and divider are created only on the first
        // call. The divider is added only here because adding it on every call would stack
        // decorations.
        if (mLoadMoreWrapper == null) {
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            CommonAdapter commonAdapter = new CommonAdapter<AllianceMerchantMallPageBean>(this,R.layout.layout_union_seller,data) {
                @Override
                protected void convert(ViewHolder holder, final AllianceMerchantMallPageBean allianceMerchantMallPageBean,final int position) {
                    holder.setText(R.id.tv_title,allianceMerchantMallPageBean.getMerchantName());
                    // A missing phone number or address still shows its label, with nothing after
                    // it.
                    if (allianceMerchantMallPageBean.getMobile() != null){
                        holder.setText(R.id.tv_phone_num,"电话："+ allianceMerchantMallPageBean.getMobile());
                    }else {
                        holder.setText(R.id.tv_phone_num,"电话：");
                    }
                    if (allianceMerchantMallPageBean.getAddress() == null){
                        holder.setText(R.id.tv_address,"地址："+ "");
                    }else {
                        holder.setText(R.id.tv_address,"地址："+ allianceMerchantMallPageBean.getAddress());
                    }

                    // The distance value is printed as returned with "km" appended, e.g. 1.5
                    // becomes "1.5km".
                    holder.setText(R.id.tv_distance,allianceMerchantMallPageBean.getDistance() + "km");
                    Drawable drawable  = getResources().getDrawable(R.mipmap.alliance_merchant_map);
                    // setCompoundDrawables draws nothing without bounds, so the icon is sized to
                    // its minimum dimensions first.
                    drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView)holder.getView(R.id.tv_address)).setCompoundDrawablePadding(8);
                    ((TextView)holder.getView(R.id.tv_address)).setCompoundDrawables(null,null,drawable,null);
                    ((TextView)holder.getView(R.id.tv_address)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SellerListActivity.this, MapActivity.class);
                            intent.putExtra("longitude", allianceMerchantMallPageBean.getLongitude());
                            intent.putExtra("latitude", allianceMerchantMallPageBean.getLatitude());
                            intent.putExtra("mallId", allianceMerchantMallPageBean.getMerchantId());
                            startActivity(intent);

                        }
                    });
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent i = new Intent(SellerListActivity.this, SellerDetailOfflineActivity.class);
                    i.putExtra("mallId", data.get(position).getMerchantId());
                    startActivity(i);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            // The wrapper adds the load-more footer; because this activity is its listener,
            // reaching the footer calls onLoadMoreRequested.
            mLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(
                    this, 3));
        } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
            // Notifies through the wrapper because the wrapper, not the inner adapter, is what the
            // RecyclerView holds.
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Stops the pull header after a page-1 answer. After a load-more answer no refresh is
        // showing, so nothing happens.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // The presenter always calls onRefreshCompleted first, so the wrapper exists by the time
        // this runs. The flag is true when the page held exactly 10 rows.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view reference and cancels any request still running in the presenter.
        mPresenter.detachView();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

    }

    /**
     * Reached from both the automatic refresh and a user pull; either way paging restarts at page
     * 1 with the current stored location.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //加载数据
        mPresenter.loadDate(mSPUtil.getLONGITUDE(), mSPUtil.getLATITUDE(), mLableId);
     }

    /**
     * The presenter moves to the next page and answers through the same two callbacks.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore();
    }
}
