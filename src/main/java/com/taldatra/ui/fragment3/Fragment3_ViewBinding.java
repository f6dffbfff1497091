/*
 * Connects a Fragment3 to its inflated layout: the constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires three clickable views to fragment methods. unbind
 * reverses this by clearing the fields and click listeners, and it may run only once per binding.
 */
package com.taldatra.ui.fragment3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;

public class Fragment3_ViewBinding implements Unbinder {
  private Fragment3 target;

  /**
   * The three views with click listeners are kept here so unbind can detach those listeners.
   */
  private View rlScanView;
  private View llSearchView;
  private View rlMessageView;

  @UiThread
  public Fragment3_ViewBinding(final Fragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a missing
    // view shows up at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'mRlScan' and method 'mRlScan'");
    target.mRlScan = Utils.castView(view, R.id.rl_scan, "field 'mRlScan'", RelativeLayout.class);
    rlScanView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread after a click, so a fast double tap runs mRlScan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'mLlSearch'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mLlSearch();
      }
    });
    // Same pattern as mRlScan: bind the field, keep the view, and route debounced clicks to
    // mRlMessage.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mRlMessage' and method 'mRlMessage'");
    target.mRlMessage = Utils.castView(view, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlMessage();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyNoSlippingViewPager.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mRlAdvertising = Utils.findRequiredViewAsType(source, R.id.rl_advertising, "field 'mRlAdvertising'", RelativeLayout.class);
    target.mRecyclerViewChoice = Utils.findRequiredViewAsType(source, R.id.recyclerViewChoice, "field 'mRecyclerViewChoice'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mNestedSc = Utils.findRequiredViewAsType(source, R.id.nestedSc, "field 'mNestedSc'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment3 target = this.target;
    // target is cleared first, so a second unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to the
    // views.
    target.mRlScan = null;
    target.mLlSearch = null;
    target.mRlMessage = null;
    target.mViewPager = null;
    target.mLlPoint = null;
    target.mRlAdvertising = null;
    target.mRecyclerViewChoice = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mPtrLayout = null;
    target.mIvAd = null;
    target.mNestedSc = null;

    // The listeners capture target, so removing them keeps the views from holding the fragment.
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
  }
}
