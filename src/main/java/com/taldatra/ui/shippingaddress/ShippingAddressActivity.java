/*
 * Shows the user's shipping addresses in a pull-to-refresh list and either hands a chosen address
 * back to the caller or opens the add/edit screen, depending on the "comefrom" extra. The refresh
 * path runs onResume, then layoutPostDelayed, then autoRefresh, then onRefreshBegin, then
 * mPresenter.onRefresh. The presenter answers through onRefreshCompleted, onError or onEmpty, and
 * each of these ends the pull animation. Deleting an address or making it the default triggers a
 * refresh and a presenter call, and onSuccess refreshes again. The row binder records the
 * highlighted row in the *Copy fields, which onBackPressedSupport later returns. mPresenter must
 * be injected before initUiAndListener attaches the view to it.
 */
package com.taldatra.ui.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.google.gson.Gson;
import com.taldatra.R;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.addshippingaddress.AddShippingAddressActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.util.SPUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <p/>
 * 描述：收货地址
 */
public class ShippingAddressActivity extends BaseActivity implements ShippingAddressContract.View,PtrHandler {
    /**
     * Attached in initUiAndListener and detached in onDestroy, so its callbacks are paired with
     * this activity's lifetime.
     */
    @Inject
    ShippingAddressPresenter mPresenter;
    @Inject
    SPUtil mSputil;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_add_shipping_address)
    TextView mBtnAddShippingAddress;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    /**
     * The adapter holds this same list by reference, so onRefreshCompleted refills it in place.
     * The row click handler reads from it by adapter position.
     */
    private List<AddressListEntity> data;
    private CommonAdapter mCommonAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Launch mode from the "comefrom" extra, -1 when absent. Mode 1 picks an address and returns
     * it with result 111. Mode 999 returns only an address string with result 127 on back. Any
     * other value just browses and edits.
     */
    private int mComefrom;
    /**
     * Id the caller already has selected, or -1 when none. In mode 1 the row with this id is
     * highlighted; with -1 the first row is highlighted instead.
     */
    private int mAddressId;
    /**
     * These four fields mirror the highlighted row and are filled while rows are bound.
     * onBackPressedSupport returns them in mode 1.
     */
    private String mAddressCopy;
    private int mAddressIdCopy;
    private String mReceiveGoodsNameCopy;
    private String mPhoneCopy;
    private LoadingDialog mLoadingDialog;
    /**
     * Becomes true once the address whose id matches mAddressIdDelete is deleted. It is sent with
     * every result 111 so the caller can tell its chosen address is gone.
     */
    private boolean isDelete = false;
    /**
     * Keeps the incoming address id for the delete comparison, separate from mAddressId.
     */
    private int mAddressIdDelete;
    private int fromType = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_shipping_address;
    }

    @Override
    public void initInjector() {
        // Builds the per-activity component from the application graph and ActivityModule, then
        // fills the @Inject fields.
        DaggerShippingAddressComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        data = new ArrayList<>();
        mPresenter.attachView(this);
        mTvTitle.setText("管理收货地址");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        mComefrom = getIntent().getIntExtra("comefrom", -1);
        mAddressId = getIntent().getIntExtra("addressId", -1);
        // Both ids start equal. Only this copy is compared when an address is deleted.
        mAddressIdDelete = mAddressId;
        //下拉刷新
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Keeps horizontal swipes from being taken as a pull-down.
        mPtrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes saved in AddShippingAddressActivity appear when the
        // user comes back.
        layoutPostDelayed();
    }

    /**
     * 手动自动刷新
     */
    public void layoutPostDelayed() {
        // If a pull is already in progress, the presenter reloads directly so no second animation
        // starts. Otherwise autoRefresh is posted with a 10 ms delay so it runs after the current
        // callback returns. It shows the header and leads to onRefreshBegin.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPresenter.onRefresh();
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
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @OnClick(R.id.btn_add_shipping_address)
    public void mBtnAddShippingAddress() {
        Intent intent = new Intent(this, AddShippingAddressActivity.class);
        // Type 0 with an empty json opens a blank form. The edit paths below send type 1 with the
        // row serialised by Gson.
        intent.putExtra("type", 0);
        intent.putExtra("json", "");
        startActivity(intent);
    }

    @Override
    public void onRefreshCompleted(List<AddressListEntity> addressListEntities) {
        // Clearing and refilling the existing list, rather than replacing it, keeps the adapter's
        // reference valid.
        data.clear();
        data.addAll(addressListEntities);
        // The adapter, layout manager and decoration are set up once, on the first result. Later
        // results only notify the adapter.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<AddressListEntity>(this, R.layout.layout_shipping_address, data) {
                @Override
                protected void convert(ViewHolder holder, final AddressListEntity addressListEntity, int position) {
                    // Highlighting happens only in mode 1. For example, if mAddressId is -1, the
                    // row at position 0 turns red and its fields are copied. If mAddressId is 42,
                    // the row whose id is 42 is chosen instead. Every other row is reset to white,
                    // because views are recycled.
                    if(mComefrom==1){
                        if(mAddressId==-1){
                            if(position==0){
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_red_A700));
                                mAddressIdCopy = addressListEntity.getAddressId();
                                mReceiveGoodsNameCopy = addressListEntity.getReceiveGoodsName();
                                mPhoneCopy = addressListEntity.getPhone();
                                // The display address joins province, city, area, street and
                                // detail with no separator. The same join is repeated wherever an
                                // address is shown or returned.
                                mAddressCopy = addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress();
                            }else{
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_white_1000));
                            }
                        }else{
                            if (addressListEntity.getAddressId()==mAddressId) {
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_red_A700));
                                mAddressIdCopy = addressListEntity.getAddressId();
                                mReceiveGoodsNameCopy = addressListEntity.getReceiveGoodsName();
                                mPhoneCopy = addressListEntity.getPhone();
                                mAddressCopy = addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress();
                            }else{
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_white_1000));
                            }
                        }
                    }
                    holder.setText(R.id.tv_name, addressListEntity.getReceiveGoodsName());
                    holder.setText(R.id.tv_phone, addressListEntity.getPhone());
                    holder.setText(R.id.tv_address, addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress());
                    ((CheckBox) holder.getView(R.id.cb_check_all)).setOnCheckedChangeListener(null);
                    ((CheckBox) holder.getView(R.id.cb_check_all)).setChecked(addressListEntity.getFlgDefaultAddress() == 1);
                    // The default row's box is disabled so it can't be unchecked. Checking any
                    // other box refreshes the list and asks the presenter to make that address the
                    // default.
                    if (((CheckBox) holder.getView(R.id.cb_check_all)).isChecked()) {
                        ((CheckBox) holder.getView(R.id.cb_check_all)).setEnabled(false);
                    } else {
                        ((CheckBox) holder.getView(R.id.cb_check_all)).setEnabled(true);
                        ((CheckBox) holder.getView(R.id.cb_check_all)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                layoutPostDelayed();
                                mPresenter.modifyDefaultAddress(addressListEntity.getAddressId());
                            }
                        });
                    }
                    holder.getView(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String json = new Gson().toJson(addressListEntity);
                            Intent intent = new Intent(ShippingAddressActivity.this, AddShippingAddressActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("json", json);
                            startActivity(intent);
                        }
                    });

                    // The default address has no delete button. Every other row gets one that
                    // refreshes the list and asks the presenter to delete it.
                    if (addressListEntity.getFlgDefaultAddress() == 1) {
                        holder.getView(R.id.ll_delete).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.ll_delete).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layoutPostDelayed();
                                mPresenter.deleteAddress(addressListEntity.getAddressId());
                                // Flags the delete when it removes the address the caller passed
                                // in, so the result can report it.
                                if (addressListEntity.getAddressId() == mAddressIdDelete) {
                                    isDelete = true;
                                }

                            }
                        });
                    }
                }
            };
            // In mode 1 a tap returns that row with result 111 and closes the screen. In every
            // other mode it opens the row in the editor.
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    AddressListEntity addressListEntity = data.get(position);
                    if (mComefrom == 1) {
                        Intent it = new Intent();
                        it.putExtra("addressId", addressListEntity.getAddressId());
                        it.putExtra("address", addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress());
                        it.putExtra("name", addressListEntity.getReceiveGoodsName());
                        it.putExtra("phone", addressListEntity.getPhone());
                        it.putExtra("isDelete", isDelete);
                        setResult(111, it);
                        finish();
                    } else {
                        String json = new Gson().toJson(addressListEntity);
                        Intent intent = new Intent(ShippingAddressActivity.this, AddShippingAddressActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("json", json);
                        startActivity(intent);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            mLinearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mCommonAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 3));
        } else {
            // getScrollState() == 0 means the list is idle. The notify runs when either the list
            // is idle or no layout is being computed, because RecyclerView throws if notified
            // during layout.
            if (mRecyclerView.getScrollState() == 0 || !mRecyclerView.isComputingLayout()) {
                mCommonAdapter.notifyDataSetChanged();
            }
        }
        // Ends the pull animation started by autoRefresh, whichever path produced the result.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Hands the error to BaseActivity's loadError, then stops the refresh indicator.
        loadError(throwable);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onEmpty() {
        // Only the indicator is stopped here; data and the shown rows stay as they were.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onSuccess(String message) {
        ToastUtil.showToast(message);
        // After a presenter action succeeds, the list is reloaded to show the change.
        layoutPostDelayed();
    }

    @Override
    public void showLoading() {
        // Any open dialog is dismissed first, so repeated calls never stack dialogs.
        hideLoading();
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Returns the address from the presenter with the same result code and extras as a tap in mode
     * 1, then closes the screen.
     */
    @Override
    public void addressDefaultSuccess(AddressDefaultEntity addressDefaultEntity) {
        Intent it = new Intent();
        it.putExtra("addressId", addressDefaultEntity.getAddressId());
        it.putExtra("address", addressDefaultEntity.getAddressName());
        it.putExtra("name", addressDefaultEntity.getReceiveGoodsName());
        it.putExtra("phone", addressDefaultEntity.getPhone());
        it.putExtra("isDelete", isDelete);
        setResult(111, it);
        finish();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull is allowed only when the first item is at the very top. For example, first
        // visible position 0 with child top 0 passes, but a list scrolled a few pixels into item 0
        // does not. Before the first result arrives there is no layout manager, so the library's
        // default check decides.
        if (mLinearLayoutManager != null) {
            return (mLinearLayoutManager.findFirstVisibleItemPosition() == 0 ? mRecyclerView.getChildAt(0).getTop() == 0 : false) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.onRefresh();
    }

    @Override
    public void onBackPressedSupport() {
        // In mode 1 with rows loaded, the highlighted row's copies are returned with result 111.
        // With no rows, nothing is set.
        if (mComefrom == 1 && data != null && data.size() > 0) {
            Intent it = new Intent();
            it.putExtra("addressId", mAddressIdCopy);
            it.putExtra("address", mAddressCopy);
            it.putExtra("phone", mPhoneCopy);
            it.putExtra("name", mReceiveGoodsNameCopy);
            it.putExtra("isDelete", isDelete);
            setResult(111, it);
        }else if(mComefrom==999){
            if(data!=null&&data.size()>0){
                for (int i = 0; i < data.size(); i++) {
                    AddressListEntity addressListEntity = data.get(i);
                    if(addressListEntity.getFlgDefaultAddress()==1){
                        Intent it = new Intent();
                        it.putExtra("address", addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress());
                        setResult(127, it);
                        finish();
                        return;
                    }
                }
                AddressListEntity addressListEntity = data.get(0);
                Intent it = new Intent();
                it.putExtra("address", addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress());
                setResult(127, it);

            }else{
                Intent it = new Intent();
                it.putExtra("address", "");
                setResult(127, it);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler from the activity's views.
        ButterKnife.bind(this);
    }
}
