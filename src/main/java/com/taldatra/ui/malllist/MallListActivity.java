/*
 * Shows a list of nearby alliance merchants under an auto-rotating banner, with pull-to-refresh
 * and load-more. Startup attaches the presenter and triggers a refresh, whose onRefreshBegin asks
 * the presenter for page one using the stored longitude and latitude and the themeId extra.
 * Results come back through onRefreshCompleted, which builds the banner once, then replaces or
 * appends merchant rows and creates the RecyclerView adapter on first use. Reaching the end calls
 * onLoadMoreRequested for the next page, and onLoadCompleted hands the presenter's full-page flag
 * to the load-more wrapper. The banner's pager, dot row and five-second timer share the selection
 * fields declared near initBanner.
 */
package com.taldatra.ui.malllist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ScreenUtil;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.AllianceMerchantMallPageBean;
import com.taldatra.bean.MallListBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.map.MapActivity;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.util.SPUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MallListActivity extends BaseActivity implements
        MallListContract.View, PtrHandler, LoadMoreWrapper.OnLoadMoreListener {


    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Backing list shared by the adapter and the item click handler. It is created in
     * initUiAndListener before the first load and afterwards is only cleared and refilled, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<AllianceMerchantMallPageBean> data;
    private LinearLayoutManager mLinearLayoutManager;
    private LoadMoreWrapper mLoadMoreWrapper;
    private CommonAdapter mCommonAdapter;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    /**
     * Value of the themeId extra, or -1 when absent. It is sent to the presenter as the label
     * filter on every load.
     */
    private int mLabelType;
    private String mLableName;


    @Inject
    MallListPresenter mPresenter;
    @Inject
    SPUtil mSPUtil;


    @Override
    public int initContentView() {
        return R.layout.activity_mall_list;
    }

    /**
     * Starts a load. If the pull-to-refresh layout is already refreshing, the presenter is called
     * directly. Otherwise an automatic refresh is posted 10 ms later, which reaches onRefreshBegin
     * and makes the same presenter call.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing())
            mPresenter.loadDate(mSPUtil.getLONGITUDE(), mSPUtil.getLATITUDE(), mLabelType);
        else
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
    }

    @Override
    public void initInjector() {
        // Builds the per-activity component from the application component and the activity
        // module, and fills the injected presenter and SPUtil fields that the later methods use.
        DaggerMallListComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Both extras are read before the first load, because the label type is part of every
        // request.
        mLabelType = getIntent().getIntExtra("themeId", -1);
        mLableName = getIntent().getStringExtra("lableName");
        // Attaching comes before layoutPostDelayed so the first results have a view to reach.
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are left to the banner pager instead of starting a pull.
        mPtrLayout.disableWhenHorizontalMove(true);
        if (TextUtils.isEmpty(mLableName))
            mTvTitle.setText("商家列表");
        else
            mTvTitle.setText(mLableName);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallListActivity.this.finish();
            }
        });
        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageActivity.class);
            }
        });
        data = new ArrayList<AllianceMerchantMallPageBean>();
        layoutPostDelayed();

        mRecyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void onRefreshCompleted(List<AllianceMerchantMallPageBean> allianceMerchantMallPageBeen, boolean isClear, List<MallListBean.BnnerListBean> bnnerListBeen) {
        // Banner data is taken only from the first response. Later refreshes and pages ignore
        // their banner list, and an empty first list leaves the banner unbuilt.
        if (isFirst) {
            imgUrlList = new ArrayList<>();
            imgUrlList.clear();
            imgUrlList.addAll(bnnerListBeen);
            if (imgUrlList.size() > 0)
                initBanner();
            isFirst = false;
        }

        // isClear is true for page 1, so a refresh replaces the rows while later pages are
        // appended.
        if (isClear) {
            data.clear();
        }
        data.addAll(allianceMerchantMallPageBeen);

        // The adapter, layout manager, load-more footer and divider are created once, on the first
        // response; later responses only notify the wrapper.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<AllianceMerchantMallPageBean>(this, R.layout.layout_union_seller, data) {
                @Override
                protected void convert(ViewHolder holder, final AllianceMerchantMallPageBean allianceMerchantMallPageBean, int position) {
                    holder.setText(R.id.tv_title, allianceMerchantMallPageBean.getMerchantName());
                    // A missing phone or address shows only the label. The distance is printed as
                    // received with a km suffix.
                    if (allianceMerchantMallPageBean.getMobile() != null)
                        holder.setText(R.id.tv_phone_num, "电话：" + allianceMerchantMallPageBean.getMobile());
                    else
                        holder.setText(R.id.tv_phone_num, "电话：");
                    if (allianceMerchantMallPageBean.getAddress() == null)
                        holder.setText(R.id.tv_address, "地址：");
                    else
                        holder.setText(R.id.tv_address, "地址：" + allianceMerchantMallPageBean.getAddress());
                    holder.setText(R.id.tv_distance, allianceMerchantMallPageBean.getDistance() + "km");
                    holder.setImageUrl(R.id.iv_seller, allianceMerchantMallPageBean.getMerchantUrl());
                    // The map icon is drawn at its minimum size to the right of the address.
                    // Tapping the address opens the map with this merchant's coordinates and id.
                    Drawable nav_up = MallListActivity.this.getResources().getDrawable(R.mipmap.alliance_merchant_map);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    ((TextView) holder.getView(R.id.tv_address)).setCompoundDrawablePadding(8);
                    ((TextView) holder.getView(R.id.tv_address)).setCompoundDrawables(null, null, nav_up, null);
                    ((TextView) holder.getView(R.id.tv_address)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MallListActivity.this, MapActivity.class);
                            intent.putExtra("longitude", allianceMerchantMallPageBean.getLongitude());
                            intent.putExtra("latitude", allianceMerchantMallPageBean.getLatitude());
                            intent.putExtra("mallId", allianceMerchantMallPageBean.getMerchantId());
                            startActivity(intent);
                        }
                    });
                }
            };
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(MallListActivity.this, SellerDetailOfflineActivity.class);
                    // The position indexes the shared data list, so the tapped row opens that
                    // merchant's offline detail screen.
                    intent.putExtra("mallId", data.get(position).getMerchantId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 2));
        } else {
            // The wrapper is notified unless the list is both scrolling and in a layout pass.
            if (mRecyclerView.getScrollState() == 0 || !(mRecyclerView.isComputingLayout()))
                mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Ends the pull animation once the rows are in place, for refreshes and loaded pages
        // alike.
        if (mPtrLayout != null && mPtrLayout.isRefreshing())
            mPtrLayout.refreshComplete();
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // Forwards the presenter's flag, which is true when the page held exactly ten merchants,
        // to the load-more footer.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's pending requests, and disposing the timer stops banner
        // rotation once the activity is destroyed.
        mPresenter.detachView();
        if (mBannerDisposable != null)
            mBannerDisposable.dispose();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every refresh, manual or automatic, reloads page one with the coordinates currently
        // stored in SPUtil.
        mPresenter.loadDate(mSPUtil.getLONGITUDE(), mSPUtil.getLATITUDE(), mLabelType);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore();
    }


    /**
     * Guards the one-time banner setup in onRefreshCompleted.
     */
    private boolean isFirst = true;
    private List<MallListBean.BnnerListBean> imgUrlList;

    private void initBanner() {
        ViewGroup.LayoutParams lp = mRlAdvertising.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Banner height keeps a 140:375 ratio to the screen width: a 1080 px wide screen gives
        // 1080 * 140 / 375 = 403 px after integer division.
        lp.height = ScreenUtil.width(this).px * 140 / 375;
        mRlAdvertising.setLayoutParams(lp);
        advertisingPointList = new ArrayList<>();
        // A single banner hides the dot row and passes false to setScanScroll; two or more banners
        // show the dots and pass true.
        if (imgUrlList != null && imgUrlList.size() == 1)
            mLlPoint.setVisibility(View.INVISIBLE);
        else
            mLlPoint.setVisibility(View.VISIBLE);
        advertisingPointList.clear();
        mLlPoint.removeAllViews();
        for (int i = 0; i < imgUrlList.size(); i++) {
            //将广告下面的小圆点加进去
            advertisingPointList.add(new AdvertisingPoint(this, mLlPoint, i == 0));
        }
        // Re-applies focus to the current selection, so dot 0 ends up focused on first setup.
        changeAdvertisingPoint(nowAdvertisingSelect);
        if (imgUrlList.size() == 1)
            mViewPager.setScanScroll(false);
        else
            mViewPager.setScanScroll(true);
        final ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, imgUrlList);
        mViewPager.setAdapter(imageLoopAdapter);
        // Starts the pager at imgSize * 1000 plus the selected banner, leaving room to swipe in
        // both directions.
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(nowAdvertisingSelect));
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                changeAdvertisingPoint(position);
            }
        });
        // Rotation runs only when there is more than one banner.
        if (imgUrlList != null && imgUrlList.size() > 1)
            changeViewPagerPoint();
    }

    /**
     * Previous and current dot indexes. nowAdvertisingSelect starts at 0 and always holds a banner
     * index from 0 to size minus 1.
     */
    private int preAdvertisingSelect = -1;
    private int nowAdvertisingSelect = 0;
    private List<AdvertisingPoint> advertisingPointList;
    private boolean isChangeViewPagerPoint = false;
    private Disposable mBannerDisposable;

    /**
     * 轮播广告逻辑
     */
    private void changeViewPagerPoint() {
        // The flag is set before subscribing, so later calls return without starting a second
        // timer.
        if (!isChangeViewPagerPoint) {
            isChangeViewPagerPoint = true;
            // Emits first after five seconds and then every five seconds. Each tick is handled on
            // the main thread because it moves the pager.
            io.reactivex.Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can stop the timer.
                            mBannerDisposable = d;

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Moving to the next raw position lets the adapter wrap from the last
                            // banner to the first. The resulting selection also updates the dots
                            // through onPageSelected.
                            int index = mViewPager.getCurrentItem();
                            index++;
                            mViewPager.setCurrentItem(index);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Moves the highlight from the previously selected dot to the one at position. position must
     * be a valid index into advertisingPointList.
     */
    private void changeAdvertisingPoint(int position) {
        preAdvertisingSelect = nowAdvertisingSelect;
        nowAdvertisingSelect = position;
        if (preAdvertisingSelect != -1) {
            advertisingPointList.get(preAdvertisingSelect).setFocus(false);
        }
        if (nowAdvertisingSelect != -1)
            advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
    }
}
