/*
 * Shows a category's products in a pull-to-refresh list, with load-more paging, three sort toggles
 * and a profit-ratio filter. User actions change orderBy, orderDirect or profitRatio and then call
 * layoutPostDelayed. That method starts a refresh, which reaches onRefreshBegin and asks the
 * presenter for the first page with the current values. The presenter answers through the contract
 * callbacks, which fill the shared data list and build or update the adapter chain. Reaching the
 * bottom of the outer scroll view calls onLoadMoreRequested, and the presenter continues paging
 * from there.
 */
package com.taldatra.ui.productlist;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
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
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.log.Logger;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductListActivity extends BaseActivity implements ProductListContract.View, PtrHandler, LoadMoreWrapper.OnLoadMoreListener {

    @Inject
    ProductListPresenter mPresenter;


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Built once, on the first onRefreshCompleted, over the data list; stays null until then.
     */
    private CommonAdapter mCommonAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.tv_popularity)
    TextView mTvPopularity;
    @BindView(R.id.iv_popularity)
    ImageView mIvPopularity;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.tv_sales_volume)
    TextView mTvSalesVolume;
    @BindView(R.id.iv_sales_volume)
    ImageView mIvSalesVolume;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.cb_5)
    CheckBox mCb5;
    @BindView(R.id.cb_10)
    CheckBox mCb10;
    @BindView(R.id.cb_15)
    CheckBox mCb15;
    @BindView(R.id.cb_20)
    CheckBox mCb20;
    @BindView(R.id.cb_0)
    CheckBox mCb0;
    @BindView(R.id.tv_empty)
    TextView mIvEmpty;
    @BindView(R.id.nestedSc)
    NestedScrollView mNestedSc;
    @BindView(R.id.iv_back_top)
    ImageView mIvBackTop;
    /**
     * Wraps mCommonAdapter to add the load-more footer; null before the first result, which the
     * scroll listener and onEmpty check for.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Backing list for the adapter; refreshes clear and refill it, and item clicks read goodsId
     * from it by position.
     */
    private List<GoodsListMallBean> data;
    /**
     * Category id from the launching intent, or -1 when the extra is absent; sent with every load.
     */
    private int mCategoryid;
    @Override
    public int initContentView() {
        return R.layout.activity_product_list;
    }

    /**
     * mPresenter is used in initUiAndListener, so this injection has to run before it.
     */
    @Override
    public void initInjector() {
        DaggerProductListComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    /**
     * -1 is the starting value and the one set by the rl_0 option.
     */
    private int profitRatio = -1;//分润比例1-5 2-10 3-15 4-20

    /**
     * 排序字段1-商品受欢迎程度, 2-商品销量 ,3-商品零售价
     */
    private int orderBy = 1;
    /**
     * Starts ascending; each sort toggle resets it to 1 when switching fields.
     */
    private int orderDirect=1;//排序方式,1-升序 2-降序
    private LinearLayoutManager mLinearLayoutManager;
    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        // Lets the pull header keep its last-update time keyed to this activity.
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageActivity.class);
            }
        });
        mCategoryid = getIntent().getIntExtra("categoryid", -1);
        String categoryname = getIntent().getStringExtra("categoryname");
        if(!TextUtils.isEmpty(categoryname)){
            mTvTitle.setText(categoryname);
        }else{
            mTvTitle.setText("商品列表");
        }
        // Created before any load, so the presenter callbacks can always add to it.
        data = new ArrayList<>();
        // The RecyclerView does not scroll on its own; the outer NestedScrollView scrolls it, so
        // load-more is driven from that view's position.
        mRecyclerView.setNestedScrollingEnabled(false);
        mNestedSc.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrolled exactly to the bottom. For example, with a child 3000
                // px tall and a viewport 1200 px tall, it fires at scrollY 1800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                   if(mLoadMoreWrapper!=null){
                       // The listener set on the wrapper is this activity, so this reaches
                       // onLoadMoreRequested and then presenter.onLoadMore.
                       LoadMoreWrapper.OnLoadMoreListener onLoadMoreListener = mLoadMoreWrapper.getOnLoadMoreListener();
                       if(onLoadMoreListener!=null){
                           onLoadMoreListener.onLoadMoreRequested();
                       }
                       Logger.i("TAG onLoadMoreRequested");
                   }

                }
            }
        });
        // Triggers the first page load once the UI is wired.
        layoutPostDelayed();
    }

    /**
     * Reloads with the current filter and sort. If a refresh is already running, it loads at once.
     * Otherwise it posts autoRefresh 10 ms later, which shows the header and loads through
     * onRefreshBegin.
     */
    public void layoutPostDelayed() {

        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.loadDate( profitRatio, orderBy,orderDirect,mCategoryid);
        } else {
            //延时加载数据
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrLayout.autoRefresh();//自动刷新
                }
            }, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so late presenter results are not delivered to a destroyed activity.
        mPresenter.detachView();
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
        // Stops the pull header so it does not keep spinning after a failed load.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onRefreshCompleted(List<GoodsListMallBean> goodsListMallBeanList,boolean isClear) {
        mIvEmpty.setVisibility(View.INVISIBLE);
        if(isClear){
            data.clear();
        }
        data.addAll(goodsListMallBeanList);
        // On the first result, the adapter, layout manager, wrapper and decoration are set up
        // once. Doing this again would stack extra dividers on the list.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<GoodsListMallBean>(this, R.layout.layout_home_product, data) {
                @Override
                protected void convert(ViewHolder holder, GoodsListMallBean goodsListMallBean, int position) {
                    // The member price, current price and market price all take the same
                    // currency-sign prefix and are formatted through Stringutils.formateRate.
                    holder.setText(R.id.product_vip_price,"\uffe5"+ Stringutils.formateRate(""+goodsListMallBean.getVipPrice()));
                    holder.setImageUrl(R.id.product_img, goodsListMallBean.getGoodsListImgUrl());
                    holder.setText(R.id.product_name,goodsListMallBean.getGoodsName());
                    holder.setText(R.id.product_price,"\uffe5"+ Stringutils.formateRate(""+goodsListMallBean.getPrice()));
                    holder.setText(R.id.product_price_old,"\uffe5"+Stringutils.formateRate(""+goodsListMallBean.getMarketPrice()));
                    holder.setText(R.id.product_desc,goodsListMallBean.getRemark());
                    ((TextView)holder.getView(R.id.product_price_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.getView(R.id.img_add_car).setVisibility(View.GONE);
                    // The stock notice shows only when the stock count is exactly 0. Because rows
                    // are reused, the else branch must hide it again.
                    if(goodsListMallBean.getStockNum()==0){
                        holder.getView(R.id.tv_stock_status).setVisibility(View.VISIBLE);
                    }else{
                        holder.getView(R.id.tv_stock_status).setVisibility(View.GONE);
                    }
                }
            };
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                    // Opens the detail screen for the tapped item, passed under the "goodsId"
                    // extra.
                    intent.putExtra("goodsId",data.get(position).getGoodsId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter,mRecyclerView);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(this)
                    .inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            // This activity handles the wrapper's load-more requests too, the same path the scroll
            // listener uses.
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this,2));
        } else {
            // The notify is skipped only when the list is both scrolling and computing layout.
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }

        // Ends the pull header after the items are in place.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // Tells the wrapper whether the last page was reached, so its footer can stop asking for
        // more.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onEmpty() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
        mIvEmpty.setVisibility(View.VISIBLE);
        data.clear();
        if(mLoadMoreWrapper!=null){
            mLoadMoreWrapper.setLoadAll(false);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content can be pulled down, as judged by the
        // library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //数据加载
        mPresenter.loadDate( profitRatio, orderBy,orderDirect,mCategoryid);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore();
    }

    /**
     * Tapping the active sort field flips its direction; tapping a different field selects it
     * ascending. For example, with orderBy 1 and orderDirect 1, a tap gives direction 2 with a
     * down arrow, and a second tap returns to 1. The other two arrows turn grey, and the list
     * reloads.
     */
    @OnClick(R.id.rl_popularity)
    public void mRlPopularity() {
        if(orderBy==1){//之前选中的是popularity
            if(orderDirect==1){//之前是升序
                mIvPopularity.setImageResource(R.mipmap.product_arrow_bottom);
                orderDirect=2;
            }else{//之前是降序
                mIvPopularity.setImageResource(R.mipmap.product_arrow_top);
                orderDirect=1;
            }
        }else{//之前不是选中的这个按钮
            mIvPopularity.setImageResource(R.mipmap.product_arrow_top);
            orderDirect=1;
        }
        mIvPrice.setImageResource(R.mipmap.product_arrow_gery);
        mIvSalesVolume.setImageResource(R.mipmap.product_arrow_gery);
        orderBy=1;
        layoutPostDelayed();
    }

    @OnClick(R.id.rl_sales_volume)
    public void mRlSalesVolume() {
        if(orderBy==2){//之前选中的是sales volume
            if(orderDirect==1){//之前是升序
                mIvSalesVolume.setImageResource(R.mipmap.product_arrow_bottom);
                orderDirect=2;
            }else{//之前是降序
                mIvSalesVolume.setImageResource(R.mipmap.product_arrow_top);
                orderDirect=1;
            }
        }else{//之前不是选中的这个按钮
            mIvSalesVolume.setImageResource(R.mipmap.product_arrow_top);
            orderDirect=1;
        }
        mIvPrice.setImageResource(R.mipmap.product_arrow_gery);
        mIvPopularity.setImageResource(R.mipmap.product_arrow_gery);
        orderBy=2;

        layoutPostDelayed();
    }

    @OnClick(R.id.rl_price)
    public void mRlPrice() {

        if(orderBy==3){//之前选中的是price
            if(orderDirect==1){//之前是升序
                mIvPrice.setImageResource(R.mipmap.product_arrow_bottom);
                orderDirect=2;
            }else{//之前是降序
                mIvPrice.setImageResource(R.mipmap.product_arrow_top);
                orderDirect=1;
            }
        }else{//之前不是选中的这个按钮
            mIvPrice.setImageResource(R.mipmap.product_arrow_top);
            orderDirect=1;
        }
        mIvSalesVolume.setImageResource(R.mipmap.product_arrow_gery);
        mIvPopularity.setImageResource(R.mipmap.product_arrow_gery);
        orderBy=3;
        layoutPostDelayed();
    }

    @OnClick(R.id.rl_filter)
    public void mRlFilter() {
    }

    /**
     * The five ratio options act as a single choice: each sets profitRatio, checks only its own
     * box and reloads. This one sets -1.
     */
    @OnClick(R.id.rl_0)
    public void mRl0() {
        profitRatio = -1;
        mCb0.setChecked(true);
        mCb5.setChecked(false);
        mCb10.setChecked(false);
        mCb15.setChecked(false);
        mCb20.setChecked(false);
        layoutPostDelayed();
    }

    /**
     * Sets ratio 1 and checks only mCb5.
     */
    @OnClick(R.id.rl_5)
    public void mRl5() {
        profitRatio = 1;
        mCb0.setChecked(false);
        mCb5.setChecked(true);
        mCb10.setChecked(false);
        mCb15.setChecked(false);
        mCb20.setChecked(false);
        layoutPostDelayed();
    }

    /**
     * Sets ratio 2 and checks only mCb10.
     */
    @OnClick(R.id.rl_10)
    public void mRl10() {
        profitRatio = 2;
        mCb0.setChecked(false);
        mCb5.setChecked(false);
        mCb10.setChecked(true);
        mCb15.setChecked(false);
        mCb20.setChecked(false);
        layoutPostDelayed();
    }

    /**
     * Sets ratio 3 and checks only mCb15.
     */
    @OnClick(R.id.rl_15)
    public void mRl15() {
        profitRatio = 3;
        mCb0.setChecked(false);
        mCb5.setChecked(false);
        mCb10.setChecked(false);
        mCb15.setChecked(true);
        mCb20.setChecked(false);
        layoutPostDelayed();
    }

    /**
     * Sets ratio 4 and checks only mCb20.
     */
    @OnClick(R.id.rl_20)
    public void mRl20() {
        profitRatio = 4;
        mCb0.setChecked(false);
        mCb5.setChecked(false);
        mCb10.setChecked(false);
        mCb15.setChecked(false);
        mCb20.setChecked(true);
        layoutPostDelayed();
    }
    @OnClick(R.id.iv_back_top)
    public void mIvBackTop() {
        // Scrolls the outer scroll view, not the RecyclerView, because the outer view does the
        // scrolling.
        mNestedSc.fullScroll(NestedScrollView.FOCUS_UP);
    }
}
