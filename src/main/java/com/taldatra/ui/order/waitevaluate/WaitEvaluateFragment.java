/*
 * Shows orders in a pull-to-refresh RecyclerView, where each order card holds a nested product
 * list, and forwards user actions to an injected presenter. On resume or when shown, the pull
 * layout auto-refreshes, which calls onRefreshBegin and then presenter.onRefresh(status). The
 * presenter answers through onRefreshCompleted, onEmpty or onError, and each of these closes the
 * refresh header. Orders from every returned bean are flattened into one shared list; the card
 * adapter and load-more wrapper are built on the first result, and later results only notify the
 * wrapper. Merchant contact stores the merchant id in a field that mallImGetSuccess reads once the
 * presenter replies.
 */
package com.taldatra.ui.order.waitevaluate;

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

import com.afollestad.materialdialogs.DialogAction;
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
import com.taldatra.ui.logistics.LogisticsActivity;
import com.taldatra.ui.order.MyOrderComponent;
import com.taldatra.ui.orderdetail.OrderDetailActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.ui.publishcomment.PublishCommentActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WaitEvaluateFragment extends BaseFragment implements WaitEvaluateContract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {

    @Inject
    WaitEvaluatePresenter mPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    private CommonAdapter mCommonAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Sent with every refresh and load-more request; the card's label mapping below shows code 4
     * as "已完成".
     */
    private int status = 4;
    /**
     * Row list behind the card adapter, created in initUI. It is changed only in place
     * (clear/addAll), followed by notifyDataSetChanged on the wrapper, and is never replaced.
     */
    private List<TotalOrderListBean.OrderListBean> data;
    /**
     * Stays null until the first onRefreshCompleted; checkCanDoRefresh uses this to choose between
     * its two checks.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set when the message area is tapped, before mallImGet is sent, because mallImGetSuccess
     * needs it for the chat's "mallId" and the response does not carry it.
     */
    private int mMerchantId;
    private LoadingDialog mLoadingDialog;
    Unbinder unbinder;

    public static BaseFragment newInstance() {
        WaitEvaluateFragment waitEvaluateFragment = new WaitEvaluateFragment();
        return waitEvaluateFragment;
    }

    @Override
    public void initInjector() {
        // Needs the hosting activity to supply a MyOrderComponent; mPresenter stays null until
        // this runs.
        getComponent(MyOrderComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_follow_product;
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        // Attached before any refresh can start, so presenter callbacks reach this view; it is
        // detached in onDestroy.
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Stops horizontal drags, such as the left swipe that reveals a row's delete button, from
        // starting a pull-to-refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        data = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so status changes made on other screens show up
        // here.
        layoutPostDelayed();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Becoming visible again also reloads, through the same path as onResume.
        layoutPostDelayed();
    }

    /**
     * If the header is already refreshing, the request is sent straight to the presenter.
     * Otherwise autoRefresh is posted with a 10 ms delay; it shows the header and ends in
     * onRefreshBegin, which calls presenter.onRefresh.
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
        // Paging uses the same status as refresh, so new pages continue the same filtered list.
        mPresenter.onLoadMore(status);
    }

    @Override
    public void onRefreshCompleted(final List<TotalOrderListBean> totalOrderListBeanList, boolean isClear) {
        lyEmpty.setVisibility(View.INVISIBLE);
        if (isClear) {
            data.clear();
        }
        for (int i = 0; i < totalOrderListBeanList.size(); i++) {
            TotalOrderListBean totalOrderListBean = totalOrderListBeanList.get(i);
            data.addAll(totalOrderListBean.getOrderList());
        }
        if (mCommonAdapter == null) {
            // Built only once. Every order card binds its header, totals, buttons and a nested
            // product list here.
            mCommonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean>(getActivity(), R.layout.layout_order_item, data) {
                @Override
                protected void convert(final ViewHolder holder, final TotalOrderListBean.OrderListBean orderListBeanList, final int position) {
                    holder.getView(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The merchant is looked up in data by the position captured when the
                            // card was bound.
                            mMerchantId = data.get(position).getMerchantId();
                            mPresenter.mallImGet(mMerchantId);
                        }
                    });
                    holder.setText(R.id.tv_seller_name, orderListBeanList.getMerchantName());
                    holder.setText(R.id.tv_order_no, orderListBeanList.getOrderNo());
                    holder.getView(R.id.tv_order_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            // orderId is the key that OrderDetailActivity receives.
                            intent.putExtra("orderId", orderListBeanList.getOrderId());                      //订单Id
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.ll_seller).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Codes 1 to 7 each get a label; any other code sets no status text here.
                    if (orderListBeanList.getStatus() == 1) {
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

                    // count adds up every product's getCounts; for example, items with 1 and 3
                    // give "共4件商品". expressTotal starts at 0 and takes only this order's express
                    // fee.
                    int count = 0;
                    double expressTotal = 0;
                    List<TotalOrderListBean.OrderListBean.GoodsListBean> goodsList = orderListBeanList.getGoodsList();
                    for (int j = 0; j < goodsList.size(); j++) {
                        TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean = goodsList.get(j);
                        count = count + goodsListBean.getCounts();
                    }
                    double expresstemp = orderListBeanList.getExpress();
                    expressTotal = expressTotal + expresstemp;
                    holder.setText(R.id.tv_count, "共" + count + "件商品");
                    holder.setText(R.id.tv_sum, "￥" + Stringutils.formateRate("" + orderListBeanList.getTotalPrice()));
                    // A fee above 0 shows "含运费" with the formatted amount; 0 or a negative fee
                    // shows "免运费".
                    if (expressTotal > 0) {
                        holder.setText(R.id.tv_freight, "（含运费￥" + Stringutils.formateRate("" + expressTotal) + "）");
                    } else {
                        holder.setText(R.id.tv_freight, "（免运费）");
                    }
                    ((Button) holder.getView(R.id.btn_left)).setVisibility(View.GONE);
                    ((Button) holder.getView(R.id.btn_right)).setText("查看物流");
                    // On every card the left button is hidden and the right one opens logistics
                    // for this order.
                    holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                            intent.putExtra("orderId", orderListBeanList.getOrderId());
                            startActivity(intent);
                        }
                    });
                    // A new layout manager and product adapter are created on each bind, so a
                    // recycled card always shows the current order's goods.
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//创建默认的线性LayoutManager
                    CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean>(getActivity(), R.layout.layout_order_product_item, orderListBeanList.getGoodsList()) {
                        @Override
                        protected void convert(ViewHolder holder, final TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean, final int position) {
                            holder.setImageUrl(R.id.iv_product, goodsListBean.getGoodsImg());
                            holder.setText(R.id.tv_product_name, goodsListBean.getGoodsName());
                            holder.setText(R.id.tv_product_sku, "规格：" + goodsListBean.getSkuName());
                            holder.setText(R.id.tv_product_price, "￥" + Stringutils.formateRate("" + goodsListBean.getPrice()));
                            holder.setText(R.id.tv_product_count, "× " + goodsListBean.getCounts());
                            // Each product row gets its own comment button, which passes both
                            // orderId and goodsSkuId to PublishCommentActivity.
                            holder.getView(R.id.btn_right).setVisibility(View.VISIBLE);
                            holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), PublishCommentActivity.class);
                                    intent.putExtra("orderId", orderListBeanList.getOrderId());
                                    intent.putExtra("goodsSkuId", goodsListBean.getGoodsSkuId());
                                    startActivity(intent);
                                }
                            });
                        }
                    };
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Only flgSale == 1 opens the product detail page with goodsId; any
                            // other value shows an off-shelf toast.
                            int flgSale = orderListBeanList.getGoodsList().get(position).getFlgSale();
                            if (flgSale == 1) {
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
                    // Decorations stay on a RecyclerView when its holder is recycled, so adding
                    // one on every bind would stack dividers; the count check adds it only once.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 2));
                    }
                    ((SwipeLayout) holder.getView(R.id.swipeLayout)).setLeftSwipeEnabled(true);
                    // Deleting sends the order id as a string; orderDeleteSuccess then triggers a
                    // full reload.
                    holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除订单
                            mPresenter.orderDelete("" + orderListBeanList.getOrderId());
                        }
                    });

                }
            };
            // The LoadMoreWrapper, not the card adapter, is set on the RecyclerView. It adds the
            // footer view and calls onLoadMoreRequested, and later updates notify through it.
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 3));
        } else {
            // A notify is skipped only when the list is scrolling and also computing layout; if
            // either check is false, the refresh goes ahead.
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
        // Ends the header's refresh animation whether this call came from a refresh or from
        // load-more.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // mLoadMoreWrapper exists only after the first onRefreshCompleted, so the presenter must
        // report data before calling this.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onError(Throwable throwable) {
        // Error display is left to the base fragment's loadError; the header still has to be
        // closed here.
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onEmpty() {
        // Shows the empty view. Rows are cleared only once the adapter chain exists; before that,
        // data is already empty and there is nothing to notify.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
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
        // Before the first result, only the library's default pull check applies. After it, a pull
        // also needs item 0 visible with its top at 0. For example, item 0 scrolled to top -20
        // gives false.
        boolean result = true;
        if (mLinearLayoutManager != null) {
            boolean first = false;
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View topChildView = mRecyclerView.getChildAt(0);
                first = topChildView.getTop() == 0;
            }
            result = first && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            result = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return result;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reached both from a manual pull and from the autoRefresh posted in layoutPostDelayed.
        mPresenter.onRefresh(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initUI.
        mPresenter.detachView();
    }

    @Override
    public void mallImGetSuccess(final MallImGetBean mallImGetBean) {
        // A non-empty IM URL opens chat with the stored merchant id and the phone number.
        // Otherwise the phone is used: a number containing Chinese characters only shows a toast,
        // and any other number gets a confirm dialog.
        if (mallImGetBean.getImUrl() != null && !TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            Intent intent_chat = new Intent(getActivity(), ChatActivity.class);
            intent_chat.putExtra("mallId", mMerchantId);
            intent_chat.putExtra("phone", mallImGetBean.getMobile());
            startActivity(intent_chat);
        } else {
            if (ChineseUtils.isContainChinese(mallImGetBean.getMobile())) {
                ToastUtil.showToast("商家电话号有误，无法拨打");
            } else {
                new MaterialDialog.Builder(getActivity())
                        .content("拨打商家电话：" + mallImGetBean.getMobile())
                        .positiveText("拨打")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // ACTION_DIAL opens the dialer with the number filled in; the user
                                // still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mallImGetBean.getMobile());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    @Override
    public void showLoading() {
        // Each call stores a new dialog in the field, and hideLoading dismisses only the latest
        // one if it is showing.
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void orderDeleteSuccess(String s) {
        ToastUtil.showToast(s);
        // Reloads through the refresh path so the deleted order leaves the list.
        layoutPostDelayed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class; they are null until this
        // runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view goes; the presenter stays attached until
        // onDestroy.
        unbinder.unbind();
    }
}
