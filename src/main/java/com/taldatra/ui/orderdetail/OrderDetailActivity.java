/*
 * Shows one order's details. The order id from the launching intent goes to the injected
 * presenter, which answers through the contract's view methods. Each successful load fills the
 * header, status, goods list, receiver and totals, and rebinds both action buttons to the status
 * it loaded. A successful cancel or confirm-receipt reloads the detail, so the page redraws with
 * the new status. The message row asks the presenter for the mall's contact data, then opens a
 * chat or offers to dial the mall.
 */
package com.taldatra.ui.orderdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.android.frameproj.library.statefullayout.StatusfulConfig;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.OrderDetailBean;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.TotalOrderListBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.payment.PaymentActivity;
import com.taldatra.util.Stringutils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述：订单详情
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.statefulLayout)
    StatefulLayout mStatefulLayout;
    @Inject
    OrderDetailPresenter mPresenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_shipping_address)
    LinearLayout mRlShippingAddress;
    @BindView(R.id.rl_my_shipping_address)
    RelativeLayout mRlMyShippingAddress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_business_name)
    TextView mTvBusinessName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_buy_time)
    TextView mTvBuyTime;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_order_no)
    LinearLayout mRlOrderNo;
    @BindView(R.id.rl_phone)
    LinearLayout mRlPhone;
    @BindView(R.id.rl_name)
    LinearLayout mRlName;
    @BindView(R.id.ly_controller)
    LinearLayout lyController;

    @BindView(R.id.ly_title_normal)
    RelativeLayout lyTitleNormal;

    /**
     * 订单ID
     */
    private int mOrderId;

    /**
     * 实付金额
     */
    private double payPrice;
    private String totalOrderNo;
    /**
     * discountPrice and totalPrice are passed unchanged into the payment request, and stay -1 when
     * the launching intent lacks them.
     */
    private int discountPrice;
    private double totalPrice;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    /**
     * Holds only the dialog from the latest showLoadingPop call, and hideLoadingPop dismisses that
     * one.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Mall id from the most recent successful load. It is read when the message row is tapped and
     * passed on to the chat screen.
     */
    private int mMallId;
    @BindView(R.id.rl_ship_info)
    LinearLayout rlShipInfo;
    @BindView(R.id.tv_ship_info)
    TextView tvShipInfo;

    private TotalOrderListBean totalOrderListBean;

    @Override
    public int initContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initInjector() {
        // Builds the per-activity Dagger component and fills mPresenter. Until inject(this) runs,
        // mPresenter is null and the calls in initUiAndListener would throw.
        DaggerOrderDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {

        mTvTitle.setText("订单详情");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every extra falls back to -1 (null for totalOrderNo) when absent, and the detail request
        // is still sent with that id. Only the All tab's pay group sends the price and number
        // extras, so cancel and pay take the loaded order's number and amount instead.
        mOrderId = getIntent().getIntExtra("orderId", -1);
        payPrice = getIntent().getDoubleExtra("payPrice", -1);
        totalOrderNo = getIntent().getStringExtra("totalOrderNo");
        discountPrice = getIntent().getIntExtra("discountPrice", -1);
        totalPrice = getIntent().getDoubleExtra("totalPrice", -1);

        // The view is attached before the first detail request is issued.
        mPresenter.attachView(this);

        mPresenter.orderDetail(mOrderId);
    }

    @Override
    public void showLoading() {
        mStatefulLayout.showLoading();
    }

    @Override
    public void hideLoading(int type) {
        // -1 means the load failed, and the error state gets a retry button that repeats the
        // detail request with the same mOrderId. 0 shows the content. Any other value leaves the
        // layout as it is.
        if (type == -1) {
            StatusfulConfig statusfulConfig = new StatusfulConfig.Builder()
                    .setOnErrorStateButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.orderDetail(mOrderId);
                        }
                    })
                    .build();
            mStatefulLayout.showError(statusfulConfig);
        } else if (type == 0) {
            mStatefulLayout.showContent();
        }
    }

    @Override
    public void orderDetailSuccess(OrderDetailBean orderDetailBean) {
        mTvOrderNo.setText(orderDetailBean.getOrderNo());
        mTvOrderTime.setText(orderDetailBean.getCreateTime());
        mTvBuyTime.setText(orderDetailBean.getCreateTime());
        // status sets the label, the visible buttons and the right button's action. The click
        // listener below captures this load's value.
        int status = orderDetailBean.getStatus();

        // A value with no case here, for example 0, leaves the label's previous text in place.
        if (status == -1) {
            mTvStatus.setText("待确认");
        } else if (status == 1) {
            mTvStatus.setText("待付款");
        } else if (status == 2) {
            mTvStatus.setText("待发货");
        } else if (status == 3) {
            mTvStatus.setText("待收货");
        } else if (status == 4) {
            mTvStatus.setText("已完成");
        } else if (status == 5) {
            mTvStatus.setText("已取消");
        } else if (status == 6) {
            mTvStatus.setText("已评价");
        } else if (status == 7) {
            mTvStatus.setText("支付中");
        } else if (status == 8) {
            mTvStatus.setText("换货中");
        } else if (status == 9) {
            mTvStatus.setText("已换货");
        }

        // Status 1 shows cancel and pay. Status 2 hides both buttons but keeps the controller bar.
        // Status 3 shows confirm-receipt and the shipping row. Any other status hides the whole
        // bar and the shipping row.
        if (status == 1) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setText("去付款");
        } else if (status == 2) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setText("提醒发货");
            btnRight.setVisibility(View.GONE);
        } else if (status == 3) {
            btnLeft.setVisibility(View.GONE);
            rlShipInfo.setVisibility(View.VISIBLE);
            btnRight.setText("确认收货");
            btnRight.setVisibility(View.VISIBLE);
        } else {
            lyController.setVisibility(View.GONE);
            rlShipInfo.setVisibility(View.GONE);
        }
        // Cancels by the loaded order's number.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel request goes out only after the user confirms, and dismissing the
                // dialog sends nothing.
                new MaterialDialog.Builder(OrderDetailActivity.this)
                        .content("是否确认取消订单")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.orderCancel(orderDetailBean.getOrderNo());
                            }
                        })
                        .show();
            }
        });
        // Both listeners are replaced on every load, so a click acts on the status captured by the
        // most recent successful load.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay opens PaymentActivity, remind is sent at once without asking, and
                // confirm-receipt asks first and reloads the page on success.
                if (status == 1) {
                    // The amount and number to pay come from the loaded order.
                    Intent intent = new Intent(OrderDetailActivity.this, PaymentActivity.class);
                    OrderSubmitBean orderSubmitBean = new OrderSubmitBean();
                    orderSubmitBean.setPayPrice(orderDetailBean.getAmountTotal());
                    orderSubmitBean.setTotalOrderNo(orderDetailBean.getOrderNo());
                    // Discount and total come from the launching intent, unlike the amount and
                    // number above, so they stay -1 when the caller did not send them.
                    orderSubmitBean.setDiscountPrice(discountPrice);
                    orderSubmitBean.setTotalPrice(totalPrice);
                    intent.putExtra("orderSubmitBean", orderSubmitBean);
                    startActivity(intent);
                } else if (status == 2) {
                    // Uses the id from the intent, -1 if it was absent, not a field of the loaded
                    // order.
                    mPresenter.orderRemindSend(mOrderId);
                } else if (status == 3) {
                    new MaterialDialog.Builder(OrderDetailActivity.this)
                            .content("是否确认收货")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mPresenter.orderFinish(mOrderId);
                                }
                            })
                            .show();
                }
            }
        });

        mTvBusinessName.setText(orderDetailBean.getMallName());
        // For example, a goods count of 3 shows 共3件商品.
        mTvCount.setText("共" + orderDetailBean.getGoodsCount() + "件商品");
        // The freight text is fixed and does not depend on the order.
        mTvFreight.setText("（免运费）");
        // The amount becomes a string by concatenation before formateRate, so 12.5 is passed as
        // "12.5", and ￥ is put in front of the formatted result.
        mTvPrice.setText("￥" + Stringutils.formateRate("" + orderDetailBean.getAmountTotal()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Copies the loaded goods into a new list for the adapter. A null goods list would make
        // addAll throw NullPointerException.
        List<OrderDetailBean.GoodsListBean> goodsListBeenList = new ArrayList<>();
        goodsListBeenList.addAll(orderDetailBean.getGoodsList());
        // A new adapter is built on every load, so the rows show only the latest response instead
        // of being appended to the old ones.
        CommonAdapter<OrderDetailBean.GoodsListBean> commonAdapter = new CommonAdapter<OrderDetailBean.GoodsListBean>(this, R.layout.layout_order_product_item, goodsListBeenList) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailBean.GoodsListBean goodsListBean, int position) {

                // Each row shows the image, name, spec, unit price and quantity. For example,
                // quantity 2 is shown as × 2.
                holder.setImageUrl(R.id.iv_product, goodsListBean.getGoodsListImgUrl());
                holder.setText(R.id.tv_product_name, goodsListBean.getGoodsName());
                holder.setText(R.id.tv_product_sku, "规格：" + goodsListBean.getSku_Name());
                holder.setText(R.id.tv_product_price, "￥" + Stringutils.formateRate("" + goodsListBean.getPrice()));
                holder.setText(R.id.tv_product_count, "× " + goodsListBean.getQuantity());


            }
        };
        mRecyclerView.setAdapter(commonAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Retry, cancel and confirm-receipt all run this method again, and the count check stops a
        // divider being added once per load.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 2));
        }
        mTvName.setText(orderDetailBean.getReceiveName());
        mTvAddress.setText(orderDetailBean.getReceiveAddress());
        mTvPhoneNum.setText(orderDetailBean.getReceiveMobile());

        mMallId = orderDetailBean.getMallId();
        // The listener reads mMallId only when tapped, so it uses the mall of the latest load.
        mLlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mallImGet(mMallId);
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void mallImGetSuccess(final MallImGetBean mallImGetBean) {
        // A null or empty chat address falls back to the phone. Otherwise the chat screen opens
        // with the mall id and phone number.
        if (mallImGetBean.getImUrl()==null||TextUtils.isEmpty(mallImGetBean.getImUrl())){
            //打电话
            if (ChineseUtils.isContainChinese(mallImGetBean.getMobile())) {
                ToastUtil.showToast("商家电话号有误，无法拨打");
            } else {
                new MaterialDialog.Builder(this)
                        .content("拨打商家电话：" + mallImGetBean.getMobile())
                        .positiveText("拨打")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // ACTION_DIAL opens the dialer with the number filled in, and the
                                // user still places the call there.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mallImGetBean.getMobile()));
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }else {
            //跳转聊天界面
            Intent intent_chat = new Intent(OrderDetailActivity.this, ChatActivity.class);
            intent_chat.putExtra("mallId", mMallId);
            intent_chat.putExtra("phone", mallImGetBean.getMobile());
            startActivity(intent_chat);
        }
    }

    @Override
    public void orderCancelSuccess(String message) {
        ToastUtil.showToast(message);
        // Reloads the detail so the label and buttons match the order's new status.
        mPresenter.orderDetail(mOrderId);
    }

    @Override
    public void orderRemindSendSuccess(String message) {
        // Only a toast is shown. Unlike cancel and confirm-receipt, the detail is not reloaded.
        ToastUtil.showToast(message);
    }

    @Override
    public void orderFinishSuccess(String message) {
        ToastUtil.showToast(message);
        mPresenter.orderDetail(mOrderId);
    }

    @Override
    public void showLoadingPop() {
        mLoadingDialog = LoadingDialog.show(this, "");

    }

    @Override
    public void hideLoadingPop() {
        // Does nothing when showLoadingPop never ran or the dialog is already dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initUiAndListener.
        mPresenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the ids up in the views already set on this activity, and every
        // @BindView field is null until this runs.
        ButterKnife.bind(this);
    }
}
