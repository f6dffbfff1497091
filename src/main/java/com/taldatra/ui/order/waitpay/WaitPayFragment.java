/*
 * Lists the orders waiting for payment in a pull-to-refresh RecyclerView with a load-more footer,
 * and lets each order be opened, paid, cancelled, deleted or used to contact its merchant. Loading
 * runs as a loop with WaitPayPresenter: a pull or autoRefresh reaches onRefreshBegin, the footer
 * reaches onLoadMoreRequested, and the presenter answers through onRefreshCompleted,
 * onLoadCompleted, onEmpty or onError. The data list is the one store of rows, cleared on a
 * refresh and extended by later pages. Successful cancels and deletes start a new refresh, and
 * mMerchantId carries a merchant id from a row tap to the later mallImGetSuccess reply.
 */
package com.taldatra.ui.order.waitpay;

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
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.order.MyOrderComponent;
import com.taldatra.ui.orderdetail.OrderDetailActivity;
import com.taldatra.ui.payment.PaymentActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 待付款: the orders waiting for payment, each to cancel, pay or (swiped) delete.
 */
public class WaitPayFragment extends BaseFragment implements WaitPayContract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {

    /**
     * Set through MyOrderComponent in initInjector; it must be in place before initUI attaches the
     * view.
     */
    @Inject
    WaitPayPresenter mPresenter;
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
     * Passed unchanged to every onRefresh and onLoadMore call; nothing in this class changes it.
     */
    private int status = 1;
    /**
     * Created in initUI, so no presenter result may arrive before initUI has run.
     */
    private List<TotalOrderListBean.OrderListBean> data;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Written when a row's message area is tapped and read when mallImGetSuccess arrives; a second
     * tap before that reply replaces it.
     */
    private int mMerchantId;
    /**
     * Holds only the most recent dialog created by showLoading.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    public static BaseFragment newInstance() {
        WaitPayFragment waitPayFragment = new WaitPayFragment();
        return waitPayFragment;
    }

    @Override
    public void initInjector() {
        // Needs the hosting activity to supply MyOrderComponent, as MyOrderActivity does.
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
        // Attached first, so the presenter has its view before any refresh can start.
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull, so swiping a row open does not also trigger a
        // refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        data = new ArrayList<>();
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
     * Reloads the list; onResume, onSupportVisible and both success callbacks call it. If a
     * refresh is already running, the presenter is asked directly; otherwise autoRefresh runs 10
     * ms later on the main thread, opens the header and reaches the presenter through
     * onRefreshBegin.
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

    /**
     * The load-more footer calls this; the presenter answers through onRefreshCompleted with
     * isClear false and then onLoadCompleted.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore(status);
    }

    /**
     * Each TotalOrderListBean holds a list of orders, and all of them are flattened into data, so
     * two beans with 3 and 2 orders add 5 rows. With isClear true the old rows are dropped first;
     * with false the new rows are appended.
     */
    @Override
    public void onRefreshCompleted(List<TotalOrderListBean> totalOrderListBeanList, boolean isClear) {
        // Hides any empty state left by an earlier onEmpty now that a result has arrived.
        lyEmpty.setVisibility(View.INVISIBLE);
        if (isClear) {
            data.clear();
        }
        for (int i = 0; i < totalOrderListBeanList.size(); i++) {
            data.addAll(totalOrderListBeanList.get(i).getOrderList());
        }
        // The adapter and its wrapper are built once, on the first result, over the data list;
        // later results only notify the wrapper.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean>(getActivity(), R.layout.layout_order_item, data) {
                // Binds one order row; every listener is set again on each bind, so it always
                // refers to the order the reused row now shows.
                @Override
                protected void convert(ViewHolder holder, final TotalOrderListBean.OrderListBean orderListBean, final int position) {
                    // Both the details button and the order number open OrderDetailActivity for
                    // this order's id.
                    holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderId", orderListBean.getOrderId());
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stored for mallImGetSuccess, which passes it to ChatActivity as
                            // mallId.
                            mMerchantId = orderListBean.getMerchantId();
                            mPresenter.mallImGet(mMerchantId);
                        }
                    });
                    holder.setText(R.id.tv_seller_name, orderListBean.getMerchantName());
                    holder.setText(R.id.tv_order_no, orderListBean.getOrderNo());
                    holder.getView(R.id.tv_order_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderId", orderListBean.getOrderId());
                            startActivity(intent);
                        }
                    });
                    holder.setText(R.id.tv_status, "待付款");

                    // Sums the quantities of all goods in the order, so goods with counts 2 and 3
                    // show "共5件商品".
                    int count = 0;
                    List<TotalOrderListBean.OrderListBean.GoodsListBean> goodsList = orderListBean.getGoodsList();
                    for (int j = 0; j < goodsList.size(); j++) {
                        count += goodsList.get(j).getCounts();
                    }
                    holder.setText(R.id.tv_count, "共" + count + "件商品");
                    holder.setText(R.id.tv_sum, "￥" + Stringutils.formateRate("" + orderListBean.getTotalPrice()));
                    // A freight of zero or less shows the free-shipping text instead of an amount.
                    if (orderListBean.getExpress() > 0) {
                        holder.setText(R.id.tv_freight, "（含运费￥" + Stringutils.formateRate("" + orderListBean.getExpress()) + "）");
                    } else {
                        holder.setText(R.id.tv_freight, "（免运费）");
                    }

                    ((Button) holder.getView(R.id.btn_left)).setText("取消订单");
                    // Both action buttons are relabelled and made visible on every bind; for an
                    // unpaid order the left one cancels and the right one pays.
                    holder.getView(R.id.btn_left).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order is cancelled only after the user confirms; the presenter's
                            // answer arrives in orderCancelSuccess.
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
                    holder.getView(R.id.btn_right).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The payment screen gets the order price as the amount to pay, the
                            // order number as the total order number, and the order's total price.
                            Intent intent_pay = new Intent(getActivity(), PaymentActivity.class);
                            OrderSubmitBean orderSubmitBean = new OrderSubmitBean();
                            orderSubmitBean.setPayPrice(orderListBean.getOrderPrice());
                            orderSubmitBean.setTotalOrderNo(orderListBean.getOrderNo());
                            orderSubmitBean.setTotalPrice(orderListBean.getTotalPrice());
                            intent_pay.putExtra("orderSubmitBean", orderSubmitBean);
                            startActivity(intent_pay);
                        }
                    });

                    // Each order row nests its own list of goods, with a fresh adapter built on
                    // every bind.
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean>(getActivity(), R.layout.layout_order_product_item, orderListBean.getGoodsList()) {
                        @Override
                        protected void convert(ViewHolder holder, TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean, int position) {
                            holder.setImageUrl(R.id.iv_product, goodsListBean.getGoodsImg());
                            holder.setText(R.id.tv_product_name, goodsListBean.getGoodsName());
                            holder.setText(R.id.tv_product_sku, "规格：" + goodsListBean.getSkuName());
                            holder.setText(R.id.tv_product_price, "￥" + Stringutils.formateRate("" + goodsListBean.getPrice()));
                            holder.setText(R.id.tv_product_count, "× " + goodsListBean.getCounts());
                            // The layout's own button is hidden in every goods line.
                            holder.getView(R.id.btn_right).setVisibility(View.GONE);
                        }
                    };
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // position indexes the same goods list the nested adapter shows; only
                            // goods with flgSale equal to 1 open their detail page, and any other
                            // value shows a toast.
                            if (orderListBean.getGoodsList().get(position).getFlgSale() == 1) {
                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                intent.putExtra("goodsId", orderListBean.getGoodsList().get(position).getGoodsId());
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
                    // Row views are reused, so the divider is added only while the nested list has
                    // none; without this check each rebind would stack another divider.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 2));
                    }
                    ((SwipeLayout) holder.getView(R.id.swipeLayout)).setSwipeEnabled(true);
                    // Swiping the row reveals this button; a delete is sent by order id, while a
                    // cancel uses the order number. The answer arrives in orderDeleteSuccess.
                    holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.orderDelete("" + orderListBean.getOrderId());
                        }
                    });
                }
            };
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // Wraps the adapter to add the footer view and to call onLoadMoreRequested when more
            // rows are wanted.
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            // mRecyclerView is passed as parent only for the layout parameters; false leaves
            // attaching the view to the wrapper.
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Added inside the first-result branch, so the outer list gets exactly one divider.
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), 3));
        } else {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Closes the pull header when this result answered a refresh.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    /**
     * Uses mLoadMoreWrapper, which exists only after the first onRefreshCompleted, so the
     * presenter must deliver a result before calling this.
     */
    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    /**
     * The header is closed on failure too, so the pull indicator does not stay open after an
     * error.
     */
    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    /**
     * Shows the empty view, and if the list has been built, clears its rows so old orders
     * disappear; before the first result there is nothing to clear.
     */
    @Override
    public void onEmpty() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
        lyEmpty.setVisibility(View.VISIBLE);
        if (mLoadMoreWrapper != null) {
            data.clear();
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Shows the presenter's message and reloads the list through layoutPostDelayed.
     */
    @Override
    public void orderCancelSuccess(String result) {
        ToastUtil.showToast(result);
        layoutPostDelayed();
    }

    /**
     * Same path as a cancel: the message is shown, then the list reloads.
     */
    @Override
    public void orderDeleteSuccess(String result) {
        ToastUtil.showToast(result);
        layoutPostDelayed();
    }

    /**
     * Allows a pull only at the very top of the list: position 0 must be the first visible item,
     * its view must start at offset 0, and the default check must agree. With item 0 scrolled 40
     * px up, its top is -40 and the pull is refused; before the adapter exists, only the default
     * check applies.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean result = true;
        if (mLinearLayoutManager != null) {
            boolean first = false;
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                first = mRecyclerView.getChildAt(0).getTop() == 0;
            }
            result = first && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            result = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return result;
    }

    /**
     * The pull-to-refresh layout calls this when a refresh starts, whether the user pulled or
     * autoRefresh began it.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.onRefresh(status);
    }

    /**
     * Detaches the view so the presenter stops calling back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Chooses how to reach the merchant: chat when the reply has a non-empty imUrl, a toast when
     * the phone number contains Chinese characters, and otherwise a dialog that offers to dial the
     * number.
     */
    @Override
    public void mallImGetSuccess(final MallImGetBean mallImGetBean) {
        if (!TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            Intent intent_chat = new Intent(getActivity(), ChatActivity.class);
            intent_chat.putExtra("mallId", mMerchantId);
            intent_chat.putExtra("phone", mallImGetBean.getMobile());
            startActivity(intent_chat);
        } else if (ChineseUtils.isContainChinese(mallImGetBean.getMobile())) {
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
                            intent.setData(Uri.parse("tel:" + mallImGetBean.getMobile()));
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * Each call shows a new dialog and replaces the reference, so hideLoading can dismiss only the
     * latest one.
     */
    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Binds the annotated views against the root view the base class creates; initUI reads those
     * views, so this binding must already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Clears the bound fields once the view is gone; they stay null until onCreateView binds them
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
