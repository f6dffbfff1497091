/*
 * Shows a badge amount screen. After the presenter loads a BadgeAmountBean, loadDateCompleted
 * fills four rows of totals and per-denomination counts, makes each filled cell open a
 * BadgeDetailFragment, and feeds the bean's ad banners to a looping ViewPager with indicator dots.
 * initUI attaches the presenter and wires the back and message buttons, initData asks for the
 * load, and onDestroy detaches the presenter and stops auto-scroll. The selected banner index is
 * shared between initBanner, the adapter's page callback and changeAdvertisingPoint, and at most
 * one five-second interval advances the pager.
 */
package com.taldatra.ui.badge;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.util.ScreenUtil;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.taldatra.R;
import com.taldatra.bean.BadgeAmountBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.badgedetail.BadgeDetailFragment;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.message.MessageActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Description :勋章首页
 */

public class BadgeHomepageFragment extends BaseFragment
        implements BadgeHomepageContract.View, View.OnClickListener {

    /**
     * Supplied by the MainComponent injection in initInjector; initUI and onDestroy pair
     * attachView with detachView on it.
     */
    @Inject
    BadgeHomepagePresenter mPresenter;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;

    /**
     * Row 1 views: a total plus counts for the 5, 10, 15 and 20 cells; rows 2 to 4 below follow
     * the same pattern and are filled from amount types 2, 3 and 4.
     */
    @BindView(R.id.tv_sum_amount_1)
    TextView mTvSumAmount1;
    @BindView(R.id.rl_amount5_1)
    RelativeLayout mRlAmount51;
    @BindView(R.id.tv_amount5_1)
    TextView mTvAmount51;
    @BindView(R.id.rl_amount10_1)
    RelativeLayout mRlAmount101;
    @BindView(R.id.tv_amount10_1)
    TextView mTvAmount101;
    @BindView(R.id.rl_amount15_1)
    RelativeLayout mRlAmount151;
    @BindView(R.id.tv_amount15_1)
    TextView mTvAmount151;
    @BindView(R.id.rl_amount20_1)
    RelativeLayout mRlAmount201;
    @BindView(R.id.tv_amount20_1)
    TextView mTvAmount201;

    @BindView(R.id.tv_sum_amount_2)
    TextView mTvSumAmount2;
    @BindView(R.id.rl_amount5_2)
    RelativeLayout mRlAmount52;
    @BindView(R.id.tv_amount5_2)
    TextView mTvAmount52;
    @BindView(R.id.rl_amount10_2)
    RelativeLayout mRlAmount102;
    @BindView(R.id.tv_amount10_2)
    TextView mTvAmount102;
    @BindView(R.id.rl_amount15_2)
    RelativeLayout mRlAmount152;
    @BindView(R.id.tv_amount15_2)
    TextView mTvAmount152;
    @BindView(R.id.rl_amount20_2)
    RelativeLayout mRlAmount202;
    @BindView(R.id.tv_amount20_2)
    TextView mTvAmount202;
    /**
     * Revealed when an amount of type 3 or 4 arrives; nothing in this class hides it again.
     */
    @BindView(R.id.ll_supply)
    LinearLayout mLlSupply;

    @BindView(R.id.tv_sum_amount_3)
    TextView mTvSumAmount3;
    @BindView(R.id.rl_amount5_3)
    RelativeLayout mRlAmount53;
    @BindView(R.id.tv_amount5_3)
    TextView mTvAmount53;
    @BindView(R.id.rl_amount10_3)
    RelativeLayout mRlAmount103;
    @BindView(R.id.tv_amount10_3)
    TextView mTvAmount103;
    @BindView(R.id.rl_amount15_3)
    RelativeLayout mRlAmount153;
    @BindView(R.id.tv_amount15_3)
    TextView mTvAmount153;
    @BindView(R.id.rl_amount20_3)
    RelativeLayout mRlAmount203;
    @BindView(R.id.tv_amount20_3)
    TextView mTvAmount203;

    @BindView(R.id.tv_sum_amount_4)
    TextView mTvSumAmount4;
    @BindView(R.id.rl_amount5_4)
    RelativeLayout mRlAmount54;
    @BindView(R.id.tv_amount5_4)
    TextView mTvAmount54;
    @BindView(R.id.rl_amount10_4)
    RelativeLayout mRlAmount104;
    @BindView(R.id.tv_amount10_4)
    TextView mTvAmount104;
    @BindView(R.id.rl_amount15_4)
    RelativeLayout mRlAmount154;
    @BindView(R.id.tv_amount15_4)
    TextView mTvAmount154;
    @BindView(R.id.rl_amount20_4)
    RelativeLayout mRlAmount204;
    @BindView(R.id.tv_amount20_4)
    TextView mTvAmount204;

    /**
     * One indicator dot per banner, rebuilt in initBanner; its indices are the positions passed to
     * changeAdvertisingPoint.
     */
    private List<AdvertisingPoint> advertisingPointList;
    /**
     * Banner items copied from the latest loaded bean; its size decides whether dots show, paging
     * is enabled and auto-scroll starts.
     */
    private List<BadgeAmountBean.AdBanner> imgUrlList;
    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    /**
     * Previously focused dot; -1 marks no dot and is checked before unfocusing.
     */
    private int preAdvertisingSelect = -1;
    /**
     * Currently focused dot, starting at 0; initBanner reuses it as the starting page.
     */
    private int nowAdvertisingSelect = 0;
    /**
     * Set once the interval is started, so later initBanner calls never subscribe a second timer.
     */
    private boolean isChangeViewPagerPoint = false;
    /**
     * Handle of the auto-scroll subscription, kept so onDestroy can dispose it.
     */
    private Disposable mBannerDisposable;

    /**
     * Latest dialog from showLoading; hideLoading only dismisses this one.
     */
    private LoadingDialog mLoadingDialog;

    public static BaseFragment newInstance() {
        BadgeHomepageFragment badgeHomepageFragment = new BadgeHomepageFragment();
        return badgeHomepageFragment;
    }

    /**
     * Needs the hosting MainComponent; mPresenter stays null until this runs.
     */
    @Override
    public void initInjector() {
        getComponent(MainComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_badge_homepage;
    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void initUI(android.view.View view) {
        // Registers this fragment as the presenter's view; detachView in onDestroy undoes it.
        mPresenter.attachView(this);
        mTvTitle.setText("账户清算");

        mRlBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                pop();
            }
        });

        mRlMessage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                openActivity(MessageActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        // Asks the presenter for the badge amounts that loadDateCompleted displays.
        mPresenter.loadDate();
    }

    /**
     * Walks every amount entry and picks the UI row by amountType: types 1 to 4 fill rows 1 to 4,
     * other types are skipped. A type that appears twice leaves the later entry's values on
     * screen. Cells receive this fragment as click listener only for types present in the data.
     */
    @Override
    public void loadDateCompleted(BadgeAmountBean badgeAmountBean) {

        for (int i = 0; i < badgeAmountBean.getAmount().size(); i++) {
            BadgeAmountBean.AmountBean amountBean = badgeAmountBean.getAmount().get(i);

            if (amountBean.getAmountType() == 1) {
                // If the getters return numbers, the four are summed before appending the empty
                // string turns the total into text, e.g. counts 2, 3, 0 and 1 display 6.
                mTvSumAmount1.setText(amountBean.getAmount5() + amountBean.getAmount10() +
                        amountBean.getAmount15() + amountBean.getAmount20() + "");
                mTvAmount51.setText(amountBean.getAmount5() + "");
                mTvAmount101.setText(amountBean.getAmount10() + "");
                mTvAmount151.setText(amountBean.getAmount15() + "");
                mTvAmount201.setText(amountBean.getAmount20() + "");

                mRlAmount51.setOnClickListener(this);
                mRlAmount101.setOnClickListener(this);
                mRlAmount151.setOnClickListener(this);
                mRlAmount201.setOnClickListener(this);
            } else if (amountBean.getAmountType() == 2) {
                mTvSumAmount2.setText(amountBean.getAmount5() + amountBean.getAmount10() +
                        amountBean.getAmount15() + amountBean.getAmount20() + "");
                mTvAmount52.setText(amountBean.getAmount5() + "");
                mTvAmount102.setText(amountBean.getAmount10() + "");
                mTvAmount152.setText(amountBean.getAmount15() + "");
                mTvAmount202.setText(amountBean.getAmount20() + "");

                mRlAmount52.setOnClickListener(this);
                mRlAmount102.setOnClickListener(this);
                mRlAmount152.setOnClickListener(this);
                mRlAmount202.setOnClickListener(this);
            } else if (amountBean.getAmountType() == 3) {
                // Types 3 and 4 both reveal the same supply block, so either one alone makes it
                // visible.
                mLlSupply.setVisibility(android.view.View.VISIBLE);

                mTvSumAmount3.setText(amountBean.getAmount5() + amountBean.getAmount10() +
                        amountBean.getAmount15() + amountBean.getAmount20() + "");
                mTvAmount53.setText(amountBean.getAmount5() + "");
                mTvAmount103.setText(amountBean.getAmount10() + "");
                mTvAmount153.setText(amountBean.getAmount15() + "");
                mTvAmount203.setText(amountBean.getAmount20() + "");

                mRlAmount53.setOnClickListener(this);
                mRlAmount103.setOnClickListener(this);
                mRlAmount153.setOnClickListener(this);
                mRlAmount203.setOnClickListener(this);
            } else if (amountBean.getAmountType() == 4) {
                mLlSupply.setVisibility(android.view.View.VISIBLE);

                mTvSumAmount4.setText(amountBean.getAmount5() + amountBean.getAmount10() +
                        amountBean.getAmount15() + amountBean.getAmount20() + "");
                mTvAmount54.setText(amountBean.getAmount5() + "");
                mTvAmount104.setText(amountBean.getAmount10() + "");
                mTvAmount154.setText(amountBean.getAmount15() + "");
                mTvAmount204.setText(amountBean.getAmount20() + "");

                mRlAmount54.setOnClickListener(this);
                mRlAmount104.setOnClickListener(this);
                mRlAmount154.setOnClickListener(this);
                mRlAmount204.setOnClickListener(this);
            }
        }

        // 广告图片
        imgUrlList = new ArrayList<>();
        imgUrlList.clear();
        imgUrlList.addAll(badgeAmountBean.getAdBanner());
        // With no ads initBanner is skipped, so the banner area is not resized and no auto-scroll
        // starts.
        if (imgUrlList.size() > 0){
            initBanner();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void showLoading() {
        // Each call replaces mLoadingDialog, so only the latest dialog is tracked for hideLoading.
        mLoadingDialog = LoadingDialog.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading arriving before any showLoading.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Disposing stops the five-second ticks, which would otherwise keep moving mViewPager
        // after the fragment is destroyed.
        if (mBannerDisposable != null && !mBannerDisposable.isDisposed()) {
            mBannerDisposable.dispose();
        }
    }

    /**
     * Sizes the banner, builds one dot per ad, sets up the looping adapter, links page changes to
     * the dots and starts auto-scroll when there is more than one ad.
     */
    private void initBanner() {
        android.view.ViewGroup.LayoutParams layoutParams = mRlAdvertising.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height is 140/375 of the width from ScreenUtil, multiplied before the integer division,
        // e.g. 1080 px gives 1080*140/375 = 151200/375 = 403.
        layoutParams.height = ScreenUtil.width(getActivity()).px * 140 / 375;
        mRlAdvertising.setLayoutParams(layoutParams);

        advertisingPointList = new ArrayList<>();

        if (imgUrlList != null && imgUrlList.size() == 1) {
            // A single ad hides the dots but keeps their space, since INVISIBLE still takes part
            // in layout.
            mLlPoint.setVisibility(LinearLayout.INVISIBLE);
        } else {
            mLlPoint.setVisibility(LinearLayout.VISIBLE);
        }

        advertisingPointList.clear();
        // Drops any child views left in the dot row by an earlier call before new dots are made.
        mLlPoint.removeAllViews();
        for (int i = 0; i < imgUrlList.size(); i++) {
            advertisingPointList.add(new AdvertisingPoint(getActivity(), mLlPoint, i == 0));
        }

        // On the first load pre and now are both 0, so dot 0 is unfocused and then focused again.
        changeAdvertisingPoint(nowAdvertisingSelect);
        if (imgUrlList.size() == 1) {
            mViewPager.setScanScroll(false);
        } else {
            mViewPager.setScanScroll(true);
        }

        ImageLoopAdapter imageLoopAdapter;

        imageLoopAdapter = new ImageLoopAdapter(mViewPager, imgUrlList);

        mViewPager.setAdapter(imageLoopAdapter);

        // Opens on the page the adapter maps from the saved dot index.
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(nowAdvertisingSelect));

        // Page changes reported by the adapter move the focused dot, keeping dots and pager in
        // step.
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                changeAdvertisingPoint(position);
            }
        });

        // Auto-scroll starts only with two or more ads.
        if (imgUrlList != null && imgUrlList.size() > 1) {
            changeViewPagerPoint();
        }
    }

    /**
     * The first tick comes 5 seconds after subscribing and then every 5 seconds; observeOn
     * delivers ticks on the main thread because onNext touches mViewPager.
     */
    private void changeViewPagerPoint() {
        if (!isChangeViewPagerPoint) {
            isChangeViewPagerPoint = true;
            Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Stored so onDestroy can stop the timer.
                            mBannerDisposable = disposable;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Each tick moves the pager exactly one item forward from wherever it
                            // currently is.
                            int currentItem = mViewPager.getCurrentItem();
                            currentItem++;
                            mViewPager.setCurrentItem(currentItem);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    // 点选择效果图
    private void changeAdvertisingPoint(int position) {
        // Shifts focus from the previous dot to position; position must be a valid index into
        // advertisingPointList, and -1 leaves no dot focused.
        preAdvertisingSelect = nowAdvertisingSelect;
        nowAdvertisingSelect = position;
        if (preAdvertisingSelect != -1) {
            advertisingPointList.get(preAdvertisingSelect).setFocus(false);
        }
        if (nowAdvertisingSelect != -1) {
            advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true after pop() marks the back press as handled here.
        pop();
        return true;
    }

    /**
     * Each cell opens BadgeDetailFragment with three numbers: the second is 1 to 4 for the 5, 10,
     * 15 and 20 cells; rows 1 and 3 pass 1 first and rows 2 and 4 pass 2; rows 1 and 2 pass 1 last
     * and rows 3 and 4 pass 2. E.g. the 15 cell of row 4 gives (2, 3, 2).
     */
    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.rl_amount5_1:
                start(BadgeDetailFragment.newInstance(1, 1, 1));
                break;
            case R.id.rl_amount10_1:
                start(BadgeDetailFragment.newInstance(1, 2, 1));
                break;
            case R.id.rl_amount15_1:
                start(BadgeDetailFragment.newInstance(1, 3, 1));
                break;
            case R.id.rl_amount20_1:
                start(BadgeDetailFragment.newInstance(1, 4, 1));
                break;
            case R.id.rl_amount5_2:
                start(BadgeDetailFragment.newInstance(2, 1, 1));
                break;
            case R.id.rl_amount10_2:
                start(BadgeDetailFragment.newInstance(2, 2, 1));
                break;
            case R.id.rl_amount15_2:
                start(BadgeDetailFragment.newInstance(2, 3, 1));
                break;
            case R.id.rl_amount20_2:
                start(BadgeDetailFragment.newInstance(2, 4, 1));
                break;
            case R.id.rl_amount5_3:
                start(BadgeDetailFragment.newInstance(1, 1, 2));
                break;
            case R.id.rl_amount10_3:
                start(BadgeDetailFragment.newInstance(1, 2, 2));
                break;
            case R.id.rl_amount15_3:
                start(BadgeDetailFragment.newInstance(1, 3, 2));
                break;
            case R.id.rl_amount20_3:
                start(BadgeDetailFragment.newInstance(1, 4, 2));
                break;
            case R.id.rl_amount5_4:
                start(BadgeDetailFragment.newInstance(2, 1, 2));
                break;
            case R.id.rl_amount10_4:
                start(BadgeDetailFragment.newInstance(2, 2, 2));
                break;
            case R.id.rl_amount15_4:
                start(BadgeDetailFragment.newInstance(2, 3, 2));
                break;
            case R.id.rl_amount20_4:
                start(BadgeDetailFragment.newInstance(2, 4, 2));
                break;
        }
    }
}
