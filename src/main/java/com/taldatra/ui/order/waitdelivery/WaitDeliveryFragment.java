/*
 * Shows orders of status 2 in a pull-to-refresh list with paging. Each row can open the order
 * details, a product page, a merchant chat or a phone dialer. Resuming or becoming visible starts
 * a refresh, which asks WaitDeliveryPresenter for page 1, and reaching the footer asks for the
 * next page. The presenter answers through the View callbacks, which flatten each returned group's
 * orders into the shared data list shown by a row adapter wrapped in a load-more footer. The
 * merchant id of a tapped row is kept in a field until the presenter's contact lookup returns.
 */
package com.taldatra.ui.order.waitdelivery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.daimajia.swipe.SwipeLayout;
import com.taldatra.R;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.order.MyOrderComponent;
import com.taldatra.ui.orderdetail.OrderDetailActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 待发货
 */

public class WaitDeliveryFragment extends BaseFragment implements WaitDeliveryContract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {

    /**
     * Filled by initInjector through MyOrderComponent; every list, reminder and contact request
     * goes through it.
     */
    @Inject
    WaitDeliveryPresenter mPresenter;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    /**
     * Flat list of orders across all loaded pages. onRefreshCompleted appends to it and clears it
     * for page 1, onEmpty clears it, and the row adapter reads it by position.
     */
    private List<TotalOrderListBean.OrderListBean> data;
    /**
     * Built on the first onRefreshCompleted call; while it is null, that method takes its setup
     * branch.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * Non-null only after the list is built, which changes how checkCanDoRefresh decides whether a
     * pull may start.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Wraps mCommonAdapter to add the load-more footer and is the adapter actually set on the
     * RecyclerView, so data changes are announced through it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    Unbinder unbinder;
    private LoadingDialog mLoadingDialog;
    /**
     * Merchant of the row whose message area was tapped last; set before mallImGet and read in
     * mallImGetSuccess for the chat intent.
     */
    private int mMerchantId;

    @Override
    public void initInjector() {
        getComponent(MyOrderComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_follow_product;
    }

    @Override
    public void initUI(View view) {
        // Attaching here lets presenter callbacks reach this fragment until onDestroy detaches it.
        mPresenter.attachView(this);

        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
        // data is created here, so every View callback that touches it needs initUI to have run
        // first.
        data = new ArrayList<>();
    }

    /**
     * Order type sent with every list request; per the presenter's comment, 2 means awaiting
     * shipment.
     */
    private int status = 2;

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        layoutPostDelayed();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        layoutPostDelayed();
    }

