/*
 * Turns a shopping cart into a submitted order. The activity parses the cart groups from the
 * "orderinfo" JSON extra and shows them as a nested list. Through the presenter it loads the
 * shipping address, the merchant address and the shipping methods, then asks for freight and coin
 * balance for the chosen address. The payable amount lives in mSumMoney: calSumMoney recomputes it
 * from goods, coins, verified coupons and freight, while coupon verification and removal adjust it
 * in place. Submitting builds one OrderSubmitParams per cart group from the row views, either
 * behind a coin-password dialog or directly, and orderSubmitSuccess picks the next screen.
 */
package com.taldatra.ui.confirmorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.util.AnimationUtils;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.PayDialog;
import com.android.frameproj.library.widget.PayPwdEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldatra.R;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.ConfirmOrderInfoBean;
import com.taldatra.bean.ConfirmOrderParams;
import com.taldatra.bean.CouPon;
import com.taldatra.bean.MallDetail;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.OrderSubmitParams;
import com.taldatra.bean.ShipMethod;
import com.taldatra.inter.OnCouponPopupSelectListener;
import com.taldatra.inter.OnShipMethodPopupSelectListener;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.order.MyOrderActivity;
import com.taldatra.ui.payment.PaymentActivity;
import com.taldatra.ui.paysuccess.PaySuccessActivity;
import com.taldatra.ui.shippingaddress.ShippingAddressActivity;
import com.taldatra.ui.widget.CouponPopupWindow;
import com.taldatra.ui.widget.ShipMethodPopupWindow;
import com.taldatra.util.SPUtil;
import com.taldatra.util.Stringutils;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * View side of the confirm-order contract: user actions call mPresenter, and the presenter answers
 * through the overridden callbacks (addressDefaultSuccess, orderConfirmOrderInfoSuccess,
 * verifyCouponSuccess and the others), which update fields and views on this activity.
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.View {
    private static final String TAG = "ConfirmOrderActivity";

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_payment_amount)
    TextView mTvPaymentAmount;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_place_order)
    TextView mTvPlaceOrder;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.et_gold_count)
    EditText mEtGoldCount;
    @BindView(R.id.iv_choose_deduction)
    CheckBox mIvChooseDeduction;
    @BindView(R.id.ll_gold)
    LinearLayout mLlGold;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.ly_user)
    LinearLayout lyUser;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_ship_type)
    TextView tvShipType;
    @BindView(R.id.ly_mall_address)
    LinearLayout lyMallAddress;
    @BindView(R.id.tv_mall_address)
    TextView tvMallAddress;
    @BindView(R.id.ry_coupons)
    RecyclerView ryCoupons;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ly_coupons)
    LinearLayout lyCoupons;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.ly_root)
    LinearLayout lyRoot;
    @BindView(R.id.ly_title_normal)
    RelativeLayout lyTitleNormal;
    @BindView(R.id.viewMask)
    View viewMask;

    /**
     * Filled by the Dagger component in initInjector; attached to this view in initUiAndListener
     * and detached in onDestroy.
     */
    @Inject
    ConfirmOrderPresenter mPresenter;

    LoadingDialog mLoadingDialog;

    /**
     * Read only for its pay-password flag, which gates the coin-payment path in mTvPlaceOrder.
     */
    @Inject
    SPUtil mSPUtil;

    /**
     * Starts at -1 and is replaced by the passed, default or picked address id; it is the address
     * sent with every order-info request and with the final submit.
     */
    private int mAddressId = -1;
    /**
     * Backing list of the outer adapter, so it must be filled in place (addAll) rather than
     * replaced; also the source for calSumMoney, getGoodIds and the submit payload.
     */
    private List<CartGoodsListBean> mCartGoodsListBeen = new ArrayList<>();
    /**
     * One entry per merchant, taken from the "params" extra; each order-info request copies goods
     * and merchant id from it into a fresh list before serialising.
     */
    private List<ConfirmOrderParams> mParams;
    /**
     * Sum of all freight entries from the last order-info reply; reset to 0 before each new sum so
     * address changes do not accumulate it.
     */
    private double mSumFreight = 0;
    /**
     * Amount the user pays. It may drop below zero when coins and coupons exceed goods plus
     * freight, which mTvPlaceOrder refuses to submit.
     */
    private double mSumMoney = 0;
    /**
     * Merchant id of the last tapped contact button, read later by mallImGetSuccess when it opens
     * the chat screen.
     */
    private int mMallId;
    private ConfirmOrderExpandableListAdapter adapter;
    private CommonAdapter mCommonAdapter;
    private boolean isHasPackage = false;
    /**
     * Address handed in by the caller; when present it takes precedence over the server's default
     * address in addressDefaultSuccess.
     */
    private AddressDefaultEntity defaultAddressEntity;

    @Override
    public int initContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initInjector() {
        DaggerConfirmOrderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    /**
     * Wires the screen and starts the loading chain: attach the presenter, create the coupon and
     * ship lists, fire the requests, parse the cart, bind the list and show a first total.
     */
    @Override
    public void initUiAndListener() {
        // Attaching first gives the presenter a view before any of the requests below can answer.
        mPresenter.attachView(this);
        mTvTitle.setText("确认订单");

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The address list in select mode answers 111 with the picked address.
        mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, ShippingAddressActivity.class);
                intent.putExtra("comefrom", 1);
                intent.putExtra("addressId", mAddressId);
                startActivityForResult(intent, 111);
            }
        });
        // Both lists must exist before initCouponAdapter wraps couPons and before calSumMoney
        // iterates it.
        couPons = new ArrayList<>();
        shipMethods = new ArrayList<>();
        initCouponAdapter();
        // The reply replaces shipMethods in shipMethodSuccess; the popup built later reads
        // whatever list is current then.
        mPresenter.shipMethod();
        mParams = (List<ConfirmOrderParams>) getIntent().getSerializableExtra("params");

        // 获取传递过来的地址
        defaultAddressEntity = (AddressDefaultEntity) getIntent().getSerializableExtra("defaultAddress");

        // 获取默认地址
        mPresenter.addressDefault();

        // Only the first merchant's shop address is requested, and only when params were passed.
        if (mParams != null && mParams.size() > 0) {
            mPresenter.mallAddress(mParams.get(0).getMerchantId());
        }

        String orderinfo = getIntent().getStringExtra("orderinfo");
        Type listType = new TypeToken<List<CartGoodsListBean>>() {
        }.getType();
        // Parses the cart groups; the type token is needed because Gson cannot recover the list's
        // element type from a raw class.
        ArrayList<CartGoodsListBean> sheetSelectBeen = new Gson().fromJson(orderinfo, listType);
        mCartGoodsListBeen.addAll(sheetSelectBeen);

        // Runs after the cart list is filled, since the coupon slots come from the first group's
        // items.
        getGoodIds();

        // Kept as a field because both submit paths look up each merchant row's view through it.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // One row per cart group, holding the mall name, a contact button, an invoice toggle with
        // its fields, a remark box and an inner list of that group's items.
        mCommonAdapter = new CommonAdapter<CartGoodsListBean>(this, R.layout.layout_confirm_order,
                mCartGoodsListBeen) {
            @Override
            protected void convert(ViewHolder holder, final CartGoodsListBean cartGoodsListBean, int position) {
                List<CartGoodsListBean.GoodsListsBean> goodsListsBeens =
                        cartGoodsListBean.getBuyLists();//订单中所以商品
                holder.setText(R.id.tv_shop_name_group, cartGoodsListBean.getMallName());
                RecyclerView recyclerViewChild = holder.getView(R.id.recyclerViewChild);
                LinearLayoutManager linearLayoutManagerChild = new LinearLayoutManager
                        (ConfirmOrderActivity.this);
                recyclerViewChild.setLayoutManager(linearLayoutManagerChild);

                final LinearLayout linearLayout = holder.getView(R.id.ll_invoice_info);
                LinearLayout llContractMall = holder.getView(R.id.ll_contract_mall);
                // Stores the tapped group's mall id before the request so mallImGetSuccess can
                // pass it to the chat screen.
                llContractMall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMallId = cartGoodsListBean.getMallId();
                        mPresenter.mallImGet(mMallId);
                    }
                });
                final CheckBox checkBox = holder.getView(R.id.iv_choose_invoice);
                // Shows the invoice fields only while checked; submit later reads the same
                // checkbox to set flgInvoice and copy the company and tax fields.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                });

                CommonAdapter<CartGoodsListBean.GoodsListsBean> commonAdapterChild = new CommonAdapter<CartGoodsListBean
                        .GoodsListsBean>(ConfirmOrderActivity.this, R.layout.layout_confirm_order_child, cartGoodsListBean.getBuyLists()) {
                    @Override
                    protected void convert(ViewHolder holder, CartGoodsListBean.GoodsListsBean goodsListsBean, int
                            position) {
                        // Binding any item of commonType 2 reveals the coupon row, so coupons are
                        // offered only when such an item is shown.
                        if (goodsListsBean.getCommonType() == 2) {
                            isHasPackage = true;
                            lyCoupons.setVisibility(View.VISIBLE);
                        }
                        holder.setImageUrl(R.id.iv_child_pic, goodsListsBean.getGoodsListImgUrl());
                        holder.setText(R.id.tv_child_name, goodsListsBean.getGoodsName());
                        if (!TextUtils.isEmpty(goodsListsBean.getSkuStr()))
                            holder.setText(R.id.tv_child_param, "规格：" + goodsListsBean.getSkuStr());
                        holder.setText(R.id.tv_child_price, "￥" + Stringutils.formateRate("" +
                                goodsListsBean.getPrice()));
                        holder.setText(R.id.tv_child_count, "× " + goodsListsBean.getQuantity());
                    }
                };
                recyclerViewChild.setAdapter(commonAdapterChild);
                recyclerViewChild.setItemAnimator(new DefaultItemAnimator());
            }
        };
        mRecyclerView.setAdapter(mCommonAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 3));
        // First total has goods only: no coupons yet and freight still 0 until order info arrives.
        calSumMoney();

    }

    private LinearLayoutManager mLinearLayoutManager;
    private List idList;
    private Object[] ids;

    /**
     * Builds idList with one entry per unit of each commonType 2 item, taken from the first cart
     * group only. For example, goods 7 with quantity 3 gives [7, 7, 7]. Each entry is a slot that
     * one verified coupon (its goodId is a goods id) consumes and a deleted coupon gives back. If
     * the first group has no buy list, idList stays null and addCoupons never asks for
     * verification.
     */
    private void getGoodIds() {

        //创建容器对象
        if (mCartGoodsListBeen != null && mCartGoodsListBeen.size() > 0) {
            if (mCartGoodsListBeen.get(0).getBuyLists() != null && mCartGoodsListBeen.get(0).getBuyLists().size() > 0) {

                idList = new ArrayList();
                List<CartGoodsListBean.GoodsListsBean> goodsListsBeans = mCartGoodsListBeen.get(0).getBuyLists();
                for (CartGoodsListBean.GoodsListsBean item : goodsListsBeans) {
                    if (item.getCommonType() == 2) {
                        for (int i = 0; i < item.getQuantity(); i++) {
                            idList.add(item.getGoodsId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the verified coupons to the coupon list. Deleting one gives its goods-id slot back to
     * idList, drops it from couPons and adds its value back to the shown total without a full
     * recompute.
     */
    private void initCouponAdapter() {
        couponAdapter = new CommonAdapter<CouPon>(this, R.layout.item_coupon, couPons) {
            @Override
            protected void convert(ViewHolder holder, final CouPon couPon, int position) {
                holder.setText(R.id.tv_num, couPon.getVouName());
                holder.setText(R.id.tv_price, "-￥" + couPon.getVouMoney());
                holder.getView(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idList.add(couPon.getGoodId());
                        couPons.remove(couPon);
                        notifyDataSetChanged();
                        // Example: a payable 47.70 with a deleted 10 coupon becomes 57.70 straight
                        // away.
                        mSumMoney += couPon.getVouMoney();
                        mTvPaymentAmount.setText("￥" + Stringutils.formateRate("" + mSumMoney));

                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ryCoupons.setLayoutManager(manager);
        ryCoupons.setAdapter(couponAdapter);

    }

    /**
     * Builds the order payload and submits it, either after the coin password is entered or
     * directly without coins.
     */
    @OnClick(R.id.tv_place_order)
    public void mTvPlaceOrder() {

        // A negative total means deductions exceed goods plus freight, so the order is not sent.
        if (mSumMoney < 0) {
            ToastUtil.showToast("实付款金额错误，请检查");
            return;
        }

        // The coin path needs the pay-password flag to be 1; otherwise the user gets a toast and
        // nothing is sent.
        if (mIvChooseDeduction.isChecked()) {
            if (mSPUtil.getFLGSETPAY() != 1) {
                ToastUtil.showToast("请去个人中心设置象币支付密码");
                return;
            }
            final PayDialog payDialog = new PayDialog(this);
            // The payload is built only once the password is complete, so it reflects the field
            // and checkbox values at that moment.
            payDialog.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String password) {

                    List<OrderSubmitParams> orderSubmitParamses = new ArrayList<>();

                    for (int i = 0; i < mCartGoodsListBeen.size(); i++) {
                        OrderSubmitParams orderSubmitParams = new OrderSubmitParams();
                        CartGoodsListBean cartGoodsListBean = mCartGoodsListBeen.get(i);

                        List<OrderSubmitParams.GoodsBean> goods = new ArrayList<>();
                        for (int j = 0; j < cartGoodsListBean.getBuyLists().size(); j++) {
                            CartGoodsListBean.GoodsListsBean goodsListsBean = cartGoodsListBean.getBuyLists()
                                    .get(j);
                            OrderSubmitParams.GoodsBean goodsBean = new OrderSubmitParams.GoodsBean();
                            goodsBean.setCounts(goodsListsBean.getQuantity());
                            goodsBean.setGoodsId(goodsListsBean.getGoodsId());
                            goodsBean.setGoodsSkuId(goodsListsBean.getGoodsSkuId());
                            List<String> voiIdList = new ArrayList<>();
                            // Every verified coupon whose goodId equals this line's goods id is
                            // attached by voucher number; two lines of the same goods with
                            // different SKUs would both list it.
                            for (CouPon couPon : couPons) {
                                if (couPon.getGoodId() == goodsBean.getGoodsId()) {
                                    voiIdList.add(couPon.getVouNo());
                                }
                            }
                            goodsBean.setVouIds(voiIdList);
                            goods.add(goodsBean);
                        }
                        orderSubmitParams.setGoods(goods);

                        // Invoice and remark fields are read from the live row views; the list sits
                        // in a scroll view at its full height, so every merchant row is laid out.
                        // Index i is used both as the list index and as the adapter position.
                        View view = mLinearLayoutManager.findViewByPosition(i);
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.iv_choose_invoice);
                        if (checkBox.isChecked()) {
                            orderSubmitParams.setFlgInvoice(1);
                            EditText editTextCompany = (EditText) view.findViewById(R.id.et_company_name);
                            EditText editTextTexNumber = (EditText) view.findViewById(R.id.et_tex_number);
                            orderSubmitParams.setCompanyHead(editTextCompany.getText().toString());
                            orderSubmitParams.setTaxNum(editTextTexNumber.getText().toString());
                        } else {
                            orderSubmitParams.setFlgInvoice(0);
                        }
                        orderSubmitParams.setMerchantId(cartGoodsListBean.getMallId());
                        EditText editTextMessage = (EditText) view.findViewById(R.id.et_message);
                        orderSubmitParams.setRemark(editTextMessage.getText().toString());
                        orderSubmitParamses.add(orderSubmitParams);
                    }

                    String trim = mEtGoldCount.getText().toString().trim();
                    int coinAmount = 0;
                    // An empty coin field sends 0 coins.
                    if (!TextUtils.isEmpty(trim)) {
                        coinAmount = Integer.parseInt(trim);
                    }
                    // Pay type 1 sends the password and coin count.
                    mPresenter.orderSubmit(mAddressId, password, 1, coinAmount, new Gson().toJson
                            (orderSubmitParamses), shipMethodType);
                    // Closes the password dialog right after the submit request is started; the
                    // result comes back in orderSubmitSuccess or onError.
                    payDialog.dismiss();
                }
            });
            payDialog.show();

        } else {


            // Same payload as the coin path, built immediately since no password is needed.
            List<OrderSubmitParams> orderSubmitParamses = new ArrayList<>();

            for (int i = 0; i < mCartGoodsListBeen.size(); i++) {
                OrderSubmitParams orderSubmitParams = new OrderSubmitParams();
                CartGoodsListBean cartGoodsListBean = mCartGoodsListBeen.get(i);

                List<OrderSubmitParams.GoodsBean> goods = new ArrayList<>();
                for (int j = 0; j < cartGoodsListBean.getBuyLists().size(); j++) {
                    CartGoodsListBean.GoodsListsBean goodsListsBean = cartGoodsListBean.getBuyLists()
                            .get(j);
                    OrderSubmitParams.GoodsBean goodsBean = new OrderSubmitParams.GoodsBean();
                    goodsBean.setCounts(goodsListsBean.getQuantity());
                    goodsBean.setGoodsId(goodsListsBean.getGoodsId());
                    goodsBean.setGoodsSkuId(goodsListsBean.getGoodsSkuId());

                    List<String> voiIdList = new ArrayList<>();
                    for (int k = 0; k < couPons.size(); k++) {
                        CouPon couPon = couPons.get(k);
                        if (couPon.getGoodId() == goodsBean.getGoodsId()) {
                            voiIdList.add(couPon.getVouNo());
                        }
                    }

                    goodsBean.setVouIds(voiIdList);
                    goods.add(goodsBean);
                }
                orderSubmitParams.setGoods(goods);
                View view = mLinearLayoutManager.findViewByPosition(i);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.iv_choose_invoice);
                if (checkBox.isChecked()) {
                    orderSubmitParams.setFlgInvoice(1);
                    EditText editTextCompany = (EditText) view.findViewById(R.id.et_company_name);
                    EditText editTextTexNumber = (EditText) view.findViewById(R.id.et_tex_number);
                    orderSubmitParams.setCompanyHead(editTextCompany.getText().toString());
                    orderSubmitParams.setTaxNum(editTextTexNumber.getText().toString());
                } else {
                    orderSubmitParams.setFlgInvoice(0);
                }
                orderSubmitParams.setMerchantId(cartGoodsListBean.getMallId());
                EditText editTextMessage = (EditText) view.findViewById(R.id.et_message);
                orderSubmitParams.setRemark(editTextMessage.getText().toString());
                orderSubmitParamses.add(orderSubmitParams);
            }
            // Pay type 0 with an empty password and zero coins, so nothing is deducted from the
            // coin balance.
            mPresenter.orderSubmit(mAddressId, "", 0, 0, new Gson().toJson
                    (orderSubmitParamses), shipMethodType);
        }
    }

    /**
     * Shows one loading dialog at a time and disables the place-order button so a running request
     * cannot be submitted twice.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog != null) {
            hideLoading();
        }
        mLoadingDialog = LoadingDialog.show(this, "");
        mTvPlaceOrder.setEnabled(false);
    }

    /**
     * Re-enables the place-order button even when no dialog was showing.
     */
    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mTvPlaceOrder.setEnabled(true);
    }

    /**
     * Chooses the address to show: the passed-in one if any, else the server default; if both are
     * null the labels and mAddressId keep their earlier values. Then requests freight and coin
     * info for that address.
     */
    @Override
    public void addressDefaultSuccess(AddressDefaultEntity addressDefaultEntity) {
        if (defaultAddressEntity == null) {
            if (addressDefaultEntity != null) {
                mTvPhone.setText(addressDefaultEntity.getPhone());
                mTvAddress.setText(addressDefaultEntity.getAddressName());
                mTvName.setText(addressDefaultEntity.getReceiveGoodsName());
                mAddressId = addressDefaultEntity.getAddressId();
            }
        } else {
            mTvPhone.setText(defaultAddressEntity.getPhone());
            mTvAddress.setText(defaultAddressEntity.getAddressName());
            mTvName.setText(defaultAddressEntity.getReceiveGoodsName());
            mAddressId = defaultAddressEntity.getAddressId();
        }
        // Fresh copies of goods and merchant id per merchant are serialised to JSON as the
        // order-info request body.
        List<ConfirmOrderParams> confirmOrderParamses = new ArrayList<>();

        for (int i = 0; i < mParams.size(); i++) {
            ConfirmOrderParams confirmOrderParams = new ConfirmOrderParams();
            confirmOrderParams.setGoods(mParams.get(i).getGoods());
            confirmOrderParams.setMerchantId(mParams.get(i).getMerchantId());
            confirmOrderParamses.add(confirmOrderParams);
        }

        mPresenter.orderConfirmOrderInfo(mAddressId, new Gson().toJson(confirmOrderParamses));
    }

    private boolean isConsult = false;
    private TextWatcher mGoldWatcher;

    /**
     * Applies the order-info reply: flags negotiated freight, shows the coin balance, sums
     * freight, recomputes the total, then pre-fills the coin field and rebinds the coin checkbox
     * and field watcher.
     */
    @Override
    public void orderConfirmOrderInfoSuccess(ConfirmOrderInfoBean confirmOrderInfoBean) {
        List<ConfirmOrderInfoBean.FreightBean> freight = confirmOrderInfoBean.getFreight();
        isConsult = false;
        // isConsult becomes true as soon as any merchant's freight needs negotiation; it also
        // routes orderSubmitSuccess to the order list.
        for (int i = 0; freight != null && i < freight.size(); i++) {
            ConfirmOrderInfoBean.FreightBean freightBean = freight.get(i);
            boolean consult = freightBean.isConsult();
            if (consult) {
                isConsult = true;
                break;
            }
        }
        double discount = confirmOrderInfoBean.getDiscount();

        // discount is the user's coin balance, shown as money.
        mTvBalance.setText("￥" + discount);

        mSumFreight = 0;
        if (freight != null) {
            for (int i = 0; i < freight.size(); i++) {
                double v = freight.get(i).getFreight();
                mSumFreight += v;
            }

            // With negotiated freight the label shows a note instead of an amount, but the summed
            // freight still goes into the total.
            if (isConsult) {
                mTvFreight.setText("(需要协商运费)");
            } else {
                mTvFreight.setText("￥" + mSumFreight);
            }
        }


        // Recomputes with the new freight before the coin cap is derived from mSumMoney below.
        calSumMoney();


        // Each reply adds a new watcher, so the previous one is removed first or edits would run
        // several watchers.
        if (mGoldWatcher != null) {
            mEtGoldCount.removeTextChangedListener(mGoldWatcher);
        }
        //获取象币
        final int sumValue = new BigDecimal(mSumMoney).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        final int discountValue = new BigDecimal(discount).setScale(0, BigDecimal.ROUND_DOWN).intValue();

        // The field is pre-filled with the smaller value; in the example above it shows 30.
        if (sumValue >= discountValue) {
            mEtGoldCount.setText(discountValue + "");
        } else {
            mEtGoldCount.setText(sumValue + "");
        }
        // The setText above ran with no watcher attached, so a checked box needs this manual
        // recompute to apply the new coin count.
        if (mIvChooseDeduction.isChecked()) {
            calSumMoney();
        }


        // Replaces any earlier listener; toggling the box recomputes whether coins are deducted.
        mIvChooseDeduction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calSumMoney();
            }
        });

        // Keeps the coin field within the cap and recomputes the total on each edit while the box
        // is checked.
        mGoldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = mEtGoldCount.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    BigDecimal trimBigDecimal = new BigDecimal(trim);
                    int gold = trimBigDecimal.intValue();
                    // Typing more than sumValue or the coin balance is clamped back to the smaller
                    // of the two. That setText fires this
                    // watcher once more with the clamped text. sumValue is fixed when the order
                    // info arrives and does not follow later coupon changes.
                    if (gold > Math.min(sumValue, discountValue)) {
                        mEtGoldCount.setText(Math.min(sumValue, discountValue) + "");
                    }
                    if (mIvChooseDeduction.isChecked()) {
                        calSumMoney();
                    }
                } else {
                    if (mIvChooseDeduction.isChecked()) {
                        calSumMoney();
                    }
                }
            }
        };
        mEtGoldCount.addTextChangedListener(mGoldWatcher);
    }

    /**
     * 计算总金额
     */
    private void calSumMoney() {
        // Recomputes the payable amount from scratch: goods subtotal, minus coins if the box is
        // checked, minus the verified coupons, plus freight. Each step is rounded half-up to 2
        // places. Example: price 19.9 × 3 = 59.70, minus 20 coins = 39.70, plus freight 8 = 47.70.
        mSumMoney = 0;

        // Adds price × quantity of every item in every group, rounding after each item.
        for (int i = 0; i < mCartGoodsListBeen.size(); i++) {
            CartGoodsListBean cartGoodsListBean = mCartGoodsListBeen.get(i);
            List<CartGoodsListBean.GoodsListsBean> goodsLists = cartGoodsListBean.getBuyLists();
            for (int j = 0; j < goodsLists.size(); j++) {
                CartGoodsListBean.GoodsListsBean goodsListsBean = goodsLists.get(j);
                BigDecimal sumMoney = new BigDecimal(mSumMoney);
                BigDecimal price = new BigDecimal(goodsListsBean.getPrice());
                BigDecimal quantity = new BigDecimal(goodsListsBean.getQuantity());
                BigDecimal multiply = price.multiply(quantity);
                sumMoney = sumMoney.add(multiply);
                mSumMoney = sumMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }

        // The goods subtotal is shown before any deduction or freight.
        mTvAmount.setText("￥" + mSumMoney);
        double coinAmount = 0;

        // Coins count only while the box is checked; the deduction label shows 0 otherwise.
        if (mIvChooseDeduction.isChecked()) {
            String trim = mEtGoldCount.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                BigDecimal coinAmountB = new BigDecimal(trim);
                coinAmount = coinAmountB.doubleValue();
                mSumMoney = new BigDecimal(mSumMoney).subtract(coinAmountB).setScale(2, BigDecimal
                        .ROUND_HALF_UP).doubleValue();
            }
        }
        mTvDeduction.setText("￥" + coinAmount);
        // Each verified coupon's value is subtracted, so coupons already counted by
        // verifyCouponSuccess are included again on a full recompute rather than added twice.
        for (CouPon couPon : couPons) {
            mSumMoney = new BigDecimal(mSumMoney).subtract(new BigDecimal(couPon.getVouMoney())).setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        BigDecimal sumMoney = new BigDecimal(mSumMoney);
        BigDecimal sumFreight = new BigDecimal(mSumFreight);
        sumMoney = sumMoney.add(sumFreight);
        mSumMoney = sumMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvPaymentAmount.setText("￥" + mSumMoney);
    }

    /**
     * Routes after submit: to payment when the order still needs paying, otherwise to the order
     * list for negotiated freight or to the success screen with the total price.
     */
    @Override
    public void orderSubmitSuccess(OrderSubmitBean orderSubmitBean) {
        if (orderSubmitBean.isFlgToPay()) {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("orderSubmitBean", orderSubmitBean);
            intent.putExtra("mallname", orderSubmitBean);
            intent.putExtra("isChildOrder", 0);
            startActivity(intent);
            finish();
        } else {
            if (isConsult) {
                openActivity(MyOrderActivity.class);
            } else {
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("price", orderSubmitBean.getTotalPrice());
                intent.putExtra("comefrom", 0);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    /**
     * Contacts the merchant: with no IM address it offers the merchant phone, otherwise opens the
     * chat screen for mMallId.
     */
    @Override
    public void mallImGetSuccess(final MallImGetBean mallImGetBean) {
        if (mallImGetBean.getImUrl() == null || TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            //不存在的情况，直接打电话
            //判断商家电话是否有中文
            boolean containChinese = ChineseUtils.isContainChinese(mallImGetBean.getMobile());
            // A phone text containing Chinese characters is rejected with a toast instead of
            // dialling.
            if (containChinese) {
                ToastUtil.showToast("商家电话号有误，无法拨打");
            } else {
                //不存在的情况，直接打电话

                new MaterialDialog.Builder(this)
                        .content("拨打商家电话：" + mallImGetBean.getMobile())
                        .positiveText("拨打")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // ACTION_DIAL only fills the dialer with the number; the user
                                // still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mallImGetBean.getMobile());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .show();

            }
        } else {
            Intent intent_chat = new Intent(this, ChatActivity.class);
            intent_chat.putExtra("mallId", mMallId);
            intent_chat.putExtra("phone", mallImGetBean.getMobile());
            startActivity(intent_chat);
        }
    }

    /**
     * Detaches the presenter so late replies do not reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Handles the address screen's reply, identified by result code 111.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            // A deleted address triggers a new default lookup; addressDefaultSuccess still prefers
            // a passed-in address if one was given.
            if (isDelete) {
                mPresenter.addressDefault();
            } else {
                mAddressId = data.getIntExtra("addressId", -1);
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");

                mTvAddress.setText(address);
                mTvName.setText(name);
                mTvPhone.setText(phone);
                List<ConfirmOrderParams> confirmOrderParamses = new ArrayList<>();
                for (int i = 0; i < mParams.size(); i++) {
                    ConfirmOrderParams confirmOrderParams = new ConfirmOrderParams();
                    confirmOrderParams.setGoods(mParams.get(i).getGoods());
                    confirmOrderParams.setMerchantId(mParams.get(i).getMerchantId());
                    confirmOrderParamses.add(confirmOrderParams);
                }

                // A new address means new freight, so order info is requested again, which also
                // resets the coin field.
                mPresenter.orderConfirmOrderInfo(mAddressId, new Gson().toJson(confirmOrderParamses));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Kept so the dismiss listener and verifyCouponSuccess can close the coupon popup.
     */
    private CouponPopupWindow popupWindow;
    /**
     * Verified coupons: shown in the coupon list, subtracted in calSumMoney and attached per goods
     * line on submit.
     */
    private List<CouPon> couPons;
    private CommonAdapter<CouPon> couponAdapter;


    /**
     * Opens the coupon popup at the bottom of the screen with a dimming mask that fades out on
     * dismiss.
     */
    @OnClick(R.id.ly_coupons)
    public void addCoupons() {
        popupWindow = new CouponPopupWindow(this, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtils.hideAlpha(viewMask);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                AnimationUtils.hideAlpha(viewMask);
            }
        }, new OnCouponPopupSelectListener() {
            @Override
            public void onPopupSelect(View view, String couponNum, String pwd) {

                boolean isNeedReturn = false;
                // A voucher number already in couPons is rejected locally with a toast, without a
                // server request.
                if (couPons != null && couPons.size() > 0) {
                    for (CouPon item : couPons) {
                        if (item.getVouNo().equals(couponNum)) {
                            isNeedReturn = true;
                            break;
                        }
                    }
                }
                if (isNeedReturn) {
                    ToastUtil.showToast("此礼包券已使用！");
                } else {
                    // Verification is requested only while slots remain in idList; once every slot
                    // is used, selecting a coupon does nothing.
                    if (idList != null && idList.size() > 0) {
                        Log.i(TAG, "onPopupSelect: " + Stringutils.listToString(idList));
                        mPresenter.verifyCoupon(Stringutils.listToString(idList), couponNum, pwd);
                    }
                }
            }
        });
        popupWindow.showAtLocation(lyRoot, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
        AnimationUtils.showAlpha(viewMask);
    }

    private ShipMethodPopupWindow shipMethodPopupWindow;
    /**
     * Defaults to type 2, which matches the mall-address layout; the value is sent with every
     * submit.
     */
    private int shipMethodType = 2;
    private List<ShipMethod> shipMethods;

    /**
     * Lets the user choose delivery or pickup; the choice switches which address row is visible.
     */
    @OnClick(R.id.tv_ship_type)
    public void selectShipMethod() {
        shipMethodPopupWindow = new ShipMethodPopupWindow(this, shipMethods, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtils.hideAlpha(viewMask);
                if (shipMethodPopupWindow != null) {
                    shipMethodPopupWindow.dismiss();
                }
                AnimationUtils.hideAlpha(viewMask);
            }
        }, new OnShipMethodPopupSelectListener() {
            @Override
            public void onPopupSelect(View view, int type) {
                shipMethodType = type;
                tvShipType.setText(type == 1 ? R.string.ship_method_1 : R.string.ship_method_2);
                shipMethodPopupWindow.dismiss();
                // Type 1 shows the buyer's address row; any other type shows the merchant address
                // instead.
                if (type == 1) {
                    lyMallAddress.setVisibility(View.GONE);
                    mRlAddress.setVisibility(View.VISIBLE);

                } else {
                    lyMallAddress.setVisibility(View.VISIBLE);
                    mRlAddress.setVisibility(View.GONE);
                }
            }
        });
        shipMethodPopupWindow.showAtLocation(lyMallAddress, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
        AnimationUtils.showAlpha(viewMask);
    }

    /**
     * Applies a verified coupon: subtracts its value from the shown total, closes the popup, uses
     * up one matching slot and adds it to the list.
     */
    @Override
    public void verifyCouponSuccess(CouPon coupon) {
        if (couPons != null) {
            mSumMoney -= coupon.getVouMoney();
            mTvPaymentAmount.setText("￥" + mSumMoney);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            int pos = -1;
            // Only the first matching slot is removed. Example: idList [7, 7, 7] and a coupon for
            // goods 7 leave [7, 7]; three such coupons empty it.
            for (int i = 0; i < idList.size(); i++) {
                if (Integer.valueOf(coupon.getGoodId()).equals(idList.get(i))) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) idList.remove(pos);
            couPons.add(coupon);
            couponAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void mallAddress(MallDetail info) {
        tvMallAddress.setText("商家地址："+info.getShopAddress());

    }

    /**
     * Replaces the list reference; popups built afterwards show these methods.
     */
    @Override
    public void shipMethodSuccess(List<ShipMethod> shipMethods) {

        this.shipMethods = shipMethods;
    }

    /**
     * Coupon failures go through the same generic error handling as other request errors.
     */
    @Override
    public void onCouponError(Throwable throwable) {
        loadError(throwable);
    }
}
