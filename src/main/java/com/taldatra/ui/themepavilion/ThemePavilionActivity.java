/*
 * Shows one theme: a looping banner with one dot per picture and a list of its goods.
 * initUiAndListener attaches this view and asks the presenter for the theme named by the
 * "themeType" and "themeId" extras. themeHomeSuccess then sets the title, builds the banner when
 * there are pictures, and fills the list. Tapping a product opens ProductDetailActivity with that
 * product's goodsId. onDestroy detaches the presenter.
 */
package com.taldatra.ui.themepavilion;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.taldatra.R;
import com.taldatra.bean.GoodsListThemeBean;
import com.taldatra.bean.ThemeHomeBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.util.Stringutils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 主题馆: one theme, chosen by the "themeType" and "themeId" extras; its banner leads where each
 * picture says, its goods to their detail.
 */
public class ThemePavilionActivity extends BaseActivity implements ThemePavilionContract.View {

    @Inject
    ThemePavilionPresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds one dot per banner, in banner order. nowAdvertisingSelect is the index of the dot that
     * currently has focus.
     */
    private List<AdvertisingPoint> advertisingPointList = new ArrayList<>();
    private int nowAdvertisingSelect = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_theme_pavilion;
    }

    @Override
    public void initInjector() {
        DaggerThemePavilionComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        mTvTitle.setText("主题馆");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra reaches the presenter as -1.
        mPresenter.themeHome(getIntent().getIntExtra("themeType", -1), getIntent().getIntExtra("themeId", -1));
    }

    @Override
    public void themeHomeSuccess(ThemeHomeBean themeHomeBean) {
        mTvTitle.setText(themeHomeBean.getThemeName());
        // The banner is built only for a non-null, non-empty list. Otherwise the pager and the
        // dots are left untouched.
        if (themeHomeBean.getBannerList() != null && themeHomeBean.getBannerList().size() > 0) {
            initBanner(themeHomeBean.getBannerList());
        }
        // goodsList is final so the click listener reads the same list the adapter shows.
        final List<GoodsListThemeBean> goodsList = themeHomeBean.getGoodsList();
        CommonAdapter<GoodsListThemeBean> adapter = new CommonAdapter<GoodsListThemeBean>(this, R.layout.layout_home_product, goodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListThemeBean goods, int position) {
                holder.setText(R.id.product_vip_price, "\uffe5" + Stringutils.formateRate("" + goods.getVipPrice()));
                holder.setImageUrl(R.id.product_img, goods.getGoodsListImgUrl());
                holder.setText(R.id.product_name, goods.getGoodsName());
                holder.setText(R.id.product_price, "\uffe5" + Stringutils.formateRate("" + goods.getPrice()));
                holder.setText(R.id.product_price_old, "\uffe5" + Stringutils.formateRate("" + goods.getMarketPrice()));
                holder.setText(R.id.product_desc, goods.getRemark());
                ((TextView) holder.getView(R.id.product_price_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.getView(R.id.img_add_car).setVisibility(View.GONE);
                // The stock label shows only when the stock number is exactly 0. Any other value
                // hides it.
                holder.getView(R.id.tv_stock_status).setVisibility(goods.getStockNum() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ThemePavilionActivity.this, ProductDetailActivity.class);
                // The click position indexes goodsList directly, so the list and the adapter must
                // stay in step.
                intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 2));
    }

    private void initBanner(List<ThemeHomeBean.Banner> banners) {
        // Old dots are removed first, so a repeated call does not stack a second set beside the
        // first.
        mLlPoint.removeAllViews();
        advertisingPointList.clear();
        for (int i = 0; i < banners.size(); i++) {
            // Only the first dot starts focused. For example, 3 banners give 3 dots with dot 0
            // focused.
            advertisingPointList.add(new AdvertisingPoint(this, mLlPoint, i == 0));
        }
        // A single banner hides its lone dot with INVISIBLE, so it still keeps its layout space.
        // setScanScroll receives true only for two or more banners.
        mLlPoint.setVisibility(banners.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        mViewPager.setScanScroll(banners.size() > 1);
        ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, banners);
        mViewPager.setAdapter(imageLoopAdapter);
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(0));
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                // Moves focus from the old dot to the new one. For example, with dot 0 focused,
                // selecting position 2 unfocuses dot 0 and focuses dot 2. The position must be a
                // valid index into advertisingPointList.
                advertisingPointList.get(nowAdvertisingSelect).setFocus(false);
                nowAdvertisingSelect = position;
                advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
