/*
 * Shows the account's coin balances together with a rotating advert banner. The presenter is
 * attached in initUI and asked to load in initData, and it reports back through the contract's
 * view methods. Four integer flags read by getBundle decide once which balance sections are
 * visible, so they must be stored before initUI runs. When data arrives, the banner is built with
 * one indicator dot per advert and a looping ViewPager adapter. With more than one advert, a
 * five-second timer also advances the page until onDestroy disposes it and detaches the presenter.
 */
package com.taldatra.ui.gold;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.util.ScreenUtil;
import com.android.frameproj.library.widget.AdvertisingPoint;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.taldatra.R;
import com.taldatra.bean.CoinAmountBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.dialog.LoadingDialog;
import com.taldatra.ui.golddetail.GoldDetailFragment;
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
 * 我的象币
 */
public class GoldHomepageFragment extends BaseFragment implements GoldHomepageContract.View {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;

    @BindView(R.id.tv_available_balance_consume)
    TextView mTvAvailableBalanceConsume;

    @BindView(R.id.tv_available_balance_apply)
    TextView mTvAvailableBalanceApply;

    @BindView(R.id.tv_available_balance_business)
    TextView mTvAvailableBalanceBusiness;
    @BindView(R.id.tv_consume_detail)
    TextView mTvConsumeDetail;
    @BindView(R.id.ll_consume)
    LinearLayout mLlConsume;
    @BindView(R.id.tv_apply_detail)
    TextView mTvApplyDetail;
    @BindView(R.id.btn_withdraw_cash)
    Button mBtnWithdrawCash;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    @BindView(R.id.tv_business_detail)
    TextView mTvBusinessDetail;
    @BindView(R.id.ll_business)
    LinearLayout mLlBusiness;
    @BindView(R.id.viewPager)
    MyNoSlippingViewPager mViewPager;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.rl_advertising)
    RelativeLayout mRlAdvertising;
    @BindView(R.id.tv_loan)
    TextView mTvLoan;
    @BindView(R.id.ll_loan)
    LinearLayout mLlLoan;
    /**
     * Supplied by the MainComponent injection in initInjector; it must be injected before initUI
     * calls attachView on it.
     */
    @Inject
    GoldHomepagePresenter mPresenter;
    //---------------------------------广告-------------------------------
    /**
     * 上一次选中的广告位置
     */
    private int preAdvertisingSelect = -1;
    /**
     * 现在选中的广告位置
     */
    private int nowAdvertisingSelect = 0;
    /**
     * 广告布局的小点
     */
    private List<AdvertisingPoint> advertisingPointList;
    /**
     * 是否启动定时切换ViewPager
     */
    private boolean isChangeViewPagerPoint = false;

    /**
     * Adverts from the latest load; its size decides the number of dots, whether swiping is
     * enabled and whether the timer starts.
     */
    private List<CoinAmountBean.AdBanner> imgUrlList;

    /**
     * Subscription of the banner timer, set in onSubscribe and disposed in onDestroy; it stays
     * null when at most one advert has been loaded.
     */
    private Disposable mBannerDisposable;


    /**
     * Flags from the arguments, or -1 when a key is missing; only the value 1 changes which
     * sections initUI shows.
     */
    private int mFlgBusiness;
    private int mFlgCenter;
    private int mFlgMall;
    private int mFlgservice;

    /**
     * Packs the four flags under the same keys that getBundle reads back, so the key strings in
     * both places must match.
     */
    public static BaseFragment newInstance(int flgBusiness, int flgCenter, int flgMall, int flgservice) {
        GoldHomepageFragment goldHomepageFragment = new GoldHomepageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flgBusiness", flgBusiness);
        bundle.putInt("flgCenter", flgCenter);
        bundle.putInt("flgMall", flgMall);
        bundle.putInt("flgservice", flgservice);
        goldHomepageFragment.setArguments(bundle);
        return goldHomepageFragment;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_gold_homepage;
    }

    @Override
    public void getBundle(Bundle bundle) {
        // A default of -1 makes a missing flag behave like any value other than 1, which leaves
        // the optional sections hidden.
        mFlgBusiness = bundle.getInt("flgBusiness", -1);
        mFlgCenter = bundle.getInt("flgCenter", -1);
        mFlgMall = bundle.getInt("flgMall", -1);
        mFlgservice = bundle.getInt("flgservice", -1);

    }

    @Override
    public void initUI(View view) {
        // Attached first so that the callbacks from the load started later in initData have a view
        // to reach.
        mPresenter.attachView(this);


        mTvTitle.setText("账户清算");

        // The back button pops this fragment, just as onBackPressedSupport does.
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageActivity.class);
            }
        });

        // A value of 1 in center, service or business wins over the mall flag: with flgCenter 1
        // and flgMall 1, the business section shows and the loan section stays hidden. In every
        // branch the consume section is visible and the apply section hidden.
        if (mFlgCenter == 1 || mFlgservice == 1 || mFlgBusiness == 1) {
            mLlConsume.setVisibility(View.VISIBLE);
            mLlApply.setVisibility(View.GONE);
            mLlBusiness.setVisibility(View.VISIBLE);
            mLlLoan.setVisibility(View.GONE);
        } else if (mFlgMall == 1) {
            mLlConsume.setVisibility(View.VISIBLE);
            mLlApply.setVisibility(View.GONE);
            mLlBusiness.setVisibility(View.GONE);
            mLlLoan.setVisibility(View.VISIBLE);
        } else {
            mLlConsume.setVisibility(View.VISIBLE);
            mLlApply.setVisibility(View.GONE);
            mLlBusiness.setVisibility(View.GONE);
            mLlLoan.setVisibility(View.GONE);
        }



    }


    @Override
    public void initData() {
        mPresenter.loadDate();
    }

    @Override
    public void loadDateCompleted(CoinAmountBean coinAmountBean) {
        mTvAvailableBalanceConsume.setText(coinAmountBean.getCustomerAmount() + "象币");
        mTvAvailableBalanceApply.setText(coinAmountBean.getMallAmount() + "象币");
        mTvAvailableBalanceBusiness.setText(coinAmountBean.getBuinessAmount() + "象币");

        mTvLoan.setText(coinAmountBean.getMallGoodsAmount() + "象币");

        // A fresh list is built on every load; when the load has no adverts, the banner is left as
        // it was.
        imgUrlList = new ArrayList<>();
        imgUrlList.clear();
        imgUrlList.addAll(coinAmountBean.getAdBanner());
        if (imgUrlList.size() > 0) {
            initBanner();
        }
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
    }

    /**
     * Holds the dialog from the latest showLoading so hideLoading can dismiss it; hideLoading does
     * nothing if no dialog was shown or it is already closed.
     */
    private LoadingDialog mLoadingDialog;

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
    public void onDestroy() {
        super.onDestroy();
        // The timer changes mViewPager on every tick, so it is stopped here; the field is null if
        // the timer never started.
        if (mBannerDisposable != null) {
            mBannerDisposable.dispose();
        }
        mPresenter.detachView();
    }

    /**
     * 显示广告的ViewPage
     */
    private void initBanner() {
        ViewGroup.LayoutParams lp = mRlAdvertising.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner height keeps a 140:375 ratio to the screen width in pixels, using integer
        // arithmetic: a screen 1080 px wide gives 1080 * 140 / 375 = 403 px.
        lp.height = ScreenUtil.width(getActivity()).px * 140 / 375;
        mRlAdvertising.setLayoutParams(lp);

        advertisingPointList = new ArrayList<>();


        // With a single advert the dots are hidden but still take up their space, because
        // INVISIBLE is used rather than GONE.
        if (imgUrlList != null && imgUrlList.size() == 1) {
            mLlPoint.setVisibility(View.INVISIBLE);
        } else {
            mLlPoint.setVisibility(View.VISIBLE);
        }

        // Clearing both the list and the container lets a later load rebuild the dots without
        // duplicates; each AdvertisingPoint is given mLlPoint, and only the first one is created
        // focused.
        advertisingPointList.clear();
        mLlPoint.removeAllViews();
        for (int i = 0; i < imgUrlList.size(); i++) {
            advertisingPointList.add(new AdvertisingPoint(getActivity(), mLlPoint, i == 0));
        }
        // Focuses the dot at the remembered index; on the first build that index is 0, and that
        // dot was already created focused.
        changeAdvertisingPoint(nowAdvertisingSelect);

        if (imgUrlList.size() == 1) {
            mViewPager.setScanScroll(false);
        } else {
            mViewPager.setScanScroll(true);
        }

        ImageLoopAdapter imageLoopAdapter = new ImageLoopAdapter(mViewPager, imgUrlList);
        mViewPager.setAdapter(imageLoopAdapter);
        // The adapter turns the remembered advert index into its own page position, and its
        // page-selected callback keeps the dots in step with the pages.
        mViewPager.setCurrentItem(imageLoopAdapter.getRealCurrentItem(nowAdvertisingSelect));
        imageLoopAdapter.setOnPageSelected(new ImageLoopAdapter.OnPageSelected() {
            @Override
            public void onPageSelected(int position) {
                changeAdvertisingPoint(position);
            }
        });

        // The timer starts only when there is more than one advert to rotate.
        if (imgUrlList != null && imgUrlList.size() > 1) {
            changeViewPagerPoint();
        }
    }

    /**
     * 切换广告栏点
     */
    private void changeViewPagerPoint() {
        // Once this flag is set it is never reset, so at most one timer is started even if data
        // loads more than once.
        if (!isChangeViewPagerPoint) {
            isChangeViewPagerPoint = true;

            // Emits first after five seconds and then every five seconds; ticks are delivered on
            // the main thread because they change the ViewPager.
            Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mBannerDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Each tick asks for the page one past the current position.
                            int pos = mViewPager.getCurrentItem();
                            ++pos;
                            mViewPager.setCurrentItem(pos);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 切换广告位置
     * nowAdvertisingSelect 现在选中的小点
     * preAdvertisingSelect 上一次选中的小点
     *
     * @param position
     */
    private void changeAdvertisingPoint(int position) {
        // The old index is saved before the new one is stored, so the previous dot can lose focus:
        // moving from 0 to 2 unfocuses dot 0 and focuses dot 2. The -1 checks skip a side that has
        // no selected dot.
        preAdvertisingSelect = nowAdvertisingSelect;
        nowAdvertisingSelect = position;
        if (preAdvertisingSelect != -1) {
            advertisingPointList.get(preAdvertisingSelect).setFocus(false);
        }
        if (nowAdvertisingSelect != -1) {
            advertisingPointList.get(nowAdvertisingSelect).setFocus(true);
        }
    }


    /**
     * Back presses pop this fragment and report the event as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    /**
     * The three detail links open the same detail fragment, with type 1, 2 or 3.
     */
    @OnClick(R.id.tv_consume_detail)
    public void mTvConsumeDetail() {
        start(GoldDetailFragment.newInstance(1));
    }

    @OnClick(R.id.tv_apply_detail)
    public void mTvApplyDetail() {
        start(GoldDetailFragment.newInstance(2));
    }

    @OnClick(R.id.tv_business_detail)
    public void mTvBusinessDetail() {
        start(GoldDetailFragment.newInstance(3));
    }


}
