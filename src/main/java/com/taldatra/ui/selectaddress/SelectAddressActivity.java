/*
 * Lets the user pick an address and hands it back to the calling screen through setResult. The
 * choice is either a saved shipping address or a place found by location or keyword search. With a
 * stored token, the presenter loads the saved addresses: layoutPostDelayed starts a refresh,
 * onRefreshBegin calls mPresenter.onRefresh, and the rows arrive in onRefreshCompleted. Without a
 * token, a keyword box drives a Baidu POI city search, and onGetPoiResult fills a second list. In
 * both modes a Baidu location fix is geocoded from its city and address string, then
 * reverse-geocoded, and the first nearby POI fills the current-location row. The "comefrom" extra
 * decides which address the back key returns.
 */
package com.taldatra.ui.selectaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.LinearLayout;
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
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.taldatra.R;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.addshippingaddress.AddShippingAddressActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.login.LoginActivity;
import com.taldatra.util.BusUtil;
import com.taldatra.util.CommonEvent;
import com.taldatra.util.LocationUtil;
import com.taldatra.util.SPUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择地址
 */

public class SelectAddressActivity extends BaseActivity implements SelectAddressContract.View, PtrHandler, OnGetPoiSearchResultListener {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @Inject
    SPUtil mSputil;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Inject
    UserStorage mUserStorage;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @Inject
    SelectAddressPresenter mPresenter;
    @BindView(R.id.btn_add_shipping_address)
    TextView mBtnAddShippingAddress;
    /**
     * Built on the first onRefreshCompleted call; its null check there decides between wiring up
     * the list and only notifying it.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * Created only in initSearch, which runs only when there is no token.
     */
    private CommonAdapter<PoiInfo> poiInfoCommonAdapter;
    /**
     * Read from the "comefrom" extra, -1 when absent. The value 1 hides the location row, turns on
     * row highlighting and makes back return the highlighted row; 999 makes back return the
     * default address.
     */
    private int mComefrom;
    private LinearLayoutManager mLinearLayoutManager;
    private LoadingDialog mLoadingDialog;

    /**
     * These four copies are filled while a highlighted row is bound, so they hold the last
     * highlighted row that was bound; onBackPressedSupport returns them when mComefrom is 1.
     */
    private String mReceiveGoodsNameCopy;
    private int mAddressIdCopy;
    private String mPhoneCopy;
    private String mAddressCopy;
    /**
     * -1 means the caller gave no id, so the first row is highlighted instead.
     */
    private int mAddressId;
    private int mAddressIdDelete;
    /**
     * Recreated for every location fix and destroyed both before it is replaced and in onDestroy.
     */
    private GeoCoder mSearch;
    /**
     * Becomes true once the caller's own address (mAddressIdDelete) is deleted, and is sent back
     * with every result that carries an addressId.
     */
    private boolean isDelete =false;
    /**
     * Both stay 0.0 until a reverse geocode yields a POI; selectLocationAddress sends them
     * unchanged.
     */
    private double locLatitude;
    private double locLongitude;
    /**
     * Client and listener are kept together so stopLocation can unregister the same listener it
     * registered.
     */
    private LocationClient mLocationClient;
    private BDLocationListener mLocationListener;

