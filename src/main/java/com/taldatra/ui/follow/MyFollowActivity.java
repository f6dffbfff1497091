/*
 * Shows two tabbed lists of followed items in a ViewPager: one fragment from the product package
 * and one from the seller package. initInjector builds a MyFollowComponent from the application
 * component and this activity's module, injects the activity, and keeps the component so
 * getComponent returns that same instance. initUiAndListener fills the pager adapter, attaches it,
 * and links the TabLayout so each tab takes its label from the adapter.
 */
package com.taldatra.ui.follow;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.SmartFragmentStatePagerAdapter;
import com.taldatra.R;
import com.taldatra.injector.HasComponent;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.follow.product.FollowProductFragment;
import com.taldatra.ui.follow.seller.FollowSellerFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity implements HasComponent<MyFollowComponent> {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Null until initInjector runs, so getComponent returns null if it is called earlier.
     */
    private MyFollowComponent mMyFollowComponent;

    @Override
    public void initInjector() {
        mMyFollowComponent = DaggerMyFollowComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        mMyFollowComponent.inject(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_follow;
    }

    @Override
    public void initUiAndListener() {
        mTvTitle.setText("我的收藏");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MessageFragmentPagerAdapter adapter = new MessageFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FollowProductFragment.newInstance(), "商品");
        adapter.addFragment(FollowSellerFragment.newInstance(), "店铺");
        mViewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, labelled by getPageTitle, so the tab
        // order follows the addFragment order above.
        mTabLayout.setupWithViewPager(mViewPager);
        // With only two pages, a limit of 1 keeps the other page alive, so switching tabs never
        // recreates either list.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public MyFollowComponent getComponent() {
        return mMyFollowComponent;
    }

    /**
     * Holds fragments and titles in two parallel lists indexed by page position. Each addFragment
     * call appends to both lists, so they always stay the same length. All pages are added before
     * setAdapter because this adapter has no notify step.
     */
    public class MessageFragmentPagerAdapter extends SmartFragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MessageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
