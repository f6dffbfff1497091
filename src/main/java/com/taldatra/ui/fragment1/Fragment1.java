/*
 * Builds the home tab from presenter answers that arrive separately. The page parts (banner, theme
 * labels, recommend image) come through onLoadDateCompleted, the recommended goods through
 * goodsListRecommendCompleted and onLoadCompleted, and the live status, notice and default address
 * through their own callbacks. initUI wires the pull header, the scroll listener and the goods
 * grid; initData shows the address, asks for the notice and posts an autoRefresh. onRefreshBegin
 * then requests the page, the first goods page and the live status. More goods are requested when
 * the outer NestedScrollView reaches its bottom, a picked delivery place is stored in SPUtil
 * through onActivityResult, and onDestroy releases the banner timer and the presenter.
 */
package com.taldatra.ui.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ScreenUtil;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.squareup.otto.Bus;
import com.taldatra.R;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AggreementInfo;
import com.taldatra.bean.GoodsListRecommendBean;
import com.taldatra.bean.HomePageBean;
import com.taldatra.bean.LiveInfo;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.adapter.ImageLoopAdapter;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.search.SearchActivity;
import com.taldatra.ui.selectaddress.SelectAddressActivity;
import com.taldatra.ui.themepavilion.ThemePavilionActivity;
import com.taldatra.ui.videoplay.LiveActivityActivity;
import com.taldatra.util.SPUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The home tab: search, the delivery address, the banner, the theme labels, the live entry and the
 * recommended goods (pull to refresh, paged when scrolled to the bottom, each added to the cart or
 * opened), with a back-to-top button.
 */
public class Fragment1 extends BaseFragment implements Fragment1Contract.View, PtrHandler {
    /**
     * Request and result codes of the address picker (SelectAddressActivity answers 0x81).
     */
    private static final int REQUEST_ADDRESS = 0x80;
    private static final int RESULT_ADDRESS = 0x81;

    @Inject
    Fragment1Presenter mFragment1Presenter;
    @Inject
    Bus mBus;
    @Inject
    UserStorage mUserStorage;
    @Inject
    SPUtil mSputil;