    @BindView(R.id.ry_address)
    RecyclerView ryAddress;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.ly_result)
    LinearLayout lyResult;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ly_user_address)
    LinearLayout lyUserAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_reset_location)
    TextView tvResetLocation;
    @BindView(R.id.ly_location)
    LinearLayout lyLocation;
    @BindView(R.id.ly_location_address)
    LinearLayout lyLocationAddress;
    @BindView(R.id.btn_go_address)
    TextView btnGoAddress;
    @BindView(R.id.nestedSc)
    NestedScrollView nestedSc;
    @BindView(R.id.rl_withdraw_cash)
    RelativeLayout rlWithdrawCash;


    /**
     * Backs the search adapter; onGetPoiResult swaps in a new list, and the tap handler reads this
     * field, so a tap picks from the latest results.
     */
    private List<PoiInfo> poiInfos;
    private int fromType=0;

    @Override
    public int initContentView() {
        return R.layout.activity_select_address;

    }

    @Override
    public void initInjector() {
        DaggerSelectAddressComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);

    }

    /**
     * The same instance is handed to mCommonAdapter, so onRefreshCompleted refills it in place
     * instead of replacing it.
     */
    private List<AddressListEntity> data;

    private String city = "上海";
    @Override
    public void initUiAndListener() {
        // Both lists are created before any adapter or callback can read them.
        poiInfos = new ArrayList<PoiInfo>();
        data = new ArrayList<AddressListEntity>();
        mPresenter.attachView(this);
        // The fix arrives later through onReceiveLocation; it does not block setup.
        LocationAddress();
        mTvTitle.setText("选择地址");
        // This stored address is replaced a few steps below by the "address" extra.
        tvAddress.setText(mSputil.getLOCATION_ADDRESS());
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // No token means signed out: the saved-address section and add button are hidden, and the
        // login button and search box are shown. onResume makes the same choice again each time
        // the screen returns.
        if (TextUtils.isEmpty(mUserStorage.getToken())) {
            lyUserAddress.setVisibility(View.GONE);
            mBtnAddShippingAddress.setVisibility(View.GONE);
            btnGoAddress.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            initSearch();
        }else {
            mTvTitle.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            lyUserAddress.setVisibility(View.VISIBLE);
            mBtnAddShippingAddress.setVisibility(View.VISIBLE);
            btnGoAddress.setVisibility(View.GONE);
        }
        // Both extras fall back to -1 when the caller omits them.
        mComefrom = getIntent().getIntExtra("comefrom", -1);
        mAddressId = getIntent().getIntExtra("addressId", -1);
        tvName.setText(getIntent().getStringExtra("addressName"));
        tvAddress.setText(getIntent().getStringExtra("address"));
        // The caller's addressId, kept to tell whether that address gets deleted (isDelete).
        mAddressIdDelete = mAddressId;
        // The pull gesture is off; refreshes are started in code through autoRefresh, and
        // setPtrHandler(this) routes them to onRefreshBegin and checkCanDoRefresh.
        mPtrLayout.setEnabled(false);
        mPtrLayout.setPtrHandler(this);
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.disableWhenHorizontalMove(true);
        if (mComefrom == 1) {
            lyLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Stops any running client first, so pressing reset location repeatedly does not stack
     * listeners. A null fix only closes the loading dialog; any other fix starts the geocode
     * chain.
     */
    private void LocationAddress() {
        stopLocation();
        LocationUtil locationUtil = new LocationUtil(this);
        mLocationClient = locationUtil.getmLocationClient();
        mLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation mLocation) {
                if (mLocation == null) {
                    hideLoading();
                } else {
                    initGeoCoder(mLocation);
                }

            }

        };
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start();
    }

    /**
     * Does nothing before the first LocationAddress call, while the client is still null.
     */
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
        }
    }
    /**
     * Each tapped POI is returned with isLocation true and result code 0x81, and the screen
     * closes.
     */
    private void initSearch() {
        poiInfoCommonAdapter = new CommonAdapter<PoiInfo>(SelectAddressActivity.this, R.layout.item_search_address, poiInfos) {
            @Override
            protected void convert(ViewHolder holder, PoiInfo PoiInfo, int position) {
                holder.setText(R.id.tv_name, PoiInfo.getName());
                holder.setText(R.id.tv_address, PoiInfo.getAddress());

            }
        };
        poiInfoCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.putExtra("address", poiInfos.get(position).getAddress());
                intent.putExtra("addressName", poiInfos.get(position).getName());
                intent.putExtra("latitude", poiInfos.get(position).getLocation().latitude);
                intent.putExtra("longitude", poiInfos.get(position).getLocation().longitude);
                intent.putExtra("isLocation", true);
                setResult(0x81, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryAddress.setLayoutManager(layoutManager);
        ryAddress.setAdapter(poiInfoCommonAdapter);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // While the box has focus the result panel replaces the normal content; losing focus
        // switches back.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lyContent.setVisibility(View.GONE);
                    lyResult.setVisibility(View.VISIBLE);
                } else {
                    lyContent.setVisibility(View.VISIBLE);
                    lyResult.setVisibility(View.GONE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable cs) {
                                                // An empty box starts no search, so clearing the
                                                // text leaves the last results on screen. The city
                                                // comes from the stored location city, and pageNum 0
                                                // asks for the first page.
                                                if (cs.length() > 0) {
                                                    poiSearch.searchInCity((new PoiCitySearchOption())
                                                            .city(mSputil.getLOCATION_CITY())
                                                            .keyword(cs.toString())
                                                            .pageNum(0));
                                                }
                                            }
                                        }

        );
    }
    private PoiSearch poiSearch = null;
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        Log.i(TAG, "onGetPoiResult: " + new Gson().toJson(poiResult.getAllPoi()));
        // The adapter is updated only when the search returns at least one POI. Otherwise it keeps
        // showing the earlier results, and poiInfos keeps them for the row taps.
        if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
            poiInfos = poiResult.getAllPoi();
            poiInfoCommonAdapter.setDatas(poiInfos);
            poiInfoCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Detail and indoor results are not used; these empty bodies only satisfy
     * OnGetPoiSearchResultListener.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Re-checks the token on every return to the screen. When signed in it also reloads the list,
     * so an address added or edited elsewhere shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mUserStorage.getToken())) {
            layoutPostDelayed();
            mTvTitle.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            lyUserAddress.setVisibility(View.VISIBLE);
            mBtnAddShippingAddress.setVisibility(View.VISIBLE);
            btnGoAddress.setVisibility(View.GONE);
        }else {
            lyUserAddress.setVisibility(View.GONE);
            mBtnAddShippingAddress.setVisibility(View.GONE);
            btnGoAddress.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If a refresh is already running, the presenter is asked again directly. Otherwise
     * autoRefresh is posted 10 ms later and reaches the presenter through onRefreshBegin.
     */
    public void layoutPostDelayed() {
        if (null != mPtrLayout && mPtrLayout.isRefreshing()) {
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


    /**
     * Detaches the presenter and releases the location client and both Baidu searches, so no
     * callback reaches this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        stopLocation();
        //释放搜索服务
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        //释放地理编码搜索
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    /**
     * Returns the current-location row exactly as shown, with code 0x81. Before any reverse
     * geocode succeeds, latitude and longitude are 0.0.
     */
    @OnClick(R.id.ly_location_address)
    public void selectLocationAddress() {
        Intent intent = new Intent();
        intent.putExtra("address", tvAddress.getText().toString());
        intent.putExtra("addressName", tvName.getText().toString());
        intent.putExtra("latitude", locLatitude);
        intent.putExtra("longitude", locLongitude);
        intent.putExtra("isLocation", true);
        setResult(0x81, intent);
        finish();
    }
    /**
     * The dialog shown here is closed by a null fix, a geocode without a location, or any reverse
     * geocode result.
     */
    @OnClick(R.id.tv_reset_location)
    public void resetLocation() {
        showLoading();
        LocationAddress();
    }

    //初始化地图搜索
    private void initGeoCoder(final BDLocation location) {
        //初始化搜索模块，注册搜索事件监听
        if (mSearch != null) {
            // The old coder is destroyed so only one listener can update the location row at a
            // time.
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // The fix's city and address string were geocoded to a point; that point is now
                // reverse-geocoded to get nearby POIs.
                Log.i(TAG, "onGetGeoCodeResult: "+new Gson().toJson(result));
                // An address the geocoder could not place has no point to search around.
                if (result.getLocation() == null) {
                    hideLoading();
                    return;
                }
                //根据地理编码结果发起反向地理编码
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(new LatLng(result.getLocation().latitude, result.getLocation().longitude)));
            }

            @Override
            public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                //获取反向地理编码结果
                hideLoading();
                Log.i(TAG, "onGetReverseGeoCodeResult: "+new Gson().toJson(result));
                // A null result or empty POI list leaves the row text and coordinates as they
                // were; the dialog is already closed.
                if (result != null && result.getPoiList() != null && result.getPoiList().size() > 0) {
                    PoiInfo poiInfo = result.getPoiList().get(0);
                    tvName.setText(poiInfo.getName());
                    tvAddress.setText(poiInfo.getAddress());
                    locLatitude = poiInfo.getLocation().latitude;
                    locLongitude = poiInfo.getLocation().longitude;
                }
            }
        });
        //发起地理编码请求(地址信息->经纬度)
        mSearch.geocode(new GeoCodeOption().city(location.getCity()).address(location.getAddrStr()));
    }
    /**
     * Type 0 with empty json opens the form blank; the row edit button uses type 1 with the row's
     * JSON.
     */
    @OnClick(R.id.btn_add_shipping_address)
    public void mBtnAddShippingAddress() {
        Intent intent = new Intent(SelectAddressActivity.this, AddShippingAddressActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("json", "");
        startActivity(intent);
    }

    @OnClick(R.id.btn_go_address)
    public void mBtnGoAddress() {
        openActivity(LoginActivity.class);
    }

    //加载完毕
    @Override
    public void onRefreshCompleted(List<AddressListEntity> addressListEntities) {

        data.clear();
        data.addAll(addressListEntities);
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<AddressListEntity>(SelectAddressActivity.this, R.layout.layout_shipping_address, data) {
                @Override
                protected void convert(final ViewHolder holder, final AddressListEntity addressListEntity, int position) {
                    // Highlighting happens only when mComefrom is 1. With mAddressId -1, row 0
                    // turns red and is copied; with an id such as 42, the row whose addressId is
                    // 42 is. All other rows get a white background.
                    if (mComefrom == 1) {
                        if (mAddressId == -1) {
                            //没有传id，默认第一个颜色改变
                            if (position == 0) {
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_red_A700));
                                mAddressIdCopy = addressListEntity.getAddressId();
                                mReceiveGoodsNameCopy = addressListEntity.getReceiveGoodsName();
                                mPhoneCopy = addressListEntity.getPhone();
                                mAddressCopy = addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress();
                            } else {
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_white_1000));
                            }

                        } else {
                            if (addressListEntity.getAddressId() == mAddressId) {
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_red_A700));
                                mAddressIdCopy = addressListEntity.getAddressId();
                                mReceiveGoodsNameCopy = addressListEntity.getReceiveGoodsName();
                                mPhoneCopy = addressListEntity.getPhone();
                                mAddressCopy = addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName() + addressListEntity.getStreetName() + addressListEntity.getDetailAddress();
                            } else {
                                holder.getView(R.id.rl_container).setBackground(getResources().getDrawable(R.color.md_white_1000));
                            }
                        }
                    }
                    holder.setText(R.id.tv_name, addressListEntity.getReceiveGoodsName());
                    holder.setText(R.id.tv_phone, addressListEntity.getPhone());
                    holder.setText(R.id.tv_address, addressListEntity.getProvinceName() + addressListEntity.getCityName() + addressListEntity.getAreaName()
                            + addressListEntity.getStreetName() + addressListEntity.getDetailAddress());
                    ((CheckBox) holder.getView(R.id.cb_check_all)).setOnCheckedChangeListener(null);
                    ((CheckBox) holder.getView(R.id.cb_check_all)).setChecked(addressListEntity.getFlgDefaultAddress() == 1 ? true : false);
                    //单选框点击事件
                    if (((CheckBox) holder.getView(R.id.cb_check_all)).isChecked()) {
                        ((CheckBox) holder.getView(R.id.cb_check_all)).setEnabled(false);
                    } else {
                        ((CheckBox) holder.getView(R.id.cb_check_all)).setEnabled(true);
                        ((CheckBox) holder.getView(R.id.cb_check_all)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                layoutPostDelayed();
                                BusUtil.getBus().post(new CommonEvent().new DefaultAddressChangeEvent());
                                mPresenter.modifyDefaultAddress(addressListEntity.getAddressId(), true);
                            }
                        });
                    }
                    holder.getView(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole entity goes to the edit form as JSON with type 1.
                            String json = new Gson().toJson(addressListEntity);
                            Intent intent = new Intent(SelectAddressActivity.this, AddShippingAddressActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("json", json);
                            startActivity(intent);
                        }
                    });
                    //默认地址不可删除
                    if (addressListEntity.getFlgDefaultAddress() == 1) {
                        holder.getView(R.id.ll_delete).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.ll_delete).setVisibility(View.VISIBLE);
                        // Deletion also reloads the list, and deleting the caller's address sets
                        // isDelete.
                        holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layoutPostDelayed();
                                mPresenter.deleteAddress(addressListEntity.getAddressId());
                                if (addressListEntity.getAddressId() == mAddressIdDelete) {
                                    isDelete = true;
                                }
                            }
                        });
                    }
                }
            };
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //item点击事件
                    AddressListEntity data = SelectAddressActivity.this.data.get(position);
                    //点击该item，传递addressId给接口，设置该条数据为默认地址
                    mPresenter.modifyDefaultAddress(data.getAddressId(), false);
                    Intent intent = new Intent();
                    intent.putExtra("addressId", data.getAddressId());
                    intent.putExtra("address", data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getStreetName() + data.getDetailAddress());
                    // The latitude extra is taken from getDimension().
                    intent.putExtra("latitude", data.getDimension());
                    intent.putExtra("longitude", data.getLongitude());
                    // isLocation false marks a saved address, unlike the true used for location
                    // and search picks. The screen closes with 0x81 right after the
                    // default-address request is sent.
                    intent.putExtra("isLocation", false);
                    intent.putExtra("name", data.getReceiveGoodsName());
                    intent.putExtra("phone", data.getPhone());
                    intent.putExtra("isDelete", isDelete);
                    BusUtil.getBus().post(new CommonEvent().new DefaultAddressChangeEvent());
                    setResult(0x81, intent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mLinearLayoutManager = new LinearLayoutManager(SelectAddressActivity.this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(mCommonAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(SelectAddressActivity.this, 1));
        } else {
            // The notify is skipped only when the list is scrolling and computing a layout at
            // once: a scrolling list that is not computing a layout is still notified.
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mCommonAdapter.notifyDataSetChanged();
            }
        }
        // Stops the refresh header; the check avoids ending a refresh that never started.
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        // loadError handles the error; the refresh still has to be ended here, or the header would
        // keep spinning.
        loadError(e);
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onEmpty() {
        if (mPtrLayout != null && mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    @Override
    public void onSuccess(String message, boolean isShowLoading, boolean isChangeDefault) {
        if (isShowLoading) {
            ToastUtil.showToast(message);
            layoutPostDelayed();
        } else {
            Log.i(TAG, "onSuccess: Error Set Default");
        }
    }

    @Override
    public void showLoading() {
        hideLoading();
        mLoadingDialog = LoadingDialog.show(this, "");
    }


    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void addressDefaultSuccess(AddressDefaultEntity data) {
        //设置默认地址成功，返回addressId
        Intent intent = new Intent();
        intent.putExtra("addressId", data.getAddressId());
        intent.putExtra("address", data.getAddressName());
        intent.putExtra("name", data.getReceiveGoodsName());
        intent.putExtra("phone", data.getPhone());
        intent.putExtra("isDelete", isDelete);
        setResult(0x6F, intent);
        finish();
    }
    private static final String TAG = "SelectAddressActivity";
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean bToppest = false;

        if (mLinearLayoutManager != null) {
            if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                View topChildView = mRecyclerView.getChildAt(0);
                bToppest = (topChildView.getTop() == 0);
            }

            bToppest = bToppest && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            bToppest = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        return bToppest;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.onRefresh();
    }

    @Override
    public void onBackPressedSupport() {
        if (mComefrom == 1) {
            if (data != null && data.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("addressId", mAddressIdCopy);
                intent.putExtra("address", mAddressCopy);
                intent.putExtra("phone", mPhoneCopy);
                intent.putExtra("name", mReceiveGoodsNameCopy);
                intent.putExtra("isDelete", isDelete);
                setResult(0x6F, intent);
            }
        } else if (mComefrom == 999) {
            //选择默认地址为收货地址
            if (data != null && data.size() > 0) {
                for (int i=0;i<data.size();i++){
                    AddressListEntity data = this.data.get(i);
                    if (data.getFlgDefaultAddress() == 1){
                        Intent intent = new Intent();
                        intent.putExtra("address", data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getStreetName() + data.getDetailAddress());
                        setResult(0x7F, intent);
                        finish();
                        return;
                    }
                }
                AddressListEntity data = this.data.get(0);
                Intent intent = new Intent();
                intent.putExtra("address", data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getStreetName() + data.getDetailAddress());
                setResult(0x7F, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("address", "");
                setResult(0x7F, intent);
            }
        }
        finish();
    }

}
