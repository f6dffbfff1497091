/*
 * Shows a pull-to-refresh, paged list of grouped orders and sends each action on an order either
 * to the presenter or to another screen. The presenter is attached in initUI, started by
 * onRefreshBegin and onLoadMoreRequested with the fixed status value, and answers through the
 * AllOrderContract.View callbacks. Those callbacks merge each page into the shared data list that
 * the outer adapter reads. Each top-level entry is drawn by one of two delegates chosen by its
 * status, and each delegate nests an adapter for the entry's orders, which nests another for each
 * order's goods. Cancel, finish and delete results trigger a fresh reload through
 * layoutPostDelayed.
 */
package com.taldatra.ui.order.all;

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
import com.android.frameproj.library.adapter.base.ItemViewDelegate;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.LoadMoreWrapper;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.daimajia.swipe.SwipeLayout;
import com.taldatra.R;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.InfoMsgHint;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.logistics.LogisticsActivity;
import com.taldatra.ui.order.MyOrderComponent;
import com.taldatra.ui.orderdetail.OrderDetailActivity;
import com.taldatra.ui.payment.PaymentActivity;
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

/**
 * Acts as the MVP view for the presenter, the load-more listener for the footer wrapper and the
 * pull handler for the refresh layout, so all three drive the same data list.
 */
public class AllOrderFragment extends BaseFragment implements AllOrderContract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {


    /**
     * Filled by initInjector through MyOrderComponent, and used from initUI onward; it stays null
     * until injection has run.
     */
    @Inject
    AllOrderPresenter mPresenter;
    /**
     * Bound by ButterKnife in onCreateView and cleared again by unbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The null checks on this field elsewhere cover callbacks that arrive after onDestroyView has
     * unbound the views.
     */
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    /**
     * Created on the first onRefreshCompleted and null before that, so its null state also tells
     * whether the RecyclerView has been set up; onEmpty checks it before notifying.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Assigned together with the wrapper; checkCanDoRefresh uses its null state to choose between
     * the default pull check and the list-position check.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The list handed to the MultiItemTypeAdapter. Later pages are merged into it with clear and
     * addAll, followed by notifyDataSetChanged, instead of building a new adapter.
     */
    private List<TotalOrderListBean> data;
    /**
     * Stays 0 in this class and is the only value passed to the presenter's onRefresh and
     * onLoadMore.
     */
    private int status = 0;
    /**
     * Replaced on every showLoading call, so hideLoading can only dismiss the most recent dialog.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Written by a row's message tap just before mallImGet is called and read back in
     * mallImGetSuccess. The chat screen therefore opens for the merchant of the row tapped last.
     */
    private int mMerchantId;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Part of the empty-state view; lyEmpty is shown by onEmpty and hidden again by
     * onRefreshCompleted.
     */
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;

    /**
     * Takes no arguments and sets none, which matches getBundle reading nothing.
     */
    public static BaseFragment newInstance() {
        AllOrderFragment allOrderFragment = new AllOrderFragment();
        return allOrderFragment;
    }