    @BindView(R.id.ly_search)
    LinearLayout mLySearch;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    @BindView(R.id.recyclerViewProductRecommend)
    RecyclerView mRecyclerViewProductRecommend;
    @BindView(R.id.recyclerViewThemeLabel)
    RecyclerView mRecyclerViewThemeLabel;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.iv_home_recommend)
    ImageView mIvHomeRecommend;
    @BindView(R.id.iv_back_top)
    ImageView mIvBackTop;
    @BindView(R.id.nestedSc)
    NestedScrollView mNestedSc;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ry_play_video)
    RelativeLayout ryPlayVideo;
    @BindView(R.id.img_bg_video)
    ImageView imgBgVideo;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;

    /**
     * Recommended goods. The first page replaces the list and later pages are appended in place,
     * since the adapter built in initRecommend was given this list object.
     */
    private List<GoodsListRecommendBean> data = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoadingDialog mLoadingDialog;
    /**
     * The last live status, read by goAlive. It stays null until the first answer, so an early tap
     * only shows the off-air toast.
     */
    private LiveInfo mLiveInfo;

    /**
     * One dot per banner page, at the same index as the page. nowAdvertisingSelect is the index of
     * the dot that currently has focus.
     */
    private List<AdvertisingPoint> advertisingPointList = new ArrayList<>();
    private int nowAdvertisingSelect = 0;
    /**
     * The banner auto-advance subscription. It is created at most once and disposed in onDestroy.
     */
    private Disposable mBannerTimer;

    public static BaseFragment newInstance() {
        return new Fragment1();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_1;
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
        // Attached before anything is requested, so the calls in initData and onRefreshBegin have
        // a view to answer.
        mFragment1Presenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
        mNestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Back-to-top shows once the page is scrolled by more than its own height.
                mIvBackTop.setVisibility(scrollY > v.getMeasuredHeight() ? View.VISIBLE : View.GONE);
                // 滑动到底部时加载下一页
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && mLoadMoreWrapper != null) {
                    // Calls the listener set in initRecommend, which asks the presenter for the
                    // next page. For example, with 3000 px of content in a 1000 px view, the
                    // bottom is reached at scrollY 2000 exactly, and back-to-top appears once
                    // scrollY passes 1000.
                    LoadMoreWrapper.OnLoadMoreListener listener = mLoadMoreWrapper.getOnLoadMoreListener();
                    if (listener != null) {
                        listener.onLoadMoreRequested();
                    }
                }
            }
        });
        // The grid and its wrapper are set up once here; later goods only notify the wrapper.
        initRecommend();
    }

    @Override
    public void initData() {
        showAddress();
        mFragment1Presenter.getNotice();
        // Posted 10 ms later on the layout's queue, so autoRefresh runs after initData returns. It
        // reaches onRefreshBegin, which loads the rest of the page.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 10);
    }

    /**
     * A logged-in user sees the default delivery address, anyone else the place picked last.
     */
    private void showAddress() {
        // A non-empty token means logged in. The presenter answers through addressDefaultSuccess
        // or onAddressDefaultError, and both can fall back to the stored place.
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            mFragment1Presenter.addressDefault();
        } else {
            showLocationAddress();
        }
    }

    private void showLocationAddress() {
        String address = mSputil.getLOCATION_ADDRESS();
        // Shows a prompt to choose an address when no place is stored yet.
        tvAddress.setText(TextUtils.isEmpty(address) ? getString(R.string.start_choose_address) : address);
    }

    private void initRecommend() {
        // Nested scrolling is off so the outer NestedScrollView does the scrolling, and paging is
        // driven by its scroll listener in initUI.
        mRecyclerViewProductRecommend.setNestedScrollingEnabled(false);
        mRecyclerViewProductRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        CommonAdapter<GoodsListRecommendBean> adapter = new CommonAdapter<GoodsListRecommendBean>(getActivity(), R.layout.item_home_recommend, data) {
            @Override
            protected void convert(ViewHolder holder, final GoodsListRecommendBean bean, int position) {
                holder.setImageUrl(R.id.iv_goods, bean.getGoodsListImgUrl());
                holder.setText(R.id.tv_goods_name, bean.getGoodsName());
                holder.setText(R.id.tv_price, "￥" + bean.getPrice());
                holder.setText(R.id.tv_market_price, "￥" + bean.getMarketPrice());
                holder.getView(R.id.iv_add_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addCart(bean);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("goodsId", data.get(position).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // This wrapper constructor is also given the RecyclerView. The inner adapter reads the
        // shared data list.
        mLoadMoreWrapper = new LoadMoreWrapper<>(adapter, mRecyclerViewProductRecommend);
        mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_view_load_more, mRecyclerViewProductRecommend, false));
        // The same listener the scroll listener fetches and calls when the page reaches its
        // bottom.
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mFragment1Presenter.onLoadMore();
            }
        });
        // Nothing to page until the first page has come.
        mLoadMoreWrapper.setLoadAll(false);
        mRecyclerViewProductRecommend.setAdapter(mLoadMoreWrapper);
        mRecyclerViewProductRecommend.setItemAnimator(new DefaultItemAnimator());
    }

    private void addCart(GoodsListRecommendBean bean) {
        // A user who is not logged in is sent to login instead; otherwise one unit is added per
        // tap.
        if (TextUtils.isEmpty(mUserStorage.getToken())) {
            openActivity(LoginActivity.class);
        } else {
            mFragment1Presenter.cartGoodsAdd(bean.getGoodsId(), 1);
        }
    }

    @Override
    public void onLoadDateCompleted(HomePageBean homePageBean) {
        // A null or empty banner list hides the banner area; only a non-empty list builds the
        // banner.
        if (homePageBean.getBnTop() != null && homePageBean.getBnTop().size() > 0) {
            mRlAdvertising.setVisibility(View.VISIBLE);
            initBanner(homePageBean.getBnTop());
        } else {
            mRlAdvertising.setVisibility(View.GONE);
        }
        // A null theme list becomes an empty one, so the label adapter always gets a list.
        initThemeLabel(homePageBean.getLabelThemeList() == null
                ? new ArrayList<HomePageBean.LabelThemeListBean>() : homePageBean.getLabelThemeList());
        // The recommend image is only loaded when a URL is given; otherwise the image already
        // shown stays.
        if (!TextUtils.isEmpty(homePageBean.getRecommendCharUrl())) {
            ImageLoaderUtil.getInstance().loadImage(homePageBean.getRecommendCharUrl(), mIvHomeRecommend);
        }
    }

    private void initBanner(List<HomePageBean.BnTopBean> bnTop) {
        ViewGroup.LayoutParams params = mRlAdvertising.getLayoutParams();
        // The banner keeps a 140:375 ratio to the screen width.
        params.height = ScreenUtil.width(baseActivity).px * 140 / 375;
        // For a 1080 px wide screen the height is 1080 * 140 / 375 = 151200 / 375 = 403 px after
        // integer division. Multiplying first keeps the 140/375 fraction from being cut to zero.
        mRlAdvertising.setLayoutParams(params);
        // A single page hides the dots but keeps their space in the layout.
        mLlPoint.setVisibility(bnTop.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        // The dots and their list are rebuilt from scratch on each load so their count matches
        // bnTop. Only the first dot starts focused, matching nowAdvertisingSelect 0.
        mLlPoint.removeAllViews();
        advertisingPointList.clear();
        for (int i = 0; i < bnTop.size(); i++) {
            advertisingPointList.add(new AdvertisingPoint(baseActivity, mLlPoint, i == 0));
        }
        nowAdvertisingSelect = 0;
        // Swiping is enabled only when there is more than one page.
        mViewPager.setScanScroll(bnTop.size() > 1);
        ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, bnTop);
        mViewPager.setAdapter(imageLoopAdapter);
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(0));
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                // The position received indexes advertisingPointList, so it must lie between 0 and
                // bnTop.size() - 1. The old dot is unfocused before the new one is focused, so the
                // same position twice leaves it focused.
                advertisingPointList.get(nowAdvertisingSelect).setFocus(false);
                advertisingPointList.get(position).setFocus(true);
                nowAdvertisingSelect = position;
            }
        });
        // One 5-second timer moves the banner on, however often the page reloads.
        if (bnTop.size() > 1 && mBannerTimer == null) {
            // interval's first tick comes 5 seconds after subscribing and then every 5 seconds.
            // observeOn moves each tick to the main thread because setCurrentItem changes a view,
            // and each tick moves the banner one page forward.
            mBannerTimer = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });
        }
    }

    private void initThemeLabel(final List<HomePageBean.LabelThemeListBean> labelThemeList) {
        mRecyclerViewThemeLabel.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are set on every page load, replacing the previous
        // labels.
        mRecyclerViewThemeLabel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<HomePageBean.LabelThemeListBean> adapter = new CommonAdapter<HomePageBean.LabelThemeListBean>(getActivity(), R.layout.item_home_theme_label, labelThemeList) {
            @Override
            protected void convert(ViewHolder holder, HomePageBean.LabelThemeListBean bean, int position) {
                holder.setImageUrl(R.id.iv_theme, bean.getThemeTypeImgUrl());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A theme type opens its pavilion (banners open one theme with themeType 2).
                Intent intent = new Intent(getActivity(), ThemePavilionActivity.class);
                intent.putExtra("themeType", 1);
                // The themeId comes from the list given to this load, at the clicked position.
                intent.putExtra("themeId", labelThemeList.get(position).getThemeTypeId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerViewThemeLabel.setAdapter(adapter);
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
    public void showLoading() {
        // Any earlier dialog is dismissed before the field is overwritten; otherwise it could no
        // longer be dismissed.
        hideLoading();
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadCompleted(boolean hasMore) {
        // Passes the presenter's flag unchanged. This is also where a successful refresh from
        // onRefreshBegin closes the pull header.
        mLoadMoreWrapper.setLoadAll(hasMore);
        if (mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void goodsListRecommendCompleted(List<GoodsListRecommendBean> goodsListRecommendBeanList, boolean isHasRefresh, boolean isHasmore) {
        // The first page replaces the list, later pages go on its end.
        if (isHasRefresh) {
            data.clear();
        }
        data.addAll(goodsListRecommendBeanList);
        // The wrapper is notified rather than the inner adapter, since the RecyclerView holds the
        // wrapper.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void addressDefaultSuccess(AddressDefaultEntity addressDefaultEntity) {
        // A null entity or addressId -1 means there is no default address, and the stored place is
        // shown instead.
        if (addressDefaultEntity != null && addressDefaultEntity.getAddressId() != -1) {
            tvAddress.setText(addressDefaultEntity.getAddressName());
        } else {
            showLocationAddress();
        }
    }

    @Override
    public void onAddressDefaultError(Throwable e) {
        // A failed lookup shows the stored place as well, so the address line is never left empty.
        showLocationAddress();
    }

    @Override
    public void cartGoodsAddSuccess(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getLiveStatusSuccess(LiveInfo liveInfo) {
        mLiveInfo = liveInfo;
        // Status 0 shows the on-air text and any other value the off-air text.
        tvLiveStatus.setText(liveInfo.getLiveStatus() == 0 ? R.string.start_live_on : R.string.start_live_off);
        // The cover image is only replaced when a URL is given.
        if (!TextUtils.isEmpty(liveInfo.getImgUrl())) {
            ImageLoaderUtil.getInstance().loadImage(liveInfo.getImgUrl(), imgBgVideo);
        }
    }

    @Override
    public void getNoticeSuccess(AggreementInfo aggreementInfo) {
        // The notice dialog appears only when the notice has content.
        if (!TextUtils.isEmpty(aggreementInfo.getContent())) {
            new MaterialDialog.Builder(getActivity())
                    .title(aggreementInfo.getTitle())
                    .content(aggreementInfo.getContent())
                    .positiveText(R.string.ok)
                    .show();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the scroll content is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The three requests are started together. The pull header is closed later by
        // onLoadCompleted or onError.
        mFragment1Presenter.loadDate();
        mFragment1Presenter.goodsListRecommend();
        mFragment1Presenter.getLiveStatus();
    }

    @OnClick(R.id.ly_search)
    public void mLlSearch() {
        openActivity(SearchActivity.class);
    }

    @OnClick(R.id.iv_back_top)
    public void mIvBackTop() {
        // FOCUS_UP scrolls the outer view to its top, which also hides this button through the
        // scroll listener.
        mNestedSc.fullScroll(NestedScrollView.FOCUS_UP);
    }

    @OnClick(R.id.ry_play_video)
    public void goAlive() {
        // Only a broadcast on air (status 0) can be watched.
        if (mLiveInfo != null && mLiveInfo.getLiveStatus() == 0) {
            Intent intent = new Intent(getActivity(), LiveActivityActivity.class);
            // The stream URL is passed under the key videoUrl.
            intent.putExtra("videoUrl", mLiveInfo.getVideoUrl());
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(R.string.start_live_off));
        }
    }

    @OnClick(R.id.ly_address)
    public void mLyAddress() {
        Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
        // The picker receives the currently stored place under the key address.
        intent.putExtra("address", mSputil.getLOCATION_ADDRESS());
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes are ignored, and the result intent is read only for the
        // address result.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_ADDRESS) {
            // The picked place becomes the app's location, which the goods lists and distances use.
            mSputil.setLOCATION_ADDRESS(data.getStringExtra("address"));
            // A missing coordinate extra is stored as 0.00.
            mSputil.setLATITUDE(data.getDoubleExtra("latitude", 0.00));
            mSputil.setLONGITUDE(data.getDoubleExtra("longitude", 0.00));
            mSputil.setIS_LOCATION(data.getBooleanExtra("isLocation", false));
            // The shown address is updated at once, without waiting for a reload.
            tvAddress.setText(data.getStringExtra("address"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the ticks from moving mViewPager once the fragment is gone. The timer is
        // null when no banner load had more than one page.
        if (mBannerTimer != null) {
            mBannerTimer.dispose();
        }
        // Detaching stops presenter callbacks into the destroyed fragment.
        mFragment1Presenter.detachView();
    }
}
