/*
 * Binds the views of a BadgeHomepageFragment's layout to the fragment's fields, and later releases
 * them. The constructor looks up each view id in the given root view and assigns the result to the
 * matching field. unbind sets every one of those fields back to null and drops this object's link
 * to the fragment, so each binding instance can be unbound only once. The views fall into a header
 * part (title, back, message, pager, point strip, advertising area) and four groups numbered 1 to
 * 4. Each group has a sum text view, four amount text views and four matching amount layouts.
 */
package com.taldatra.ui.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.taldatra.R;

/**
 * Acts as the Unbinder the fragment keeps, so the fragment can release every bound view with one
 * unbind call.
 */
public class BadgeHomepageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value marks the bindings as already
   * cleared, and unbind checks for that.
   */
  private BadgeHomepageFragment target;

  /**
   * Must run on the UI thread, as the annotation states. Every lookup is required:
   * findRequiredViewAsType throws if the id is absent from source or the view is not of the given
   * class, and the quoted field name goes into that error message. If a lookup fails partway, the
   * fields assigned before it stay set.
   */
  @UiThread
  public BadgeHomepageFragment_ViewBinding(BadgeHomepageFragment target, View source) {
    this.target = target;

    // Header views come first; the pager is the library's MyNoSlippingViewPager type, so the
    // layout must declare that class for this id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyNoSlippingViewPager.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mRlAdvertising = Utils.findRequiredViewAsType(source, R.id.rl_advertising, "field 'mRlAdvertising'", RelativeLayout.class);
    // Group 1 is a sum text view followed by four amount text views; the next three blocks repeat
    // the same pattern with suffixes 2, 3 and 4.
    target.mTvSumAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount_1, "field 'mTvSumAmount1'", TextView.class);
    target.mTvAmount51 = Utils.findRequiredViewAsType(source, R.id.tv_amount5_1, "field 'mTvAmount51'", TextView.class);
    target.mTvAmount101 = Utils.findRequiredViewAsType(source, R.id.tv_amount10_1, "field 'mTvAmount101'", TextView.class);
    target.mTvAmount151 = Utils.findRequiredViewAsType(source, R.id.tv_amount15_1, "field 'mTvAmount151'", TextView.class);
    target.mTvAmount201 = Utils.findRequiredViewAsType(source, R.id.tv_amount20_1, "field 'mTvAmount201'", TextView.class);
    target.mTvSumAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount_2, "field 'mTvSumAmount2'", TextView.class);
    target.mTvAmount52 = Utils.findRequiredViewAsType(source, R.id.tv_amount5_2, "field 'mTvAmount52'", TextView.class);
    target.mTvAmount102 = Utils.findRequiredViewAsType(source, R.id.tv_amount10_2, "field 'mTvAmount102'", TextView.class);
    target.mTvAmount152 = Utils.findRequiredViewAsType(source, R.id.tv_amount15_2, "field 'mTvAmount152'", TextView.class);
    target.mTvAmount202 = Utils.findRequiredViewAsType(source, R.id.tv_amount20_2, "field 'mTvAmount202'", TextView.class);
    target.mTvSumAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount_3, "field 'mTvSumAmount3'", TextView.class);
    target.mTvAmount53 = Utils.findRequiredViewAsType(source, R.id.tv_amount5_3, "field 'mTvAmount53'", TextView.class);
    target.mTvAmount103 = Utils.findRequiredViewAsType(source, R.id.tv_amount10_3, "field 'mTvAmount103'", TextView.class);
    target.mTvAmount153 = Utils.findRequiredViewAsType(source, R.id.tv_amount15_3, "field 'mTvAmount153'", TextView.class);
    target.mTvAmount203 = Utils.findRequiredViewAsType(source, R.id.tv_amount20_3, "field 'mTvAmount203'", TextView.class);
    target.mTvSumAmount4 = Utils.findRequiredViewAsType(source, R.id.tv_sum_amount_4, "field 'mTvSumAmount4'", TextView.class);
    target.mTvAmount54 = Utils.findRequiredViewAsType(source, R.id.tv_amount5_4, "field 'mTvAmount54'", TextView.class);
    target.mTvAmount104 = Utils.findRequiredViewAsType(source, R.id.tv_amount10_4, "field 'mTvAmount104'", TextView.class);
    target.mTvAmount154 = Utils.findRequiredViewAsType(source, R.id.tv_amount15_4, "field 'mTvAmount154'", TextView.class);
    target.mTvAmount204 = Utils.findRequiredViewAsType(source, R.id.tv_amount20_4, "field 'mTvAmount204'", TextView.class);
    // The layouts below follow the same suffix order as the text views: the 5, 10, 15 and 20 ids
    // for group 1, then for groups 2 to 4.
    target.mLlSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'mLlSupply'", LinearLayout.class);
    target.mRlAmount51 = Utils.findRequiredViewAsType(source, R.id.rl_amount5_1, "field 'mRlAmount51'", RelativeLayout.class);
    target.mRlAmount101 = Utils.findRequiredViewAsType(source, R.id.rl_amount10_1, "field 'mRlAmount101'", RelativeLayout.class);
    target.mRlAmount151 = Utils.findRequiredViewAsType(source, R.id.rl_amount15_1, "field 'mRlAmount151'", RelativeLayout.class);
    target.mRlAmount201 = Utils.findRequiredViewAsType(source, R.id.rl_amount20_1, "field 'mRlAmount201'", RelativeLayout.class);
    target.mRlAmount52 = Utils.findRequiredViewAsType(source, R.id.rl_amount5_2, "field 'mRlAmount52'", RelativeLayout.class);
    target.mRlAmount102 = Utils.findRequiredViewAsType(source, R.id.rl_amount10_2, "field 'mRlAmount102'", RelativeLayout.class);
    target.mRlAmount152 = Utils.findRequiredViewAsType(source, R.id.rl_amount15_2, "field 'mRlAmount152'", RelativeLayout.class);
    target.mRlAmount202 = Utils.findRequiredViewAsType(source, R.id.rl_amount20_2, "field 'mRlAmount202'", RelativeLayout.class);
    target.mRlAmount53 = Utils.findRequiredViewAsType(source, R.id.rl_amount5_3, "field 'mRlAmount53'", RelativeLayout.class);
    target.mRlAmount103 = Utils.findRequiredViewAsType(source, R.id.rl_amount10_3, "field 'mRlAmount103'", RelativeLayout.class);
    target.mRlAmount153 = Utils.findRequiredViewAsType(source, R.id.rl_amount15_3, "field 'mRlAmount153'", RelativeLayout.class);
    target.mRlAmount203 = Utils.findRequiredViewAsType(source, R.id.rl_amount20_3, "field 'mRlAmount203'", RelativeLayout.class);
    target.mRlAmount54 = Utils.findRequiredViewAsType(source, R.id.rl_amount5_4, "field 'mRlAmount54'", RelativeLayout.class);
    target.mRlAmount104 = Utils.findRequiredViewAsType(source, R.id.rl_amount10_4, "field 'mRlAmount104'", RelativeLayout.class);
    target.mRlAmount154 = Utils.findRequiredViewAsType(source, R.id.rl_amount15_4, "field 'mRlAmount154'", RelativeLayout.class);
    target.mRlAmount204 = Utils.findRequiredViewAsType(source, R.id.rl_amount20_4, "field 'mRlAmount204'", RelativeLayout.class);
  }

  /**
   * The null check makes a second call throw IllegalStateException instead of silently doing
   * nothing. The reference is cleared before the fields, so the binding no longer holds the
   * fragment once it returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    BadgeHomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must name every field the constructor assigns. A field bound above but left out
    // here would keep its view referenced from the fragment after unbind.
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mRlMessage = null;
    target.mViewPager = null;
    target.mLlPoint = null;
    target.mRlAdvertising = null;
    target.mTvSumAmount1 = null;
    target.mTvAmount51 = null;
    target.mTvAmount101 = null;
    target.mTvAmount151 = null;
    target.mTvAmount201 = null;
    target.mTvSumAmount2 = null;
    target.mTvAmount52 = null;
    target.mTvAmount102 = null;
    target.mTvAmount152 = null;
    target.mTvAmount202 = null;
    target.mTvSumAmount3 = null;
    target.mTvAmount53 = null;
    target.mTvAmount103 = null;
    target.mTvAmount153 = null;
    target.mTvAmount203 = null;
    target.mTvSumAmount4 = null;
    target.mTvAmount54 = null;
    target.mTvAmount104 = null;
    target.mTvAmount154 = null;
    target.mTvAmount204 = null;
    target.mLlSupply = null;
    target.mRlAmount51 = null;
    target.mRlAmount101 = null;
    target.mRlAmount151 = null;
    target.mRlAmount201 = null;
    target.mRlAmount52 = null;
    target.mRlAmount102 = null;
    target.mRlAmount152 = null;
    target.mRlAmount202 = null;
    target.mRlAmount53 = null;
    target.mRlAmount103 = null;
    target.mRlAmount153 = null;
    target.mRlAmount203 = null;
    target.mRlAmount54 = null;
    target.mRlAmount104 = null;
    target.mRlAmount154 = null;
    target.mRlAmount204 = null;
  }
}
