/*
 * Hosts five order lists in one container and switches between them with a TabLayout. initInjector
 * builds the Dagger component, and getComponent hands it to the child fragments so they can inject
 * themselves. initUiAndListener loads all five fragments at once, shows the one whose index came
 * in the "type" extra, and selects the matching tab. mCurrentTab holds the index of the fragment
 * now shown, so each tab change can hide the old one and show the new one.
 */
package com.taldatra.ui.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatra.R;
import com.taldatra.injector.HasComponent;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.order.all.AllOrderFragment;
import com.taldatra.ui.order.waitdelivery.WaitDeliveryFragment;
import com.taldatra.ui.order.waitevaluate.WaitEvaluateFragment;
import com.taldatra.ui.order.waitpay.WaitPayFragment;
import com.taldatra.ui.order.waitreceive.WaitReceiveFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 我的订单: one tab a status (all, to pay, to deliver, to receive, to evaluate). The int extra
 * "type" (1 to 4) picks the first tab shown; without it the list of all orders shows.
 */
public class MyOrderActivity extends BaseActivity implements HasComponent<MyOrderComponent> {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    private MyOrderComponent mMyOrderComponent;
    /**
     * The index order here must match the titles in R.array.order_tabs, since a tab's position is
     * used directly as an index into this array.
     */
    private SupportFragment[] mFragments;
    /**
     * Index into mFragments of the fragment now visible; it starts as the "type" extra and follows
     * every tab change.
     */
    private int mCurrentTab;

    @Override
    public int initContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initInjector() {
        // WaitPayFragment's initInjector fetches this component by its type to inject its own
        // presenter.
        mMyOrderComponent = DaggerMyOrderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        mMyOrderComponent.inject(this);
    }

    @Override
    public void initUiAndListener() {
        mTvTitle.setText("我的订单");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must lie in 0 to 4 because it indexes mFragments here and in the tab listener;
        // for example, type 2 shows WaitDeliveryFragment and selects the third tab.
        mCurrentTab = getIntent().getIntExtra("type", 0);
        mFragments = new SupportFragment[]{AllOrderFragment.newInstance(), WaitPayFragment.newInstance(),
                WaitDeliveryFragment.newInstance(), WaitReceiveFragment.newInstance(), WaitEvaluateFragment.newInstance()};
        // Adds all five fragments to fl_container and leaves only the one at mCurrentTab visible,
        // so later switches only need show and hide.
        loadMultipleRootFragment(R.id.fl_container, mCurrentTab, mFragments);

        String[] titles = getResources().getStringArray(R.array.order_tabs);
        for (int i = 0; i < titles.length; i++) {
            // The second argument marks only the tab at mCurrentTab as selected.
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]), i == mCurrentTab);
        }
        // Registered after the tabs are added, so the initial selection above triggers no switch;
        // loadMultipleRootFragment has already made the first fragment visible.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This must run before mCurrentTab is updated, since the old index names the
                // fragment to hide; going from tab 2 to tab 0 shows AllOrderFragment and hides
                // WaitDeliveryFragment.
                showHideFragment(mFragments[tab.getPosition()], mFragments[mCurrentTab]);
                mCurrentTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns the component built in initInjector; it is null until initInjector has run.
     */
    @Override
    public MyOrderComponent getComponent() {
        return mMyOrderComponent;
    }
}