    @Override
    public void initInjector() {
        getComponent(MyOrderComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_follow_product;
    }

    /**
     * No arguments are read, because newInstance supplies none.
     */
    @Override
    public void getBundle(Bundle bundle) {

    }

    /**
     * Attaches the presenter first so its callbacks can reach this view. The pull layout then gets
     * its handler and the object its last-update time is tied to. Horizontal drags are kept from
     * starting a pull, and the data list is created before any result can arrive.
     */
    @Override
    public void initUI(View view) {
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
        data = new ArrayList<>();
    }

    /**
     * Each resume starts a reload, so returning to this screen shows current orders.
     */
    @Override
    public void onResume() {
        super.onResume();
        layoutPostDelayed();
    }

    /**
     * This visibility callback also calls layoutPostDelayed, so both resuming and becoming visible
     * lead to a reload.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        layoutPostDelayed();
    }

    /**
     * If a pull is already running, it asks the presenter for the first page directly instead of
     * starting a second one. Otherwise it posts autoRefresh, which shows the header and ends in
     * onRefreshBegin, calling the same presenter method. With both views unbound, nothing happens.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh(status);
        } else if (mPtrLayout != null) {
            // Posting with a 10 ms delay runs autoRefresh from the view's message queue rather
            // than inside the current lifecycle callback.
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

    /**
     * Called by the wrapper when its footer needs the next page; the page comes back through
     * onRefreshCompleted and onLoadCompleted.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore(status);
    }

    /**
     * isClear decides between replacing and appending. With 10 orders shown and a 10-item page,
     * isClear false leaves 20 and true leaves 10. The first call also builds the whole
     * RecyclerView setup; later calls only notify the existing wrapper.
     */
    @Override
    public void onRefreshCompleted(List<TotalOrderListBean> orderListBeanList, boolean isClear) {
        // A result arrived, so the empty view is hidden; INVISIBLE keeps its space in the layout
        // instead of removing it.
        lyEmpty.setVisibility(View.INVISIBLE);
        if (isClear) {
            data.clear();
        }
        data.addAll(orderListBeanList);
        // Runs once, because the wrapper is assigned inside this branch and never cleared.
        if (mLoadMoreWrapper == null) {
            //init recyclerView layout
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            // The two delegates test complementary conditions (status 1 or -1 versus neither), so
            // each entry matches exactly one of them.
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getActivity(), data);
            adapter.addItemViewDelegate(new OrderPayDelagate());
            adapter.addItemViewDelegate(new OrderOtherDelagate());

            // Wrapping adds the load-more footer row after the adapter's items and reports footer
            // requests to onLoadMoreRequested.
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(getActivity()).inflate(
                    R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Added in the one-time branch, so the divider is never stacked on repeat results.
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(),3));
        } else {
            // avoid notifying while the RecyclerView is computing a layout
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !mRecyclerView.isComputingLayout()) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
        // refreshComplete is called only while a pull is running; otherwise the header is left
        // alone.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    /**
     * Expects the wrapper to exist already, so it must follow at least one onRefreshCompleted; it
     * controls whether the footer keeps asking for more pages.
     */
    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    /**
     * Error reporting is left to the base class's loadError. The pull is then ended so the header
     * does not stay open.
     */
    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);

        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }

    }

    /**
     * Ends any pull and shows the empty view. It also clears the list so orders from an earlier
     * result do not stay visible; the wrapper is notified only if the list was ever built.
     */
    @Override
    public void onEmpty() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }

        lyEmpty.setVisibility(View.VISIBLE);

        data.clear();
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Shows the presenter's message and reloads, so the cancelled order is drawn with its new
     * status.
     */
    @Override
    public void orderCancelSuccess(String msg) {
        ToastUtil.showToast(msg);
        layoutPostDelayed();
    }

    /**
     * Unlike cancel, finish and delete, this callback only shows the message and starts no reload.
     */
    @Override
    public void orderRemindSendSuccess(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void orderFinishSuccess(String msg) {
        ToastUtil.showToast(msg);
        layoutPostDelayed();
    }

    /**
     * Shows a loading dialog with an empty message and keeps it so hideLoading can close it.
     */
    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        // Dismisses only if the dialog exists and is still showing, so calling this twice, or
        // before showLoading, does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A non-empty IM URL opens the chat screen for the merchant stored in mMerchantId. Without
     * one, a mobile value that contains Chinese characters only gets a toast saying the number is
     * invalid. Any other value gets a confirmation dialog that opens the dialer.
     */
    @Override
    public void mallImGetSuccess(final MallImGetBean mallImGetBean) {
        if (mallImGetBean.getImUrl()!=null && !TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            Intent intent_chat = new Intent(getActivity(), ChatActivity.class);
            // mMerchantId comes from the last tapped row, not from the response bean.
            intent_chat.putExtra("mallId", mMerchantId);
            intent_chat.putExtra("phone", mallImGetBean.getMobile());
            startActivity(intent_chat);
        } else {
            if (ChineseUtils.isContainChinese(mallImGetBean.getMobile())){
                ToastUtil.showToast("商家电话号有误，无法拨打");
            }else {
                new MaterialDialog.Builder(getActivity())
                        .content("拨打商家电话："+mallImGetBean.getMobile())
                        .positiveText("拨打")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user.
                                Intent intent=new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mallImGetBean.getMobile()));
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    /**
     * Reloads after deletion so the removed order disappears from the list.
     */
    @Override
    public void orderDeleteSuccess(String msg) {
        ToastUtil.showToast(msg);
        layoutPostDelayed();
    }

    /**
     * Before the list exists, only the library's default check applies. After that, a pull is
     * allowed only when item 0 is the first visible item, its top edge sits exactly at 0, and the
     * default check also agrees. Scrolled so item 2 is first gives false; item 0 shifted up 30 px
     * also gives false.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean result = true ;
        if (mLinearLayoutManager != null) {
             result = false;
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                // Child 0 is the topmost laid-out row, which is item 0 here because the first
                // visible position was just found to be 0.
                View topChildView = mRecyclerView.getChildAt(0);
                if(topChildView.getTop() == 0) {
                    result = true;
                } else {
                    result = false;
                }
            }
            result = result && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            result = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return result;
    }

    /**
     * Reached both from a manual pull and from autoRefresh in layoutPostDelayed, and asks for the
     * first page with the fixed status.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.onRefresh(status);
    }

    /**
     * Detaches the presenter that initUI attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding clears the bound fields, which is why other methods check mPtrLayout for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Draws top-level entries with status 1 or -1. Each has a hint line, a nested list of its
     * orders (each with its own goods list and buttons) and a delete button inside a swipe layout
     * whose swiping is turned off.
     */
    public class OrderPayDelagate implements ItemViewDelegate<TotalOrderListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_order_item_pay;
        }

        @Override
        public boolean isForViewType(TotalOrderListBean item, int position) {
            // The exact complement of OrderOtherDelagate.isForViewType.
            return item.getStatus() == 1 || item.getStatus() == -1;
        }

        @Override
        public void convert(ViewHolder holder, TotalOrderListBean orderListBean, int position) {
            // The hint is reset to an empty string for status 1, because holders are reused across
            // entries and would otherwise keep the -1 hint.
            if (orderListBean.getStatus() == -1) {
                holder.setText(R.id.tv_hint, "请与卖家协商运费");
            } else {
                holder.setText(R.id.tv_hint, "");
            }

            // A new layout manager and adapter are made on every bind, so each rebind rebuilds the
            // nested lists.
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerViewTotal);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);

            // Lists the entry's orders. Inside this adapter the name orderListBean refers to the
            // single order, which shadows the outer entry of the same name.
            CommonAdapter<TotalOrderListBean.OrderListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean>(getActivity(), R.layout.layout_order_item_child, orderListBean.getOrderList()) {
                @Override
                protected void convert(ViewHolder holder, final TotalOrderListBean.OrderListBean orderListBean, int position) {
                    // Stores the order's merchant first, then asks the presenter for IM details;
                    // the answer comes back in mallImGetSuccess, which reads mMerchantId.
                    holder.getView(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMerchantId = orderListBean.getMerchantId();
                            mPresenter.mallImGet(mMerchantId);
                        }
                    });

                    holder.setText(R.id.tv_order_no, orderListBean.getOrderNo());
                    holder.getView(R.id.tv_order_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderId", orderListBean.getOrderId());
                            startActivity(intent);
                        }
                    });
                    // This value is always replaced by the freight text set further down in the
                    // same bind.
                    holder.setText(R.id.tv_freight, "免运费");
                    holder.setText(R.id.tv_seller_name, orderListBean.getMerchantName());
                    // Statuses 4 and 6 through 11 share one branch. Inside it, 6, 7, 8 and 9 get
                    // their own labels and 4, 10 and 11 show 已完成. A status outside every branch
                    // leaves the label from the holder's previous bind.
                    if (orderListBean.getStatus() == -1) {//待确认
                        holder.setText(R.id.tv_status, "待确认");
                    } else if (orderListBean.getStatus() == 1) {//待付款
                        holder.setText(R.id.tv_status, "待付款");
                    } else if (orderListBean.getStatus() == 2) {//待发货
                        holder.setText(R.id.tv_status, "待发货");
                    } else if (orderListBean.getStatus() == 3) {//待收货
                        holder.setText(R.id.tv_status, "待收货");
                    } else if (orderListBean.getStatus() == 4 || orderListBean.getStatus() == 6 || orderListBean.getStatus() == 7 || orderListBean.getStatus() == 8 || orderListBean.getStatus() == 9 || orderListBean.getStatus() == 10 || orderListBean.getStatus() == 11) {//已完成
                        holder.setText(R.id.tv_status, orderListBean.getStatus() == 6 ? "已评价" : orderListBean.getStatus() == 7 ? "支付中"
                                : orderListBean.getStatus() == 8 ? "换货中" : orderListBean.getStatus() == 9 ? "已换货" : "已完成");
                    } else if (orderListBean.getStatus() == 5) {//已取消
                        holder.setText(R.id.tv_status, "已取消");
                    }

                    // Each order row holds its own goods list, built fresh on every bind like the
                    // outer lists.
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // Fills one goods row: image, name, spec prefixed with 规格：, price formatted by
                    // Stringutils.formateRate after conversion to a string, and quantity after ×.
                    CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean>(getActivity(), R.layout.layout_order_product_item, orderListBean.getGoodsList()) {
                        @Override
                        protected void convert(ViewHolder holder, TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean, int position) {
                            holder.setImageUrl(R.id.iv_product, goodsListBean.getGoodsImg());
                            holder.setText(R.id.tv_product_name, goodsListBean.getGoodsName());
                            holder.setText(R.id.tv_product_sku, "规格：" + goodsListBean.getSkuName());
                            holder.setText(R.id.tv_product_price, "￥" + Stringutils.formateRate(goodsListBean.getPrice() + ""));
                            holder.setText(R.id.tv_product_count, "× " + goodsListBean.getCounts());
                        }
                    };
                    // A tap opens product detail only when getFlgSale() is 1; any other value
                    // shows a toast saying the item is no longer on sale.
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // position indexes the same goods list given to this adapter, so it
                            // picks the tapped item.
                            if (orderListBean.getGoodsList().get(position).getFlgSale() == 1) {
                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                intent.putExtra("goodsId", orderListBean.getGoodsList().get(position).getGoodsId());
                                mContext.startActivity(intent);
                            } else
                                ToastUtil.showToast("此商品已经下架");
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }

                    });
                    recyclerView.setAdapter(commonAdapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The RecyclerView comes from a reused holder, so the count check keeps each
                    // rebind from stacking another divider.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerGridItemDecoration(
                                getActivity(), 2));
                    }

                    // Opens order detail with the order id, order price, order number and total
                    // price of this order.
                    holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent_detail = new Intent(getActivity(), OrderDetailActivity.class);
                            intent_detail.putExtra("orderId", orderListBean.getOrderId());
                            intent_detail.putExtra("payPrice", orderListBean.getOrderPrice());
                            intent_detail.putExtra("totalOrderNo", orderListBean.getOrderNo());
                            intent_detail.putExtra("totalPrice", orderListBean.getTotalPrice());
                            startActivity(intent_detail);
                        }
                    });
                    // Adds up quantities, not rows: goods with counts 2 and 3 give 共5件商品.
                    int count = 0;
                    List<TotalOrderListBean.OrderListBean.GoodsListBean> goodsList = orderListBean.getGoodsList();
                    for (int j = 0; j < goodsList.size(); j++) {
                        TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean = goodsList.get(j);
                        count += goodsListBean.getCounts();
                    }
                    holder.setText(R.id.tv_count, "共" + count + "件商品");
                    holder.setText(R.id.tv_sum, "￥" + Stringutils.formateRate(orderListBean.getTotalPrice() + ""));
                    // A positive express value shows the formatted freight as included in the
                    // total; zero or less shows 免运费.
                    if (orderListBean.getExpress() > 0) {
                        holder.setText(R.id.tv_freight, "（含运费￥" + Stringutils.formateRate("" + orderListBean.getExpress()) + "）");
                    } else {
                        holder.setText(R.id.tv_freight, "（免运费）");
                    }

                    // Button state depends on the order's status. Only the status 1 branch sets
                    // the buttons VISIBLE; -1, 2 and 5 hide both. Status 3 sets no visibility on
                    // btn_right, so it keeps the state from the holder's previous bind.
                    if (orderListBean.getStatus() == -1) {
                        holder.getView(R.id.btn_left).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setVisibility(View.GONE);
                    } else if (orderListBean.getStatus() == 1) {//待付款
                        ((Button) holder.getView(R.id.btn_left)).setText("取消订单");
                        ((Button) holder.getView(R.id.btn_left)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling needs a confirmation. On success the presenter calls
                                // orderCancelSuccess, which reloads the list.
                                new MaterialDialog.Builder(getActivity())
                                        .content("是否确认取消订单")
                                        .positiveText("确认")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                mPresenter.orderCancel(orderListBean.getOrderNo());
                                            }
                                        }).show();
                            }
                        });
                        ((Button) holder.getView(R.id.btn_right)).setText("去付款");
                        ((Button) holder.getView(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds the payment request from this order: payPrice from
                                // getOrderPrice, totalOrderNo from getOrderNo and totalPrice from
                                // getTotalPrice.
                                Intent intent_pay = new Intent(getActivity(), PaymentActivity.class);
                                OrderSubmitBean orderSubmitBean = new OrderSubmitBean();
                                orderSubmitBean.setPayPrice(orderListBean.getOrderPrice());
                                orderSubmitBean.setTotalOrderNo(orderListBean.getOrderNo());
                                orderSubmitBean.setTotalPrice(orderListBean.getTotalPrice());
                                intent_pay.putExtra("orderSubmitBean", orderSubmitBean);
                                startActivity(intent_pay);
                            }
                        });

                        holder.getView(R.id.btn_left).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_right).setVisibility(View.VISIBLE);
                    } else if (orderListBean.getStatus() == 2) {//待发货
                        holder.getView(R.id.btn_left).setVisibility(View.GONE);
                        ((Button) holder.getView(R.id.btn_right)).setText("提醒发货");
                        ((Button) holder.getView(R.id.btn_right)).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In this branch the right button has just been set GONE, so this
                                // listener is attached to a hidden button.
                                mPresenter.orderRemindSend(orderListBean.getOrderId());
                            }
                        });
                    } else if (orderListBean.getStatus() == 3) {//待收货
                        ((Button) holder.getView(R.id.btn_left)).setVisibility(View.GONE);
                        ((Button) holder.getView(R.id.btn_left)).setText("查看物流");
                        holder.getView(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                                intent.putExtra("orderId", orderListBean.getOrderId());
                                startActivity(intent);
                            }
                        });

                        ((Button) holder.getView(R.id.btn_right)).setText("确认收货");
                        holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The finish request is sent only from the dialog's OK button, and
                                // the dialog is dismissed after it; cancel just dismisses.
                                InfoMsgHint dialog = new InfoMsgHint(getActivity(), R.style.MyDialog);
                                dialog.setOKListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPresenter.orderFinish(orderListBean.getOrderId());
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        });
                    } else if (orderListBean.getStatus() == 4 || orderListBean.getStatus() == 6 || orderListBean.getStatus() == 7 || orderListBean.getStatus() == 8 || orderListBean.getStatus() == 9 || orderListBean.getStatus() == 10 || orderListBean.getStatus() == 11) {//已完成
                        ((Button) holder.getView(R.id.btn_left)).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                                intent.putExtra("orderId", orderListBean.getOrderId());
                                startActivity(intent);
                            }
                        });
                    } else if (orderListBean.getStatus() == 5) {//已取消
                        holder.getView(R.id.btn_left).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setVisibility(View.GONE);
                    }
                }
            };
            recyclerView.setAdapter(commonAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new DividerGridItemDecoration(
                        getActivity(), 2));
            }
            // Swiping is always disabled for this delegate's rows, whatever the entry's status.
            SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipeLayout);
            swipeLayout.setSwipeEnabled(false);

            holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orderListBean here is the outer entry, not an inner order, so deletion uses
                    // the entry's total order number as a string.
                    mPresenter.orderDelete(orderListBean.getTotalOrderNo()+"");
                }
            });

        }
    }


    /**
     * Draws every top-level entry whose status is neither 1 nor -1. Each of its orders gets
     * buttons and swipe-to-delete based on its own status. Its goods rows show a comment button
     * only when the order's status is 4.
     */
    public class OrderOtherDelagate implements ItemViewDelegate<TotalOrderListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_order_item_other;
        }

        @Override
        public boolean isForViewType(TotalOrderListBean item, int position) {
            // The exact complement of OrderPayDelagate.isForViewType, so the two delegates split
            // all entries between them.
            return item.getStatus() != 1 && item.getStatus() != -1;
        }

        @Override
        public void convert(ViewHolder holder, final TotalOrderListBean totalOrderListBean, int position) {
            // Unlike the pay delegate, this outer list gets no divider decoration.
            RecyclerView recyclerViewOther = (RecyclerView) holder.getView(R.id.recyclerViewOther);
            recyclerViewOther.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Lists the entry's orders; orderListBeanList is a single order despite its name.
            CommonAdapter<TotalOrderListBean.OrderListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean>(getActivity(), R.layout.layout_order_item, totalOrderListBean.getOrderList()) {
                @Override
                protected void convert(ViewHolder holder, final TotalOrderListBean.OrderListBean orderListBeanList, final int position) {

                    // Unlike the pay delegate's detail button, only the order id is passed here.
                    holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderId", orderListBeanList.getOrderId());
                            startActivity(intent);
                        }
                    });

                    holder.getView(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the merchant through the entry's list at position, which is
                            // the same order as orderListBeanList because position indexes that
                            // list.
                            mMerchantId = totalOrderListBean.getOrderList().get(position).getMerchantId();
                            mPresenter.mallImGet(mMerchantId);
                        }
                    });

                    holder.setText(R.id.tv_seller_name, orderListBeanList.getMerchantName());

                    holder.setText(R.id.tv_order_no, orderListBeanList.getOrderNo());
                    holder.getView(R.id.tv_order_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderId", orderListBeanList.getOrderId());
                            startActivity(intent);
                        }
                    });

                    // The empty listener makes the seller area clickable, so taps on it are
                    // consumed with no action.
                    holder.getView(R.id.ll_seller).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    // Swiping to delete is on for statuses 1, 4 to 11 and 5, and off for -1, 2 and
                    // 3; a cancelled order (5) can be swiped to reveal btn_delete.
                    SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipeLayout);

                    if (orderListBeanList.getStatus() == -1) {//待确认
                        holder.setText(R.id.tv_status, "待确认");
                        swipeLayout.setSwipeEnabled(false);
                    } else if (orderListBeanList.getStatus() == 1) {//待付款
                        holder.setText(R.id.tv_status, "待付款");
                        swipeLayout.setSwipeEnabled(true);
                    } else if (orderListBeanList.getStatus() == 2) {//待发货
                        holder.setText(R.id.tv_status, "待发货");
                        swipeLayout.setSwipeEnabled(false);
                    } else if (orderListBeanList.getStatus() == 3) {//待收货
                        holder.setText(R.id.tv_status, "待收货");
                        swipeLayout.setSwipeEnabled(false);
                    } else if (orderListBeanList.getStatus() == 4 || orderListBeanList.getStatus() == 6 || orderListBeanList.getStatus() == 7 || orderListBeanList.getStatus() == 8 || orderListBeanList.getStatus() == 9 || orderListBeanList.getStatus() == 10 || orderListBeanList.getStatus() == 11) {//已完成
                        holder.setText(R.id.tv_status, orderListBeanList.getStatus() == 6 ? "已评价" : orderListBeanList.getStatus() == 7 ? "支付中"
                                : orderListBeanList.getStatus() == 8 ? "换货中" : orderListBeanList.getStatus() == 9 ? "已换货" : "已完成");
                        swipeLayout.setSwipeEnabled(true);
                    } else if (orderListBeanList.getStatus() == 5) {//已取消
                        holder.setText(R.id.tv_status, "已取消");
                        swipeLayout.setSwipeEnabled(true);
                    }


                    holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes by the order's id as a string, whereas the pay delegate
                            // deletes by the entry's total order number.
                            mPresenter.orderDelete(orderListBeanList.getOrderId()+"");
                        }
                    });

                    // expressTotal receives only this order's express value, so 0 shows 免运费 and
                    // any positive value shows the formatted freight.
                    int count = 0;
                    double expressTotal = 0;
                    List<TotalOrderListBean.OrderListBean.GoodsListBean> goodsList = orderListBeanList.getGoodsList();
                    for (int j = 0; j < goodsList.size(); j++) {
                        TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean = goodsList.get(j);
                        count += goodsListBean.getCounts();
                    }
                    expressTotal += orderListBeanList.getExpress();
                    holder.setText(R.id.tv_count, "共" + count + "件商品");
                    holder.setText(R.id.tv_sum, "￥" + Stringutils.formateRate(orderListBeanList.getTotalPrice() + ""));
                    if (expressTotal > 0) {
                        holder.setText(R.id.tv_freight, "（含运费￥" + Stringutils.formateRate("" + expressTotal) + "）");
                    } else {
                        holder.setText(R.id.tv_freight, "（免运费）");
                    }

                    // Same button rules as in the pay delegate's inner rows: only status 1 makes
                    // both buttons visible, and status 3 leaves btn_right's visibility as the
                    // holder last had it.
                    if (orderListBeanList.getStatus() == -1) {
                        holder.getView(R.id.btn_left).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setVisibility(View.GONE);
                    } else if (orderListBeanList.getStatus() == 1) {//待付款
                        ((Button) holder.getView(R.id.btn_left)).setText("取消订单");
                        ((Button) holder.getView(R.id.btn_left)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On confirmation the cancel goes to the presenter, whose success
                                // callback reloads the list.
                                new MaterialDialog.Builder(getActivity())
                                        .content("是否确认取消订单")
                                        .positiveText("确认")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                mPresenter.orderCancel(orderListBeanList.getOrderNo());
                                            }
                                        }).show();
                            }
                        });
                        ((Button) holder.getView(R.id.btn_right)).setText("去付款");
                        ((Button) holder.getView(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fills the payment request from this order, exactly as the pay
                                // delegate does.
                                Intent intent_pay = new Intent(getActivity(), PaymentActivity.class);
                                OrderSubmitBean orderSubmitBean = new OrderSubmitBean();
                                orderSubmitBean.setPayPrice(orderListBeanList.getOrderPrice());
                                orderSubmitBean.setTotalOrderNo(orderListBeanList.getOrderNo());
                                orderSubmitBean.setTotalPrice(orderListBeanList.getTotalPrice());
                                intent_pay.putExtra("orderSubmitBean", orderSubmitBean);
                                startActivity(intent_pay);
                            }
                        });

                        holder.getView(R.id.btn_left).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_right).setVisibility(View.VISIBLE);
                    } else if (orderListBeanList.getStatus() == 2) {//待发货
                        holder.getView(R.id.btn_left).setVisibility(View.GONE);
                        ((Button) holder.getView(R.id.btn_right)).setText("提醒发货");
                        ((Button) holder.getView(R.id.btn_right)).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The right button was set GONE just above in this branch.
                                mPresenter.orderRemindSend(orderListBeanList.getOrderId());
                            }
                        });
                    } else if (orderListBeanList.getStatus() == 3) {//待收货
                        ((Button) holder.getView(R.id.btn_left)).setVisibility(View.GONE);
                        ((Button) holder.getView(R.id.btn_left)).setText("查看物流");
                        holder.getView(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                                intent.putExtra("orderId", orderListBeanList.getOrderId());
                                startActivity(intent);
                            }
                        });

                        ((Button) holder.getView(R.id.btn_right)).setText("确认收货");
                        holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finishing the order is sent only from the dialog's OK button;
                                // both buttons dismiss it.
                                InfoMsgHint dialog = new InfoMsgHint(getActivity(), R.style.MyDialog);
                                dialog.setOKListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPresenter.orderFinish(orderListBeanList.getOrderId());
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        });
                    } else if (orderListBeanList.getStatus() == 4 || orderListBeanList.getStatus() == 6 || orderListBeanList.getStatus() == 7 || orderListBeanList.getStatus() == 8 || orderListBeanList.getStatus() == 9 || orderListBeanList.getStatus() == 10 || orderListBeanList.getStatus() == 11) {//已完成
                        ((Button) holder.getView(R.id.btn_left)).setVisibility(View.GONE);
                        // For these statuses the right button is labelled and given a logistics
                        // listener but is left hidden.
                        holder.getView(R.id.btn_right).setVisibility(View.GONE);
                        ((Button) holder.getView(R.id.btn_right)).setText("查看物流");
                        holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                                intent.putExtra("orderId", orderListBeanList.getOrderId());
                                startActivity(intent);
                            }
                        });
                    } else if (orderListBeanList.getStatus() == 5) {//已取消
                        holder.getView(R.id.btn_left).setVisibility(View.GONE);
                        holder.getView(R.id.btn_right).setVisibility(View.GONE);
                    }

                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // Each goods row also carries its own btn_right. It is shown only when the
                    // order's status is 4, and it opens the comment screen with the order id and
                    // that goods SKU id.
                    CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean>(getActivity(), R.layout.layout_order_product_item, orderListBeanList.getGoodsList()) {
                        @Override
                        protected void convert(ViewHolder holder, final TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean, int position) {
                            holder.setImageUrl(R.id.iv_product, goodsListBean.getGoodsImg());
                            holder.setText(R.id.tv_product_name, goodsListBean.getGoodsName());
                            holder.setText(R.id.tv_product_sku, "规格：" + goodsListBean.getSkuName());
                            holder.setText(R.id.tv_product_price, "￥" + Stringutils.formateRate(goodsListBean.getPrice() + ""));
                            holder.setText(R.id.tv_product_count, "× " + goodsListBean.getCounts());

                            if (orderListBeanList.getStatus() == 4) {
                                holder.getView(R.id.btn_right).setVisibility(View.VISIBLE);
                                holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent_publish_comment = new Intent(getActivity(), PublishCommentActivity.class);
                                        intent_publish_comment.putExtra("orderId", orderListBeanList.getOrderId());
                                        intent_publish_comment.putExtra("goodsSkuId", goodsListBean.getGoodsSkuId());
                                        startActivity(intent_publish_comment);
                                    }
                                });
                            } else {
                                // Hidden for every other status; this also resets a reused row
                                // that was previously bound for a status-4 order.
                                holder.getView(R.id.btn_right).setVisibility(View.GONE);
                            }
                        }
                    };

                    // Same tap rule as the pay delegate: getFlgSale() of 1 opens product detail,
                    // otherwise a no-longer-on-sale toast is shown.
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (orderListBeanList.getGoodsList().get(position).getFlgSale() == 1) {
                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                intent.putExtra("goodsId", orderListBeanList.getGoodsList().get(position).getGoodsId());
                                mContext.startActivity(intent);
                            } else
                                ToastUtil.showToast("此商品已经下架");
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }

                    });

                    recyclerView.setAdapter(commonAdapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The check keeps reused holders from adding a second divider on rebind.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerGridItemDecoration(
                                getActivity(), 2));
                    }
                }
            };
            // A fresh order adapter replaces the previous one on every bind of this entry.
            recyclerViewOther.setAdapter(commonAdapter);
            recyclerViewOther.setItemAnimator(new DefaultItemAnimator());

        }
    }

}
