/*
 * Shows the shopping cart as two expandable lists over a delivery-address panel, inside a
 * pull-to-refresh layout. The first list is built with the newly added SKU and the second with a
 * true flag. Loading runs through the presenter in a fixed order. With a token, the default
 * address is requested first. Its response or error rebuilds both adapters through setAdapter and
 * then requests the cart for that address id and its coordinates, and cartGoodsListSuccrss fills
 * both adapters. The first adapter reports selection and money changes back to refresh the total,
 * the freight shortfall and the title. Leaving the fragment pushes quantities and selection to the
 * server as JSON.
 */
package com.taldatra.ui.fragment4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.interf.CallbackChangeFragment;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.log.Logger;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.android.frameproj.library.widget.swipeitem.SwipeExpandableListView;
import com.google.gson.Gson;
import com.taldatra.R;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.UpdateCartCountParams;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.inter.OnContactMallListener;
import com.taldatra.inter.OnItemDeleteListener;
import com.taldatra.inter.OnShoppingCarChangeListener;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.adapter.MyExpandableListAdapter;
import com.taldatra.ui.chat.ChatActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.selectaddress.SelectAddressActivity;
import com.taldatra.util.BusUtil;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Fragment4 extends BaseFragment implements Fragment4Contract.View, PtrHandler {

    /**
     * Supplies the newly added cart SKU to the first adapter and stores the location picked in
     * onActivityResult.
     */
    @Inject
    SPUtil mSputil;

    @BindView(R.id.expandableListView)
    SwipeExpandableListView mExpandableListView;

    @BindView(R.id.expandableListView2)
    SwipeExpandableListView mExpandableListView2;

    @BindView(R.id.ly_ban)
    LinearLayout lyBan;
    @BindView(R.id.ly_can)
    LinearLayout lyCan;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.textView2)
    TextView mTextView2;

    @BindView(R.id.rl_shopping_trolley_empty)
    RelativeLayout mRlShoppingTrolleyEmpty;

    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;

    @BindView(R.id.ly_car_info)
    RelativeLayout lyCarInfo;
    @Inject
    Bus mBus;
    @Inject
    UserStorage mUserStorage;
    @BindView(R.id.iv_select_all)
    ImageView mIvSelectAll;
    //商城总金额
    @BindView(R.id.tv_sum_money)
    TextView mTvSumMoney;
    //去结算
    @BindView(R.id.tv_goto_balance)
    TextView mTvGotoBalance;
    /**
     * Set by showLoading; hideLoading dismisses it only while it is showing.
     */
    private LoadingDialog mLoadingDialog;
    Unbinder unbinder;

    /**
     * Sent as a string with every cart request, and set to 0.0 whenever no default address is
     * available.
     */
    private double latitude;
    private double longitude;

    /**
     * The same list instance is handed to both adapters; each cart response clears and refills it
     * in place instead of replacing it.
     */
    private List<CartGoodsListBean> mCartGoodsListBeen = new ArrayList<>();

    /**
     * Read from the first group of each non-empty cart response; when the selected money is below
     * it, settlement is turned off.
     */
    private double freight = 0.00;
    /**
     * Remembered on the contact click so mallImGetSuccess can pass it to ChatActivity, since that
     * callback gets only the bean.
     */
    private int mMallId;
    /**
     * The host activity, cast in onAttach; used to switch to fragment 0 when there is no token.
     */
    private CallbackChangeFragment mCallbackChangeFragment;
    /**
     * Static because the static updateCartGoodsCount must reach it.
     */
    @Inject
    static Fragment4Presenter mPresenter;
    /**
     * Static for the same reason: updateCartGoodsCount reads its list. Null until the first
     * address response or error runs setAdapter.
     */
    private static MyExpandableListAdapter adapter;
    /**
     * Its null check in updateListView holds back every list update until setAdapter has run.
     */
    private MyExpandableListAdapter adapterBan;
    /**
     * -1 means no address id is known yet. In that state, onSupportVisible asks for the default
     * address instead of refreshing.
     */
    private int addressId = -1;

    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    @BindView(R.id.ly_default_address)
    RelativeLayout lyDefaultAddress;

    @BindView(R.id.ly_select_address)
    RelativeLayout lySelectAddress;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_difference)
    TextView tvDifference;
    /**
     * Static so updateAddressDefault can set it from anywhere; the next pull-to-refresh clears it
     * and reloads the default address.
     */
    private static boolean isChangeAddress = false;
    /**
     * The last default-address response, or the address built in onActivityResult; it is passed to
     * the first adapter.
     */
    private AddressDefaultEntity defaultAddressEntity;

    public static BaseFragment newInstance() {
        Fragment4 fragment4 = new Fragment4();
        return fragment4;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_4;
    }

    @Override
    public void initInjector() {
        // Fills the @Inject fields from MainComponent; initUI uses mPresenter, mUserStorage and
        // mSputil.
        getComponent(MainComponent.class).inject(this);
    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void initUI(View view) {
        // Attaches the view before any presenter call so that responses have a view; it is
        // detached again in onDestroy.
        mPresenter.attachView(this);
        mTvTitle.setText("购物车");
        // Without a token, no address or cart request starts here; onSupportVisible then switches
        // fragments.
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            mPresenter.addressDefault();
        }
        // The fragment is its own PtrHandler, so a pull runs onRefreshBegin; horizontal drags do
        // not start a pull.
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void initData() {
    }

    /**
     * Counts every row, buyable and not, across all groups. For example, groups with 3+1 and 2+0
     * rows put 6 in the title.
     */
    private void updateTitle() {
        int size = 0;
        if (mCartGoodsListBeen != null && mCartGoodsListBeen.size() > 0) {
            for (int i = 0; i < mCartGoodsListBeen.size(); i++) {
                CartGoodsListBean cartGoodsListBean = mCartGoodsListBeen.get(i);
                List<CartGoodsListBean.GoodsListsBean> buyLists = cartGoodsListBean.getBuyLists();
                if (buyLists != null && buyLists.size() > 0) {
                    size += buyLists.size();
                }
                List<CartGoodsListBean.GoodsListsBean> noBuyLists = cartGoodsListBean.getNoBuyLists();
                if (noBuyLists != null && noBuyLists.size() > 0) {
                    size += noBuyLists.size();
                }
            }
        }
        mTvTitle.setText("购物车(" + size + ")");

    }

    /**
     * Builds both adapters anew on every call, which happens once per address response or error,
     * and wires their callbacks. Until it runs, updateListView does nothing.
     */
    private void setAdapter(boolean isHasAddress) {
        adapter = new MyExpandableListAdapter(getActivity(), mSputil.getNEW_ADD_CART_SKU());
        adapter.setOnContactMallListener(new OnContactMallListener() {
            @Override
            public void onItemClick(int mallId) {
                mMallId = mallId;
                mPresenter.mallImGet(mallId);
            }
        });
        mExpandableListView.setAdapter(adapter);
        adapter.setOnShoppingCarChangeListener(new OnShoppingCarChangeListener() {
            @Override
            public void onDataChange(String selectCount, String selectMoney) {

                // The empty state depends on the fragment's group count, not on the adapter's
                // selected count.
                int goodsCount = mCartGoodsListBeen.size();
                if (goodsCount == 0) {
                    showEmpty(true);
                    if (mPtrLayout.isShown()) {
                        mPtrLayout.refreshComplete();
                    }
                } else {
                    showEmpty(false);
                    if (mPtrLayout.isShown()) {
                        mPtrLayout.refreshComplete();
                    }
                }

                // selectMoney is parsed as a double and compared with freight. For example,
                // freight 30 with 18.5 selected shows a difference of 11.5, greys the checkout
                // button and blocks settlement; 30 selected allows it.
                double selectFreight = Double.parseDouble(selectMoney);
                if (freight > selectFreight) {
                    tvDifference.setVisibility(View.VISIBLE);
                    tvDifference.setText(getString(R.string.text_dif_price, (freight - selectFreight) + ""));
                    mTvGotoBalance.setBackgroundColor(getResources().getColor(R.color.actionsheet_gray));
                    adapter.setCanSettlement(false);
                } else {
                    tvDifference.setVisibility(View.GONE);
                    mTvGotoBalance.setBackgroundColor(getResources().getColor(R.color.buy_now));
                    adapter.setCanSettlement(true);
                }
                String countMoney = String.format("￥%s", selectMoney);
                mTvSumMoney.setText(countMoney);
                updateTitle();
            }

            @Override
            public void onSelectItem(boolean isSelectedAll) {
                ShoppingCartBiz.checkItem(isSelectedAll, mIvSelectAll);
            }
        });
        // Select-all and checkout clicks go to the adapter's own listener; if it returns null,
        // these views keep whatever listener they had.
        View.OnClickListener listener = adapter.getAdapterListener();
        if (listener != null) {
            mIvSelectAll.setOnClickListener(adapter.getAdapterListener());
            mTvGotoBalance.setOnClickListener(adapter.getAdapterListener());
        }
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setNestedScrollingEnabled(false);
        // 设置item点击的监听器
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true consumes group clicks so groups never collapse; expandAllGroup keeps
            // them open.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
        mExpandableListView.setAdapter(adapter);

        //可购
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setNestedScrollingEnabled(false);
        // 设置item点击的监听器
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
        // Deletes from either list go to the presenter with the id the adapter reports.
        adapter.setOnItemDeleteListener(new OnItemDeleteListener() {
            @Override
            public void onItemClick(int goodsId) {
                mPresenter.cartGoodsDelete(goodsId);
            }
        });
        adapter.setHasAddress(isHasAddress);
        adapter.setDefatltAddress(defaultAddressEntity);

        //不可购
        adapterBan = new MyExpandableListAdapter(getActivity(), true);
        mExpandableListView2.setAdapter(adapterBan);
        adapterBan.setHasAddress(isHasAddress);
        mExpandableListView2.setNestedScrollingEnabled(false);
        // 设置item点击的监听器
        mExpandableListView2.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
        mExpandableListView2.setGroupIndicator(null);

        adapterBan.setOnItemDeleteListener(new OnItemDeleteListener() {
            @Override
            public void onItemClick(int goodsId) {
                mPresenter.cartGoodsDelete(goodsId);
            }
        });

    }

    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            lyCarInfo.setVisibility(View.GONE);
            mRlShoppingTrolleyEmpty.setVisibility(View.VISIBLE);
        } else {
            lyCarInfo.setVisibility(View.VISIBLE);
            mRlShoppingTrolleyEmpty.setVisibility(View.GONE);

        }
    }

    /**
     * Does nothing until setAdapter has created the adapters; the default-address response then
     * requests the cart again.
     */
    private void updateListView() {
        if (adapterBan == null) {
            return;
        }
        // SKU and freight are set again before each fill because freight changes with every cart
        // response.
        adapter.setSkuId(mSputil.getNEW_ADD_CART_SKU());
        adapter.setFreight(freight);
        //库存为0的商品取消选中
        if (mCartGoodsListBeen != null && mCartGoodsListBeen.size() > 0) {
            for (int i = 0; i < mCartGoodsListBeen.size(); i++) {

                List<CartGoodsListBean.GoodsListsBean> goodsListsBeans = mCartGoodsListBeen.get(i).getBuyLists();

                if (goodsListsBeans != null && goodsListsBeans.size() > 0) {
                    for (int k = 0; k < goodsListsBeans.size(); k++) {
                        if (goodsListsBeans.get(k).getStockNum() == 0) {
                            goodsListsBeans.get(k).setFlgSelected(0);
                        }
                    }
                }

            }
        }

        adapter.setList(mCartGoodsListBeen);
        adapter.notifyDataSetChanged();
        // Both adapters get the same group list.
        adapterBan.setList(mCartGoodsListBeen);
        adapterBan.notifyDataSetChanged();
        expandAllGroup();
        if (mPtrLayout.isShown()) {
            mPtrLayout.refreshComplete();
        }

    }

    /**
     * Uses one group count for both lists because both hold the same groups.
     */
    private void expandAllGroup() {
        for (int i = 0; i < mCartGoodsListBeen.size(); i++) {
            mExpandableListView.expandGroup(i);
            mExpandableListView2.expandGroup(i);
        }
    }


    /**
     * Completing the refresh stops the header spinner so the user can pull again after a failure.
     */
    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
        if (mPtrLayout.isShown()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onEmpty() {
        if (mPtrLayout.isShown()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void cartGoodsListSuccrss(List<CartGoodsListBean> cartGoodsListBeen) {
        if (cartGoodsListBeen != null && cartGoodsListBeen.size() > 0) {
            if (cartGoodsListBeen.get(0).getBuyLists() != null && cartGoodsListBeen.get(0).getBuyLists().size() > 0) {
                lyCan.setVisibility(View.VISIBLE);
            } else {
                lyCan.setVisibility(View.GONE);
            }
            if (cartGoodsListBeen.get(0).getNoBuyLists() != null && cartGoodsListBeen.get(0).getNoBuyLists().size() > 0) {
                lyBan.setVisibility(View.VISIBLE);
            } else {
                lyBan.setVisibility(View.GONE);
            }
            freight = cartGoodsListBeen.get(0).getFreight();
        }
        mCartGoodsListBeen.clear();
        // Refilled in place so the list instance shared with the adapters stays the same.
        mCartGoodsListBeen.addAll(cartGoodsListBeen);
        updateListView();
        updateTitle();
        if (mPtrLayout.isShown()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void cartGoodsDeleteSuccess(String s) {
        // Shows the server's message as a toast.
        ToastUtil.showToast(s);
    }

    @Override
    public void mallImGetSuccess(MallImGetBean mallImGetBean) {
        if (mallImGetBean.getImUrl() != null && !TextUtils.isEmpty(mallImGetBean.getImUrl())) {
            Intent intent_chat = new Intent(getActivity(), ChatActivity.class);
            intent_chat.putExtra("mallId", mMallId);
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
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mallImGetBean.getMobile());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void addressDefaultSuccess(AddressDefaultEntity addressDefaultEntity) {
        defaultAddressEntity = addressDefaultEntity;
        if (addressDefaultEntity != null) {
            if (addressDefaultEntity.getAddressId() == -1) {
                latitude = 0.0;
                longitude = 0.0;
                lySelectAddress.setVisibility(View.VISIBLE);
                lyDefaultAddress.setVisibility(View.GONE);
                setAdapter(false);
            } else {
                lySelectAddress.setVisibility(View.GONE);
                lyDefaultAddress.setVisibility(View.VISIBLE);

                if (addressId == -1) {
                    addressId = addressDefaultEntity.getAddressId();
                    layoutPostDelayed();
                } else {
                    addressId = addressDefaultEntity.getAddressId();
                }
                // Latitude is read from getDimension.
                latitude = addressDefaultEntity.getDimension();
                longitude = addressDefaultEntity.getLongitude();
                tvName.setText(addressDefaultEntity.getReceiveGoodsName());
                tvPhone.setText(addressDefaultEntity.getPhone());
                tvAddress.setText(addressDefaultEntity.getAddressName());
                setAdapter(true);

            }
            // Requests the cart after setAdapter, so updateListView finds the adapters in place.
            mPresenter.cartGoodsList(addressId, longitude + "", latitude + "");
        }
    }

    @Override
    public void onAddressDefaultError(Throwable throwable) {
        latitude = 0.0;
        longitude = 0.0;
        lySelectAddress.setVisibility(View.VISIBLE);
        lyDefaultAddress.setVisibility(View.GONE);
        setAdapter(false);
        mPresenter.cartGoodsList(addressId, longitude + "", latitude + "");

    }

    @Override
    public void updateGoodsCountSuccess() {

    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Lets a pull start only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Uses the change flag once: the default address is reloaded, and its response requests
        // the cart again, alongside the request made here.
        if (isChangeAddress) {
            isChangeAddress = false;
            mPresenter.addressDefault();
        }
        mPresenter.cartGoodsList(addressId, longitude + "", latitude + "");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            ShoppingCartBiz.checkItem(false, mIvSelectAll);
            if (addressId == -1) {
                mPresenter.addressDefault();
            } else {
                layoutPostDelayed();
            }

        } else {
            mCallbackChangeFragment.changeFragment(0);
        }
        Logger.i("112233 onSupportVisible");
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving the cart keeps the changed counts and selection on the server.
        updateCartGoodsCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i("112233 hidden" + hidden);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i("112233 setUserVisibleHint" + isVisibleToUser);
    }

    /**
     * While a refresh is already running, the cart is requested directly. Otherwise autoRefresh is
     * posted 10 ms later, which shows the header and reaches onRefreshBegin.
     */
    public void layoutPostDelayed() {

        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.cartGoodsList(addressId, longitude + "", latitude + "");
            return;
        }
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 10);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallbackChangeFragment, or this cast throws
        // ClassCastException.
        mCallbackChangeFragment = (CallbackChangeFragment) context;
    }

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration on the Otto bus is undone in onDestroyView.
        BusUtil.getBus().register(this);
        // Views are bound only from here until unbind in onDestroyView; outside that window, the
        // bound fields cannot be used.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        BusUtil.getBus().unregister(this);
    }

    /**
     * Both address panels open the picker with the current id. The request code must match the
     * check in onActivityResult.
     */
    @OnClick({R.id.ly_select_address, R.id.ly_default_address})
    public void selctAddress() {

        Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
        intent.putExtra("comefrom", 1);
        intent.putExtra("addressId", addressId);
        startActivityForResult(intent, 0x80);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code together with result code 0x81 is handled; any other result
        // leaves the state unchanged.
        if (requestCode == 0x80 && resultCode == 0x81) {
            // Updates the shown address, the stored location in SPUtil and defaultAddressEntity
            // (made here if the default address failed to load), then reloads the cart for the
            // picked address.
            lySelectAddress.setVisibility(View.GONE);
            lyDefaultAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(data.getStringExtra("address"));
            latitude = data.getDoubleExtra("latitude", 0.00);
            longitude = data.getDoubleExtra("longitude", 0.00);
            mSputil.setLOCATION_ADDRESS(data.getStringExtra("address"));
            mSputil.setLATITUDE(latitude);
            mSputil.setLONGITUDE(longitude);
            mSputil.setIS_LOCATION(data.getBooleanExtra("isLocation", false));
            tvName.setText(data.getStringExtra("name"));
            tvPhone.setText(data.getStringExtra("phone"));

            if (defaultAddressEntity == null) {
                defaultAddressEntity = new AddressDefaultEntity();
            }
            defaultAddressEntity.setAddressName(data.getStringExtra("address"));
            defaultAddressEntity.setDimension(latitude);
            defaultAddressEntity.setLongitude(longitude);
            defaultAddressEntity.setPhone(data.getStringExtra("phone"));
            defaultAddressEntity.setReceiveGoodsName(data.getStringExtra("name"));
            // A missing id extra becomes -1, so the next onSupportVisible loads the default
            // address again.
            defaultAddressEntity.setAddressId(data.getIntExtra("addressId", -1));
            addressId = defaultAddressEntity.getAddressId();
            // The adapter is null if no address response or error has yet built it.
            if (adapter != null) {
                adapter.setDefatltAddress(defaultAddressEntity);
                adapter.setHasAddress(true);
            }
            layoutPostDelayed();
        }
    }

    /**
     * Builds one entry per group, with the mall id as merchant id, and one goods item per buyable
     * row carrying quantity, selected flag (1 or 0), goods id and SKU id. Rows that cannot be
     * bought are left out, and a group without buyable rows is sent with an empty goods list. For
     * example, mall 5 with two buyable rows gives one entry holding two goods. The result is sent
     * to the presenter as Gson JSON; nothing is sent without an adapter or groups.
     */
    public static void updateCartGoodsCount() {
        if (adapter != null && adapter.getmCartGoodsList() != null && (adapter.getmCartGoodsList().size() > 0)) {
            List<UpdateCartCountParams> paramsList = new ArrayList<>();
            for (CartGoodsListBean cartGoodsListBean : adapter.getmCartGoodsList()) {
                UpdateCartCountParams params = new UpdateCartCountParams();
                params.setMerchantId(cartGoodsListBean.getMallId());
                List<UpdateCartCountParams.Goods> goodsList = new ArrayList<>();
                if (cartGoodsListBean.getBuyLists() != null && cartGoodsListBean.getBuyLists().size() > 0) {
                    for (CartGoodsListBean.GoodsListsBean goodsListsBean : cartGoodsListBean.getBuyLists()) {
                        UpdateCartCountParams.Goods goods = new UpdateCartCountParams.Goods();
                        goods.setCounts(goodsListsBean.getQuantity());
                        goods.setFlgSelected(goodsListsBean.isChildSelected() ? 1 : 0);
                        goods.setGoodsId(goodsListsBean.getGoodsId());
                        goods.setGoodsSkuId(goodsListsBean.getGoodsSkuId());
                        goodsList.add(goods);
                    }
                }
                params.setGoods(goodsList);
                paramsList.add(params);
            }
            mPresenter.updateGoodsCount(new Gson().toJson(paramsList));

        }
    }

    public static void updateAddressDefault() {
        // Only sets the flag; nothing is requested until the next pull-to-refresh.
        isChangeAddress = true;
    }
}
