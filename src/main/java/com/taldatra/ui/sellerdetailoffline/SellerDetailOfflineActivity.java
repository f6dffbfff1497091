/*
 * Shows one offline mall. initUiAndListener reads the mall id from the intent and asks the
 * presenter for the detail with the user's stored latitude and longitude; mallDetailOffLineSuccess
 * then fills the name, phone, address, distance and picture pager. The loaded detail is kept so a
 * click on the address can open the map at the mall's coordinates. The presenter is attached in
 * initUiAndListener and detached in onDestroy.
 */
package com.taldatra.ui.sellerdetailoffline;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.taldatra.R;
import com.taldatra.bean.MallDetailOffline;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.map.MapActivity;
import com.taldatra.ui.productdetail.ImageLoopAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * An offline mall, chosen by the "mallId" extra: its pictures, name, phone, address and distance
 * from the user; the address opens the mall on the map.
 */
public class SellerDetailOfflineActivity extends BaseActivity implements SellerDetailOfflineContract.View {

    @Inject
    SellerDetailOfflinePresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    /**
     * -1 when the intent carries no mallId extra; that value is still sent to the presenter and
     * the map as it is.
     */
    private int mMallId;
    /**
     * Null until the detail arrives, so a click on the address does nothing before then.
     */
    private MallDetailOffline mMallDetailOffline;
    private LoadingDialog mLoadingDialog;
    /**
     * One dot per picture, in picture order; nowAdvertisingSelect holds the index of the lit one.
     */
    private List<AdvertisingPoint> advertisingPointList = new ArrayList<>();
    private int nowAdvertisingSelect = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_seller_detail_offline;
    }

    @Override
    public void initInjector() {
        DaggerSellerDetailOfflineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attaching comes first because the request below calls back into this view.
        mPresenter.attachView(this);
        mTvTitle.setText("商家详情");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMallId = getIntent().getIntExtra("mallId", -1);
        mPresenter.mallDetailOffLine(mMallId, mSPUtil.getLATITUDE(), mSPUtil.getLONGITUDE());
    }

    @Override
    public void mallDetailOffLineSuccess(MallDetailOffline mallDetailOffline) {
        mMallDetailOffline = mallDetailOffline;
        mTvName.setText(mallDetailOffline.getMallName());
        mTvPhoneNum.setText("电话：" + mallDetailOffline.getMobile());
        mTvAddress.setText("地址：" + mallDetailOffline.getAddress());
        // The distance is shown as returned with km appended, so 1.2 reads 1.2km.
        mTvDistance.setText(mallDetailOffline.getDistance() + "km");
        // With no pictures the pager is left without an adapter and the dot row stays empty.
        if (mallDetailOffline.getImgs() != null && mallDetailOffline.getImgs().size() > 0) {
            initBanner(mallDetailOffline.getImgs());
        }
    }

    private void initBanner(List<String> imgs) {
        // Clearing first keeps the number of dots equal to the number of pictures if the banner is
        // built again.
        mLlPoint.removeAllViews();
        advertisingPointList.clear();
        for (int i = 0; i < imgs.size(); i++) {
            advertisingPointList.add(new AdvertisingPoint(this, mLlPoint, i == 0));
        }
        // A single picture hides its dot (INVISIBLE still keeps the row's space) and locks
        // swiping; two or more pictures show the dots and allow it.
        mLlPoint.setVisibility(imgs.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        mViewPager.setScanScroll(imgs.size() > 1);
        ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, imgs);
        mViewPager.setAdapter(imageLoopAdapter);
        // Starts on the page the adapter maps picture 0 to, matching the first dot lit above.
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(0));
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                // Moves the light from the old dot to the new one; position is used directly as a
                // dot index, so it has to be below the picture count.
                advertisingPointList.get(nowAdvertisingSelect).setFocus(false);
                nowAdvertisingSelect = position;
                advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
            }
        });
    }

    @OnClick(R.id.tv_address)
    public void mTvAddress() {
        if (mMallDetailOffline != null) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("longitude", mMallDetailOffline.getLongitude());
            intent.putExtra("latitude", mMallDetailOffline.getLatitude());
            intent.putExtra("mallId", mMallId);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        // Each call replaces the kept dialog; hideLoading dismisses only that newest one, and only
        // while it is showing.
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter cancel its pending load and drop this view.
        mPresenter.detachView();
    }
}