    /**
     * If a refresh is already running, page 1 is requested directly. Otherwise autoRefresh is
     * posted with a 10 ms delay, which opens the refresh header and leads to onRefreshBegin.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh(status);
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
    public void initData() {
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter increments its page before loading, so each footer request fetches the
        // next page.
        mPresenter.onLoadMore(status);
    }

    @Override
    public void onRefreshCompleted(List<TotalOrderListBean> totalOrderListBeanList, boolean isClear) {
        lyEmpty.setVisibility(View.INVISIBLE);

        // isClear is true only for page-1 results, so a refresh replaces earlier pages while later
        // pages are appended.
        if (isClear) {
            data.clear();
        }
        // Each returned group carries its own order list, and the lists are flattened in order;
        // for example, groups holding 2 and 3 orders add 5 rows.
        for (int i = 0; i < totalOrderListBeanList.size(); i++) {
            TotalOrderListBean totalOrderListBean = totalOrderListBeanList.get(i);
            data.addAll(totalOrderListBean.getOrderList());
        }

        // The adapter, layout manager, footer wrapper and divider are set up on the first result
        // only. Later results just notify the wrapper, so the outer divider is not added twice.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean>(getActivity(), R.layout.layout_order_item, data) {
                @Override
                protected void convert(ViewHolder holder, final TotalOrderListBean.OrderListBean orderListBeanList, final int position) {

                    // Listeners are set on every bind because holders are recycled, and each new
                    // listener replaces the one left from the row's previous order.
                    holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //订单详情
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderId", orderListBeanList.getOrderId());
                            startActivity(intent);
                        }
                    });

                    holder.getView(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read from data at the bound position and kept in
                            // mMerchantId, so mallImGetSuccess can pass it to the chat screen once
                            // the lookup returns.
                            mMerchantId = data.get(position).getMerchantId();
                            mPresenter.mallImGet(mMerchantId);
                        }
                    });

                    holder.setText(R.id.tv_seller_name, orderListBeanList.getMerchantName());
                    holder.setText(R.id.tv_order_no, orderListBeanList.getOrderNo());

                    holder.getView(R.id.tv_order_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //订单详情
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderId", orderListBeanList.getOrderId());
                            startActivity(intent);
                        }
                    });

                    holder.getView(R.id.ll_seller).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    //订单状态：1待付款，2待发货，3待收货，4已完成，5已取消,6已评价,7支付中
                    if (orderListBeanList.getStatus() == 1) {
                        // Status codes 1 to 7 map to the labels listed in the comment above; any
                        // other code leaves tv_status with whatever text the view already had.
                        holder.setText(R.id.tv_status, "待付款");
                    } else if (orderListBeanList.getStatus() == 2) {
                        holder.setText(R.id.tv_status, "待发货");
                    } else if (orderListBeanList.getStatus() == 3) {
                        holder.setText(R.id.tv_status, "待收货");
                    } else if (orderListBeanList.getStatus() == 4) {
                        holder.setText(R.id.tv_status, "已完成");
                    } else if (orderListBeanList.getStatus() == 5) {
                        holder.setText(R.id.tv_status, "已取消");
                    } else if (orderListBeanList.getStatus() == 6) {
                        holder.setText(R.id.tv_status, "已评价");
                    } else if (orderListBeanList.getStatus() == 7) {
                        holder.setText(R.id.tv_status, "支付中");
                    }

                    // count sums item quantities across the order's goods, so quantities 2 and 3
                    // give "共5件商品". expressTotal stays 0, so d equals the order's express fee.
                    int count = 0;
                    double expressTotal = 0;
                    List<TotalOrderListBean.OrderListBean.GoodsListBean> goodsList = orderListBeanList.getGoodsList();
                    for (int j = 0; j < goodsList.size(); j++) {
                        TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean = goodsList.get(j);
                        count += goodsListBean.getCounts();
                    }
                    double d=orderListBeanList.getExpress()+expressTotal;
                    holder.setText(R.id.tv_count, "共" + count + "件商品");
                    holder.setText(R.id.tv_sum, "￥" + Stringutils.formateRate("" + orderListBeanList.getTotalPrice()));
                    // A positive fee is shown as formatted by Stringutils.formateRate; for
                    // example, an express of 8.0 is passed in as "8.0". Zero or less shows the
                    // free-shipping label instead.
                    if (d > 0) {
                        holder.setText(R.id.tv_freight, "（含运费￥" + Stringutils.formateRate("" + d) + "）");
                    } else {
                        holder.setText(R.id.tv_freight, "（免运费）");
                    }


                    holder.getView(R.id.btn_left).setVisibility(View.GONE);

                    ((Button) holder.getView(R.id.btn_right)).setText("提醒发货");
                    ((Button) holder.getView(R.id.btn_right)).setVisibility(View.GONE);
                    holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //提醒发货
                            mPresenter.orderRemindSend(orderListBeanList.getOrderId());
                        }
                    });

                    // Each order row holds a nested list of its goods, and a new adapter over that
                    // order's goods list is created on every bind.
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean>(getActivity(), R.layout.layout_order_product_item, orderListBeanList.getGoodsList()) {
                        @Override
                        protected void convert(ViewHolder holder, TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean, int position) {
                            holder.setImageUrl(R.id.iv_product, goodsListBean.getGoodsImg());
                            holder.setText(R.id.tv_product_name, goodsListBean.getGoodsName());
                            holder.setText(R.id.tv_product_sku, "规格：" + goodsListBean.getSkuName());
                            holder.setText(R.id.tv_product_price, "￥" + Stringutils.formateRate("" + goodsListBean.getPrice()));
                            holder.setText(R.id.tv_product_count, "× " + goodsListBean.getCounts());
                        }
                    };
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // getFlgSale() == 1 opens the product page; any other value only shows
                            // a toast that the product is off the shelf.
                            if (orderListBeanList.getGoodsList().get(position).getFlgSale() == 1) {
                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                intent.putExtra("goodsId", orderListBeanList.getGoodsList().get(position).getGoodsId());
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.showToast("此商品已经下架");
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(commonAdapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Decorations stay on a recycled view, so this check keeps repeated binds from
                    // stacking dividers.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 2));
                    }

                    SwipeLayout swipeLayout = holder.getView(R.id.swipeLayout);
                    swipeLayout.setSwipeEnabled(false);
                }
            };

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            // The footer is inflated against mRecyclerView without being attached, so it gets that
            // parent's layout params.
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(WaitDeliveryFragment.this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // 分割线
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 3));
        } else if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Closes the header that onRefreshBegin opened; load-more results arrive while no refresh
        // is running and skip this.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // The presenter passes whether the last batch held exactly 10 groups.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
        // The header is also closed on errors, so a failed refresh does not leave it open.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onEmpty() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
        // The empty layout is shown. data is cleared only once the list exists, because before
        // that no adapter reads it.
        lyEmpty.setVisibility(View.VISIBLE);
        if (mLoadMoreWrapper != null) {
            data.clear();
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void orderRemindSendSuccess(String s) {
        ToastUtil.showToast(s);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean canRefresh = true;
        if (mLinearLayoutManager != null) {
            boolean isFirstItemVisible = false;
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                final View mChildAt = mRecyclerView.getChildAt(0);
                if (mChildAt.getTop() == 0) {
                    isFirstItemVisible = true;
                } else {
                    isFirstItemVisible = false;
                }
            }
            canRefresh = isFirstItemVisible
                    && PtrDefaultHandler.checkContentCanBePulledDown(frame,
                    content, header);
        } else {
            canRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame,
                    content, header);
        }
        return canRefresh;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reached when the user pulls down or after autoRefresh; the presenter resets to page 1
        // before loading.
        mPresenter.onRefresh(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching in onDestroy rather than onDestroyView keeps the presenter attached while only
        // the view hierarchy is torn down.
        mPresenter.detachView();
    }

    public static BaseFragment newInstance() {
        WaitDeliveryFragment waitDeliveryFragment = new WaitDeliveryFragment();
        return waitDeliveryFragment;
    }

    @Override
    public void mallImGetSuccess(MallImGetBean mallImGetBean) {

        // A non-empty IM url opens the chat with the stored merchant id and phone. Without one,
        // the phone number is offered for dialing, unless it contains Chinese characters, in which
        // case only a toast is shown.
        if (mallImGetBean.getImUrl() != null && !TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            Intent intent_chat = new Intent(getActivity(), ChatActivity.class);
            intent_chat.putExtra("mallId", mMerchantId);
            intent_chat.putExtra("phone",mallImGetBean.getMobile());
            startActivity(intent_chat);
        } else {
            if (ChineseUtils.isContainChinese(mallImGetBean.getMobile())) {
                ToastUtil.showToast("商家电话号有误，无法拨打");
            } else {
                // ACTION_DIAL only fills in the number, so the user still confirms the call in the
                // dialer.
                new MaterialDialog.Builder(getActivity())
                        .content("拨打商家电话：" + mallImGetBean.getMobile())
                        .positiveText("拨打")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + mallImGetBean.getMobile());
                            intent.setData(data);
                            startActivity(intent);
                        }).show();
            }
        }
    }

    @Override
    public void showLoading() {
        // The dialog handle is kept so hideLoading can dismiss it; the presenter calls hideLoading
        // from doFinally.
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view made by the base class; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
