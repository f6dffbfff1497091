/*
 * Shows a paged, pull-to-refresh list of orders requested with status code 3, where each order row
 * nests its own list of goods. Becoming visible calls layoutPostDelayed, which starts the
 * pull-to-refresh header; its onRefreshBegin asks the presenter for page one, and reaching the
 * footer asks for the next page through onLoadMoreRequested. Results come back through
 * onRefreshCompleted, onLoadCompleted, onEmpty and onError, which all work on the shared data list
 * backing an adapter built on the first result. Row buttons open order, logistics and product
 * screens, confirm receipt through a dialog and then reload, or look up the merchant's contact,
 * keeping the merchant id in mMerchantId for mallImGetSuccess to read. The presenter is attached
 * in initUI and detached in onDestroy.
 */
package com.taldatra.ui.order.waitreceive;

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
import com.taldatra.ui.dialog.InfoMsgHint;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.logistics.LogisticsActivity;
import com.taldatra.ui.order.MyOrderComponent;
import com.taldatra.ui.orderdetail.OrderDetailActivity;
import com.taldatra.ui.productdetail.ProductDetailActivity;
import com.taldatra.util.Stringutils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WaitReceiveFragment extends BaseFragment implements WaitReceiveContract.View, LoadMoreWrapper.OnLoadMoreListener, PtrHandler {
    @Inject
    WaitReceivePresenter mPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    /**
     * Status filter passed to the presenter with every refresh and load-more; nothing in this
     * class changes it.
     */
    private int status = 3;
    private LinearLayoutManager mLinearLayoutManager;
    private CommonAdapter mCommonAdapter;
    /**
     * Wraps mCommonAdapter and adds the load-more footer; after the first build, every data-change
     * notification goes through this wrapper rather than the inner adapter.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoadingDialog mLoadingDialog;

    Unbinder unbinder;
    /**
     * Rows shown by the outer adapter, which receives this same list object when it is built. The
     * list is cleared and refilled in place, never replaced, so the adapter keeps seeing the
     * current rows.
     */
    private List<TotalOrderListBean.OrderListBean> data;

    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Takes no arguments, and getBundle below reads nothing.
     */
    public static BaseFragment newInstance() {
        WaitReceiveFragment waitReceiveFragment = new WaitReceiveFragment();
        return waitReceiveFragment;

    }

    @Override
    public void initInjector() {
        // Fills mPresenter from the MyOrderComponent that the host supplies through getComponent.
        getComponent(MyOrderComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        // The layout must contain the recyclerView, ptr_layout, ly_empty and tv_empty ids bound
        // above, or ButterKnife binding fails.
        return R.layout.fragment_follow_product;

    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void initUI(View view) {
        // Attaching comes first because every presenter callback calls the view directly.
        mPresenter.attachView(this);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are not treated as a pull-down.
        mPtrLayout.disableWhenHorizontalMove(true);

        // Created here so the result callbacks always have a list to clear or append to.
        data=new ArrayList<>();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one each time the fragment resumes.
        layoutPostDelayed();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Also reloads when the fragment becomes visible again, as when the user switches back to
        // this order tab.
        layoutPostDelayed();
    }


    /**
     * When the header is already refreshing, the presenter is called directly. Otherwise
     * autoRefresh is posted 10 ms later; it shows the header, and the library then calls
     * onRefreshBegin, which loads page one. Posting lets the call run after the view has been
     * queued for layout.
     */
    public void layoutPostDelayed() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh(status);
        } else {
            mPtrLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // auto refresh right away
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
        // The presenter increments its page before requesting, so each footer trigger fetches the
        // next page.
        mPresenter.onLoadMore(status);
    }


    @Override
    public void onRefreshCompleted(List<TotalOrderListBean> totalOrderListBeanList, boolean isClear) {
        // Hidden on every non-empty result, since onEmpty is the only caller that shows it.
        lyEmpty.setVisibility(View.INVISIBLE);
        if(isClear){
            data.clear();
        }
        for (int i = 0; i <totalOrderListBeanList.size() ; i++) {
            TotalOrderListBean totalOrderListBean = totalOrderListBeanList.get(i);
            data.addAll(totalOrderListBean.getOrderList());
        }

        // The adapter, layout manager, wrapper and divider are built once, on the first result.
        // Building them again would stack another item decoration on the list.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean>(getActivity(),
                    R.layout.layout_order_item
                   , data) {


                @Override
                protected void convert(ViewHolder holder, final TotalOrderListBean.OrderListBean orderListBean, final int position) {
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
                            // The merchant id goes into a field because mallImGetSuccess needs it
                            // later to open the chat screen.
                            mMerchantId = data.get(position).getMerchantId();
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

                    holder.getView(R.id.ll_seller).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    //  1-待付款 2-待发货 3-待收货 4-已完成 5-已取消 6-已评价 7:支付中

                    if (orderListBean.getStatus() == 1) {
                        holder.setText(R.id.tv_status, "待付款");
                    } else if (orderListBean.getStatus() == 2) {
                        holder.setText(R.id.tv_status, "待发货");
                    } else if (orderListBean.getStatus() == 3) {
                        holder.setText(R.id.tv_status, "待收货");
                    } else if (orderListBean.getStatus() == 4) {
                        holder.setText(R.id.tv_status, "已完成");
                    } else if (orderListBean.getStatus() == 5) {
                        holder.setText(R.id.tv_status, "已取消");
                    } else if (orderListBean.getStatus() == 6) {
                        holder.setText(R.id.tv_status, "已评价");
                    } else if (orderListBean.getStatus() == 7) {
                        holder.setText(R.id.tv_status, "支付中");
                    }

                    // count adds up getCounts across the order's goods: two goods with counts 2
                    // and 3 show a total of 5. The amount shown comes from getTotalPrice, not from
                    // sum or totalPrice.
                    int count = 0;
                    double sum = 0;

                    List<TotalOrderListBean.OrderListBean.GoodsListBean> goodsList = orderListBean.getGoodsList();
                    for (int i = 0; i < goodsList.size(); i++) {
                        TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean = goodsList.get(i);
                        count += goodsListBean.getCounts();
                    }
                    double totalPrice = sum + orderListBean.getExpress();
                    holder.setText(R.id.tv_count, "共" + count + "件商品");
                    holder.setText(R.id.tv_sum, "￥" + Stringutils.formateRate(orderListBean.getTotalPrice() + ""));
                    // Freight text appears only when express is above zero; zero or a negative
                    // value shows the free-shipping label.
                    if (orderListBean.getExpress() > 0) {
                        holder.setText(R.id.tv_freight, "（含运费￥" + Stringutils.formateRate("" + orderListBean.getExpress()) + "）");
                    } else {
                        holder.setText(R.id.tv_freight, "（免运费）");
                    }
                    ((Button) holder.getView(R.id.btn_left)).setVisibility(View.GONE);
                    ((Button) holder.getView(R.id.btn_left)).setText("查看物流");
                    // btn_left is hidden above but still gets its label and a listener that opens
                    // LogisticsActivity for this order.
                    holder.getView(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(), LogisticsActivity.class);
                            intent.putExtra("orderId",orderListBean.getOrderId());
                            startActivity(intent);
                            
                        }
                    });

                    ((Button) holder.getView(R.id.btn_right)).setText("确认收货");
                    // Confirming receipt asks first. OK calls orderFinish and closes the dialog;
                    // on success the presenter calls orderFinishSuccess, which reloads the list.
                    // Cancel only closes the dialog.
                    holder.getView(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final InfoMsgHint dialog = new InfoMsgHint(getActivity(), R.style.MyDialog);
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


                    // Hidden; if shown, it only shows a toast and sends no request.
                    holder.getView(R.id.btn_left_left).setVisibility(View.GONE);
                    ((Button) holder.getView(R.id.btn_left_left)).setText("退货");
                    holder.getView(R.id.btn_left_left).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast("请联系商家确认退货流程");
                        }
                    });


                    // Each bind gives the nested list a fresh layout manager and adapter over this
                    // order's goods, so a recycled row never keeps goods from a previous order.
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean> commonAdapter = new CommonAdapter<TotalOrderListBean.OrderListBean.GoodsListBean>(getActivity(),
                            R.layout.layout_order_product_item
                            , orderListBean.getGoodsList()) {

                        @Override
                        protected void convert(ViewHolder holder, TotalOrderListBean.OrderListBean.GoodsListBean goodsListBean, int position) {
                            holder.setImageUrl(R.id.iv_product, goodsListBean.getGoodsImg());
                            holder.setText(R.id.tv_product_name, goodsListBean.getGoodsName());
                            holder.setText(R.id.tv_product_sku, "规格：" + goodsListBean.getSkuName());
                            holder.setText(R.id.tv_product_price, "￥" + Stringutils.formateRate(goodsListBean.getPrice() + ""));
                            holder.setText(R.id.tv_product_count, goodsListBean.getCounts() + "");
                        }
                    };

                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Products with flgSale equal to 1 open the product detail screen; any
                            // other value shows a toast and stays on this screen.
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
                    // The divider is added only when none exists, so a recycled row does not
                    // collect one more divider each time it is bound.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerGridItemDecoration(
                                getActivity(), 2));
                    }
                    ((SwipeLayout) (holder.getView(R.id.swipeLayout))).setSwipeEnabled(false);

                }
            };
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mLoadMoreWrapper = new LoadMoreWrapper<>(mCommonAdapter);
            mLoadMoreWrapper.setLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_load_more, mRecyclerView, false));
            mLoadMoreWrapper.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(mLoadMoreWrapper);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(
                    getActivity(), 3));
        } else if (mRecyclerView.getScrollState() == 0 || !mRecyclerView.isComputingLayout()) {
            mLoadMoreWrapper.notifyDataSetChanged();
        }
        // Stops the header only after the rows are in place, so the spinner covers the whole
        // reload.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();

        }
    }

    @Override
    public void onLoadCompleted(boolean isLoadAll) {
        // The presenter sets this flag from whether the page held exactly 10 groups.
        mLoadMoreWrapper.setLoadAll(isLoadAll);
    }

    @Override
    public void onError(Throwable throwable) {
        // loadError comes from BaseFragment. The header is also stopped so it does not keep
        // spinning after a failed refresh.
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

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

    @Override
    public void mallImGetSuccess(final MallImGetBean mallImGetBean) {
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
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // This local Uri named data hides the data field inside the
                                // callback.
                                Uri data = Uri.parse("tel:" + mallImGetBean.getMobile());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }).show();
            }
        }

    }

    @Override
    public void orderFinishSuccess(String msg) {
        ToastUtil.showToast(msg);
        // Reloads page one so the list reflects the server state after receipt is confirmed.
        layoutPostDelayed();
    }

    @Override
    public void showLoading() {
        // Each call stores a new dialog here, and hideLoading dismisses only the dialog this field
        // holds at that moment.
        mLoadingDialog = LoadingDialog.show(getActivity(), "");

    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (mLinearLayoutManager != null) {
            boolean result = false;
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View topChildView = mRecyclerView.getChildAt(0);
                result = topChildView.getTop() == 0;
            }
            return result && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Always asks for page one; the presenter resets its page counter.
        mPresenter.onRefresh(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter clears its subscriptions here, so no result reaches this fragment after it
        // is destroyed.
        mPresenter.detachView();
    }




    /**
     * Set when a row's message area is tapped and read in mallImGetSuccess; it stays 0 until the
     * first tap.
     */
    private int mMerchantId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding follows so the @BindView fields point into
        // this view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings for the view that is being destroyed.
        unbinder.unbind();
    }
}
