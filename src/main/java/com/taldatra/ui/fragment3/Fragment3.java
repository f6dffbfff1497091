/*
 * Runs a pull-to-refresh merchant home page inside one NestedScrollView: a banner carousel with
 * dots, a grid of category entries, a single ad image, two sort tabs and a paged merchant list. A
 * refresh, started from initUI or by pulling, asks the presenter for the homepage data and the
 * first list page at the current sort and stored coordinates. The presenter answers through
 * allianceMerchantHomepageSuccess, onRefreshCompleted or onError, which build or update the views
 * and end the refresh or loading dialog. Scrolling to the bottom asks for the next page. onDestroy
 * stops the banner timer and detaches the presenter.
 */
package com.taldatra.ui.fragment3;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ScreenUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.util.log.Logger;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.bean.AllianceMerchantMallPageBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.h5.H5Activity;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.malllist.MallListActivity;
import com.taldatra.ui.map.MapActivity;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.scan.ScanActivity;
import com.taldatra.ui.search.SearchActivity;
import com.taldatra.ui.sellerclassify.SellerClassifyActivity;
import com.taldatra.ui.sellerdetailoffline.SellerDetailOfflineActivity;
import com.taldatra.ui.sellerdetailonline.SellerDetailOnlineActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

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

public class Fragment3 extends BaseFragment implements Fragment3Contract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {
    @Inject
    Fragment3Presenter mPresenter;
    @Inject
    Bus mBus;
    @Inject
    SPUtil mSPUtil;

    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    @BindView(R.id.rl_scan)
    RelativeLayout mRlScan;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.nestedSc)
    NestedScrollView mNestedSc;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.recyclerViewChoice)
    RecyclerView mRecyclerViewChoice;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;

    /**
     * Built once on the first list result and kept, so later results only update the flag and
     * notify.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The list adapter holds this same list, so clear and addAll here are what the adapter shows
     * after a notify.
     */
    private List<AllianceMerchantMallPageBean> data;
    /**
     * Sort key sent to the presenter: tab position plus one, so 1 is the first tab and 2 the
     * second.
     */
    private int currentSortBy = 1;
    private LoadingDialog mLoadingDialog;

    private List<AdvertisingPoint> advertisingPointList;
    /**
     * Previous and current banner dot index; -1 means no previous dot to clear. The current index
     * survives refreshes, so a rebuilt banner starts on the same dot.
     */
    private int preAdvertisingSelect = -1;
    private int nowAdvertisingSelect = 0;
    private List<AllianceMerchantHomepageBean.BannerListsBean> imgUrlList;
    /**
     * Set once the auto-scroll timer starts, so later banner rebuilds don't start a second timer.
     */
    private boolean isChangeViewPagerPoint = false;
    private Disposable mBannerDisposable;
    /**
     * Lets initTabLayout run only on the first homepage result, so refreshes don't add the two
     * tabs again.
     */
    private boolean isFirst = true;

    @Override
    public int initContentView() {
        return R.layout.fragment_3;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).inject(this);
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        mBus.register(this);
        mPresenter.attachView(this);
        // The fragment itself decides when a pull may start and what a refresh loads.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Ignores pulls that begin as horizontal swipes, so swiping the banner does not trigger a
        // refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        mNestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 此时为滑动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height; with 2000 and 800 it fires at 1200. It then goes through the
                    // wrapper's listener, which exists only after the first list result.
                    if (mLoadMoreWrapper != null) {
                        LoadMoreWrapper.OnLoadMoreListener mLoadMoreListener = mLoadMoreWrapper.getOnLoadMoreListener();
                        if (mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                }
            }
        });
        // Starts the first load once the views are set up.
        layoutPostDelayed();
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
    }

    public void layoutPostDelayed() {
        // During a refresh already in progress it loads directly; otherwise it posts autoRefresh
        // about 10 ms later, and that refresh reaches onRefreshBegin, which loads the same two
        // requests.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.allianceMerchantHomepage();
            mPresenter.loadDate(currentSortBy, mSPUtil.getLONGITUDE(), mSPUtil.getLATITUDE());
        } else {
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();
                }
            }, 10);
        }
    }

    private void updateRecyclerView(final int sortBy) {
        // The dialog stays up until onRefreshCompleted or onError dismisses it.
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
        // Uses currentSortBy, which the tab listener sets just before calling this.
        mPresenter.loadDate(currentSortBy, mSPUtil.getLONGITUDE(), mSPUtil.getLATITUDE());
    }

    private void initTabLayout() {

        mTabLayout.addTab(mTabLayout.newTab().setText("附近商家"));
        mTabLayout.addTab(mTabLayout.newTab().setText("人气"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives sort 1 and position 1 gives sort 2.
                currentSortBy = tab.getPosition() + 1;
                updateRecyclerView(currentSortBy);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The first child of the TabLayout is cast to the LinearLayout holding the tab views; a
        // divider is drawn between tabs with 22 px padding.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_tablayout_line));
        linearLayout.setDividerPadding(22);
    }

    private void initChoice(final List<AllianceMerchantHomepageBean.UnderLineBean> unionLabelBeanList) {

        // 末尾追加一项作为"更多分类"入口
        AllianceMerchantHomepageBean.UnderLineBean underLineBean = new AllianceMerchantHomepageBean.UnderLineBean();
        // This adds to the caller's list itself, so the grid has one cell more than the labels: 7
        // labels give 8 cells, and the last one is the "more" entry.
        unionLabelBeanList.add(underLineBean);

        // Scrolling is left to the outer NestedScrollView; the grid has five columns.
        mRecyclerViewChoice.setNestedScrollingEnabled(false);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRecyclerViewChoice.setLayoutManager(linearLayoutManager);

        CommonAdapter<AllianceMerchantHomepageBean.UnderLineBean> unionLabelAdapter = new CommonAdapter<AllianceMerchantHomepageBean.UnderLineBean>(getActivity(), R.layout.layout_union_choice, unionLabelBeanList) {

            @Override
            protected void convert(ViewHolder holder, final AllianceMerchantHomepageBean.UnderLineBean unionLabelBean, final int position) {
                // The appended placeholder has no icon, so the last cell shows a fixed image
                // instead.
                if (position == unionLabelBeanList.size() - 1) {
                    holder.setImageResource(R.id.img_slable, R.mipmap.more_classify);
                } else {
                    holder.setImageUrl(R.id.img_slable, unionLabelBean.getIconUrl());
                }
            }
        };
        unionLabelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The last cell opens the full classification screen; any other cell opens a mall
                // list for that label's id and name.
                if (position == unionLabelBeanList.size() - 1) {
                    openActivity(SellerClassifyActivity.class);
                } else {
                    Intent startI = new Intent(getActivity(), MallListActivity.class);
                    startI.putExtra("themeId", unionLabelBeanList.get(position).getId());
                    startI.putExtra("lableName", unionLabelBeanList.get(position).getLableName());
                    startActivity(startI);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerViewChoice.setAdapter(unionLabelAdapter);
        mRecyclerViewChoice.setItemAnimator(new DefaultItemAnimator());
    }

    private void initBanner() {
        ViewGroup.LayoutParams params = mRlAdvertising.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Height keeps a 375:140 ratio to the screen width: on a 1080 px wide screen it is 1080 *
        // 140 / 375 = 403 px after integer division.
        params.height = ScreenUtil.width(baseActivity).px * 140 / 375;
        // 手动指定图片的宽高
        mRlAdvertising.setLayoutParams(params);
        // 广告初始化轮播图
        advertisingPointList = new ArrayList<>();
        // A single image needs no dot row, so it is hidden but still takes its space.
        if (imgUrlList != null && imgUrlList.size() == 1) {
            mLlPoint.setVisibility(View.INVISIBLE);
        } else {
            mLlPoint.setVisibility(View.VISIBLE);
        }
        advertisingPointList.clear();
        mLlPoint.removeAllViews();
        // One dot per image, added into mLlPoint; only the dot at the remembered index starts
        // focused.
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Only the dot at the last selected index starts focused.
            advertisingPointList.add(new AdvertisingPoint(baseActivity, mLlPoint, i == nowAdvertisingSelect));
        }
        changeAdvertisingPoint(nowAdvertisingSelect);

        // With one image, swiping between pages is turned off.
        if (imgUrlList.size() == 1) {
            mViewPager.setScanScroll(false);
        } else {
            mViewPager.setScanScroll(true);
        }
        final ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, imgUrlList);
        mViewPager.setAdapter(imageLoopAdapter);
        // Converts the remembered dot index into a page of the loop adapter, so the pager opens on
        // the same image.
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(nowAdvertisingSelect));
        // Each page change moves the dot focus.
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                changeAdvertisingPoint(position);
            }
        });

        // Auto-scroll runs only when there are at least two images.
        if (imgUrlList != null && imgUrlList.size() > 1) {
            changeViewPagerPoint();
        }
    }

    private void changeViewPagerPoint() {
        if (!isChangeViewPagerPoint) {
            isChangeViewPagerPoint = true;
            // Emits first after 5 s and then every 5 s; values arrive on the main thread because
            // they move the pager. The disposable is kept so onDestroy can stop it.
            Observable.interval(5, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    mBannerDisposable = disposable;
                }

                @Override
                public void onNext(Long aLong) {
                    //轮播图后移
                    int currentItem = mViewPager.getCurrentItem();
                    // Steps one page forward from where the pager is now, so a manual swipe shifts
                    // the next step.
                    currentItem++;
                    mViewPager.setCurrentItem(currentItem);
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void changeAdvertisingPoint(int position) {
        // Moves focus from the old dot to the new one: from 0 to 2, dot 0 loses focus and dot 2
        // gains it.
        preAdvertisingSelect = nowAdvertisingSelect;
        nowAdvertisingSelect = position;
        // Index -1 or one past the dot count is skipped, so a stale index after a rebuild with
        // fewer images is ignored.
        if (preAdvertisingSelect != -1 && advertisingPointList.size() > preAdvertisingSelect) {
            advertisingPointList.get(preAdvertisingSelect).setFocus(false);
        }
        if (nowAdvertisingSelect != -1 && advertisingPointList.size() > nowAdvertisingSelect) {
            advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Ends both the pull refresh and the loading dialog so neither stays on screen after a
        // failed request.
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRefreshCompleted(List<AllianceMerchantMallPageBean> allianceMerchantMallPageBeanList, boolean isPull, boolean isLastPage) {
        // A pull result replaces the list; a load-more result is appended to it.
        if (isPull) {
            data.clear();
        }
        data.addAll(allianceMerchantMallPageBeanList);
        if (mLoadMoreWrapper == null) {
            mRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            final CommonAdapter commonAdapter = new CommonAdapter<AllianceMerchantMallPageBean>(
                    getActivity(), R.layout.layout_union_seller, data) {

                @Override
                protected void convert(ViewHolder holder, final AllianceMerchantMallPageBean allianceMerchantMallPageBean, final int position) {
                    // Each row shows name, phone, address, distance and image; a null phone or
                    // address leaves just the label.
                    holder.setText(R.id.tv_title, allianceMerchantMallPageBean.getMerchantName());

                    if (allianceMerchantMallPageBean.getMobile() != null) {
                        holder.setText(R.id.tv_phone_num, "电话：" + allianceMerchantMallPageBean.getMobile());
                    } else {
                        holder.setText(R.id.tv_phone_num, "电话：");
                    }
                    if (allianceMerchantMallPageBean.getAddress() == null) {
                        holder.setText(R.id.tv_address, "地址：");
                    } else {
                        holder.setText(R.id.tv_address, "地址：" + allianceMerchantMallPageBean.getAddress());
                    }
                    // Distance is shown as given plus "km": 1.5 shows as "1.5km".
                    holder.setText(R.id.tv_distance, allianceMerchantMallPageBean.getDistance() + "km");
                    holder.setImageUrl(R.id.iv_seller, allianceMerchantMallPageBean.getMerchantUrl());
                    // The map icon is drawn at the right end of the address text, at its intrinsic
                    // size with 8 px padding.
                    Drawable drawable = getResources().getDrawable(R.mipmap.alliance_merchant_map);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) holder.getView(R.id.tv_address)).setCompoundDrawablePadding(8);
                    ((TextView) holder.getView(R.id.tv_address)).setCompoundDrawables(null, null, drawable, null);
                    ((TextView) holder.getView(R.id.tv_address)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Tapping the address opens the map with that merchant's coordinates
                            // and id.
                            Intent startI = new Intent(getActivity(), MapActivity.class);
                            startI.putExtra("longitude", allianceMerchantMallPageBean.getLongitude());
                            startI.putExtra("latitude", allianceMerchantMallPageBean.getLatitude());
                            startI.putExtra("mallId", allianceMerchantMallPageBean.getMerchantId());
                            startActivity(startI);
                        }
                    });

                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent startI = new Intent(getActivity(), SellerDetailOfflineActivity.class);
                    // Reads from data, the same list the adapter renders, so the position matches
                    // the tapped row.
                    startI.putExtra("mallId", data.get(position).getMerchantId());
                    startActivity(startI);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The merchant adapter is wrapped so a load-more footer view follows the rows.
            mLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter, mRecyclerView);
            // 加载更多的布局
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Same action as this fragment's own onLoadMoreRequested, used when the bottom
                    // of the scroll view is reached.
                    mPresenter.onLoadMore();
                    Logger.i("TAG3 onLoadMoreRequested");
                }
            });
            // The wrapper is told whether this page is the last.
            mLoadMoreWrapper.setLoadAll(isLastPage);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // Adds a divider decoration with argument 2.
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(),
                    2));
        } else {
            // 刷新状态
            mLoadMoreWrapper.setLoadAll(isLastPage);
            // Otherwise only the last-page flag changes and the wrapper is notified, because the
            // adapter already reads from data.
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLastPage, List<AllianceMerchantMallPageBean> resultList, boolean isEmpty) {
    }

    @Override
    public void allianceMerchantHomepageSuccess(final AllianceMerchantHomepageBean allianceMerchantHomepageBean) {
        // The banner list is rebuilt on each result; an empty list leaves the old banner as it is.
        imgUrlList = new ArrayList<>();
        imgUrlList.clear();
        imgUrlList.addAll(allianceMerchantHomepageBean.getBannerLists());
        if (imgUrlList.size() > 0) {
            initBanner();
        }
        // The category grid is rebuilt on each result with the new labels.
        initChoice(allianceMerchantHomepageBean.getUnderLine());
        if (isFirst) {
            initTabLayout();
            isFirst = false;
        }

        // Only the first ad is shown; its relation type picks the target: 1 product detail, 2
        // online seller, 3 offline seller, 4 web page by URL, 5 theme pavilion with themeType 2.
        // Other types do nothing on tap.
        if (allianceMerchantHomepageBean.getAds() != null && allianceMerchantHomepageBean.getAds().size() >= 1) {
            ImageLoaderUtil.getInstance().loadImage(allianceMerchantHomepageBean.getAds().get(0).getBnImgUrl(), mIvAd);
            mIvAd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AllianceMerchantHomepageBean.AdsBean adsBean = allianceMerchantHomepageBean.getAds().get(0);
                    if (adsBean.getBnRelationType() == 1) {
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("goodsId", adsBean.getBnRelationId());
                        startActivity(intent);
                    } else if (adsBean.getBnRelationType() == 2) {
                        Intent intent = new Intent(getActivity(), SellerDetailOnlineActivity.class);
                        intent.putExtra("mallId", adsBean.getBnRelationId());
                        startActivity(intent);
                    } else if (adsBean.getBnRelationType() == 3) {
                        Intent intent = new Intent(getActivity(), SellerDetailOfflineActivity.class);
                        intent.putExtra("mallId", adsBean.getBnRelationId());
                        startActivity(intent);
                    } else if (adsBean.getBnRelationType() == 4) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("bnRelationUrl", adsBean.getBnRelationUrl());
                        startActivity(intent);
                    } else if (adsBean.getBnRelationType()==5) {
                        Intent intent = new Intent(getActivity(), ThemePavilionActivity.class);
                        intent.putExtra("themeType", 2);
                        intent.putExtra("themeId", adsBean.getBnRelationId());
                        getActivity().startActivity(intent);
                    }
                }
            });
        }

        // The pull refresh ends here or in onError; list results don't end it.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next page; the result comes back through onRefreshCompleted.
        mPresenter.onLoadMore();
        Logger.i("TAG3 onLoadMoreRequested");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the content can't scroll up further.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Both requests go out together, the list one with the current sort and the stored
        // longitude and latitude.
        mPresenter.allianceMerchantHomepage();
        mPresenter.loadDate(currentSortBy, mSPUtil.getLONGITUDE(), mSPUtil.getLATITUDE());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 5 s banner timer so it no longer moves the pager after the fragment is gone.
        if (mBannerDisposable != null && !mBannerDisposable.isDisposed()) {
            mBannerDisposable.dispose();
        }
        mPresenter.detachView();
    }

    @OnClick(R.id.rl_scan)
    public void mRlScan() {
        Intent intent_scan = new Intent(getActivity(), ScanActivity.class);
        // Opens the scanner with type 1.
        intent_scan.putExtra("type", 1);
        startActivity(intent_scan);
    }

    public static BaseFragment newInstance() {
        Fragment3 fragment3 = new Fragment3();
        return fragment3;
    }

    @OnClick(R.id.ll_search)
    public void mLlSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Opens search with comefrom 1.
        intent.putExtra("comefrom", 1);
        startActivity(intent);
    }

    @OnClick(R.id.rl_message)
    public void mRlMessage() {
        openActivity(MessageActivity.class);
    }
}
