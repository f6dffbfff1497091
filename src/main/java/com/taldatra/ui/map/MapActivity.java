/*
 * Shows one store's location on an embedded Baidu map, fills a details card about it, and lets the
 * user hand the destination to an external map app. initUiAndListener attaches this view to the
 * presenter and reads the target point and mall id from the launching Intent. It reads the user's
 * own point from SPUtil and sends the details request with it. It then centres the map on the
 * target at zoom 18 and drops a marker there. Replies come back through the MapContract.View
 * callbacks, and the lifecycle overrides keep MapView in step with the activity.
 */
package com.taldatra.ui.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.taldatra.R;
import com.taldatra.bean.MallDetailOffline;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.message.MessageActivity;
import com.taldatra.util.SPUtil;

import java.io.File;

import javax.inject.Inject;

/**
 * 描述:商家地图
 */

public class MapActivity extends BaseActivity implements MapContract.View{

    @BindView(R.id.bmapView)
    MapView mBmapView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;

    @Inject
    MapPresenter mPresenter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.iv_seller)
    ImageView mIvSeller;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @Inject
    SPUtil mSPUtil;
    /**
     * Taken from mBmapView in initUiAndListener; null until then, so addOverLayout must not run
     * earlier.
     */
    private BaiduMap mBaiduMap;
    /**
     * Target point from the Intent extras, -1 when an extra is absent; used for centring, the
     * marker and all three navigation URIs.
     */
    private double mLatitude;
    private double mLongitude;
    private LoadingDialog mLoadingDialog;
    /**
     * -1 when the launching Intent carries no "mallId"; passed to the presenter unchanged.
     */
    private int mMallId;
    /**
     * User's own point from SPUtil; it is only sent to the presenter (presumably for the distance)
     * and is never drawn on the map.
     */
    private double mLongitudeMy;
    private double mLatitudeMy;

    @Override
    public int initContentView() {
        return R.layout.activity_map;
    }

    @Override
    public void initInjector() {
        // Fills mPresenter and mSPUtil; initUiAndListener dereferences both, so injection has to
        // have happened before it runs.
        DaggerMapComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before the request below, so the presenter's callbacks have a view to reach.
        mPresenter.attachView(this);
        mLongitude = getIntent().getDoubleExtra("longitude",-1);
        mLatitude = getIntent().getDoubleExtra("latitude",-1);
        mLongitudeMy = mSPUtil.getLONGITUDE();
        mLatitudeMy = mSPUtil.getLATITUDE();
        mMallId = getIntent().getIntExtra("mallId",-1);

        // Fires before the map is configured; the card stays empty until mallDetailOffLineSuccess
        // arrives.
        mPresenter.mallDetailOffLine(mMallId,mLatitudeMy,mLongitudeMy);
        mBaiduMap = mBmapView.getMap();

        // LatLng takes latitude first; with missing extras this centres on (-1, -1).
        LatLng cenpt = new LatLng(mLatitude,mLongitude);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        //隐藏比例尺
        mBmapView.showScaleControl(false);
        //隐藏缩放控件
        mBmapView.showZoomControls(false);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // Same point as the map centre, so the marker starts in the middle of the screen.
        LatLng endPosition = new LatLng(mLatitude,mLongitude);
        addOverLayout(endPosition);

        mTvTitle.setText("当前地图");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MessageActivity.class);
            }
        });

        Drawable drawable = getResources().getDrawable(R.mipmap.map_navigation);
        //必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvAddress.setCompoundDrawablePadding(8);
        // setCompoundDrawables uses the bounds set above as-is, placing the icon right of the text
        // with 8 px padding.
        mTvAddress.setCompoundDrawables(null, null, drawable, null);
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                            new MaterialDialog.Builder(MapActivity.this)
                            .title("选择地图")
                            .items(R.array.map_items)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // which is the tapped index in R.array.map_items: 0, 1 and 2
                                    // each open one app, and any other index does nothing. Each
                                    // branch checks the package before startActivity and shows a
                                    // toast instead when it is missing.
                                    if(which==0){
                                        boolean packageInstalled = isPackageInstalled(MapActivity.this, "com.baidu.BaiduMap");
                                        if (packageInstalled) {
                                            // Builds "location=lat,lng"; for lat 31.2 and lng
                                            // 121.5 the query becomes "location=31.2,121.5".
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("baidumap://map/geocoder?" + "location=" + mLatitude + "," + mLongitude));
                                            startActivity(intent);
                                        }else{
                                            ToastUtil.showToast("没有安装百度地图应用");
                                        }
                                    }else if(which == 1){
                                        boolean packageInstalled = isPackageInstalled(MapActivity.this, "com.autonavi.minimap");
                                        if (packageInstalled) {
                                            // Start coordinates are left empty and only the
                                            // destination dlat/dlon are filled from the target;
                                            // the other parameters are passed as written.
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("androidamap://route?sourceApplication=appName" +
                                                    "&slat=&slon=&sname=我的位置&dlat="+mLatitude+"&dlon="+mLongitude+"&dname=目的地&dev=0&t=2"));
                                            startActivity(intent);
                                        }else{
                                            ToastUtil.showToast("没有安装高德地图应用");
                                        }

                                    }else if(which == 2){
                                        boolean packageInstalled = isPackageInstalled(MapActivity.this, "com.tencent.map");
                                        if (packageInstalled) {
                                            // tocoord is "lat,lng" in that order, mirroring the
                                            // other two URIs.
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=" +
                                                    "&to=目的地&tocoord=" +
                                                    mLatitude + "," + mLongitude +
                                                    "&policy=0&referer=appName"));
                                            startActivity(intent);
                                        }else{
                                            ToastUtil.showToast("没有安装腾讯地图应用");
                                        }
                                    }
                                }
                            })
                            .show();
            }
        });
    }

    /**
     * 判断手机中是否安装指定的软件
     *
     * @param packagename
     *            :应用程序的包名
     * @return true 表示已经安装
     */
    public static boolean isPackageInstalled(String packagename) {
        // Reports whether a directory named after the package exists under /data/data.
        return new File("/data/data/" + packagename).exists();
    }

    /**
     * 判断手机中是否安装指定的软件
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean flag = false;
        try {
            // A package that is not installed makes getPackageInfo throw NameNotFoundException,
            // which leaves flag false; true comes only from a non-null PackageInfo.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packagename, 0);
            if (pi == null) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
            e.printStackTrace();
        } finally {
            return flag;
        }
    }

    /**
     * Each call adds a new draggable marker at z-index 8; earlier markers are not removed.
     */
    private void addOverLayout(LatLng endPosition){
        //创建BitmapDescriptor对象
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory .fromResource(R.mipmap.map_address_icon);
        //创建MarkerOptions对象
        OverlayOptions optionEnd = new MarkerOptions().position(endPosition).icon(bitmap1)
                .zIndex(8).draggable(true);
        //添加Mark覆盖物
        mBaiduMap.addOverlay(optionEnd);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView is destroyed after the activity's own teardown, and the presenter is detached
        // last so no callback reaches a dead view.
        mBmapView.onDestroy();
        mPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause keeps the map's rendering tied to the activity being
        // visible.
        mBmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBmapView.onPause();
    }

    @Override
    public void showLoading() {
        // The reference is kept so hideLoading can dismiss this dialog.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Safe to call before any showLoading or twice in a row; it only dismisses a dialog that
        // is currently showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Error display is delegated to loadError.
        loadError(e);
    }

    @Override
    public void mallDetailOffLineSuccess(MallDetailOffline mallDetailOffline) {

        mTvAddressTitle.setText(mallDetailOffline.getMallName());
        mTvPhoneNum.setText("联系电话："+mallDetailOffline.getMobile());
        mTvAddress.setText("店铺地址："+mallDetailOffline.getAddress());
        // The distance is shown exactly as returned, with "km" appended and no unit conversion.
        mTvDistance.setText(mallDetailOffline.getDistance()+"km");
        // Only the first image is loaded; with a null or empty list the seller image keeps its
        // layout default.
        if(mallDetailOffline.getImgs() != null && mallDetailOffline.getImgs().size()>0){
            ImageLoaderUtil.getInstance().loadImage(mallDetailOffline.getImgs().get(0),mIvSeller);
        }

    }
}
