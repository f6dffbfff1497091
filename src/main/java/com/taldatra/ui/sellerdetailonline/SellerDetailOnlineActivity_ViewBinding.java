/*
 * Looks up every view the seller detail screen needs inside a given root view, stores each in the
 * activity's fields, and sends clicks on the bottom customer-service text view to the activity's
 * handler. The one-argument constructor uses the activity window's decor view as that root. unbind
 * reverses all of this once: it clears each field, removes the click listener and drops the
 * activity reference, so a second call throws.
 */
package com.taldatra.ui.sellerdetailonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.android.frameproj.library.widget.StarBar;
import com.taldatra.R;

public class SellerDetailOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as already cleared.
   */
  private SellerDetailOnlineActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131755434;

  @UiThread
  public SellerDetailOnlineActivity_ViewBinding(SellerDetailOnlineActivity target) {
    // The decor view is the window's root, so every id below is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerDetailOnlineActivity_ViewBinding(final SellerDetailOnlineActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    // Bound as a plain View because no narrower type is requested, so any widget with this id
    // fits.
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mTabLayoutBottom = Utils.findRequiredViewAsType(source, R.id.tab_layout_bottom, "field 'mTabLayoutBottom'", TabLayout.class);
    // This view is found once and then cast, because it backs both a field and a click handler;
    // the description names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_bottom_custom_service, "field 'mTvBottomCustomService' and method 'mTvBottomCustomService'");
    target.mTvBottomCustomService = Utils.castView(view, R.id.tv_bottom_custom_service, "field 'mTvBottomCustomService'", TextView.class);
    view2131755434 = view;
    // DebouncingOnClickListener ignores taps that arrive before its re-enable step runs on the
    // main thread, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvBottomCustomService();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyNoSlippingViewPager.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mRlAdvertising = Utils.findRequiredViewAsType(source, R.id.rl_advertising, "field 'mRlAdvertising'", RelativeLayout.class);
    target.mTvSellerTitle = Utils.findRequiredViewAsType(source, R.id.tv_seller_title, "field 'mTvSellerTitle'", TextView.class);
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'mStarBar'", StarBar.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", Button.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvProductCount'", TextView.class);
    target.mRlProductCount = Utils.findRequiredViewAsType(source, R.id.rl_product_count, "field 'mRlProductCount'", RelativeLayout.class);
    target.mTvSalesCount = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'mTvSalesCount'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.mRlCategory = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'mRlCategory'", RelativeLayout.class);
    target.mEtGoodsname = Utils.findRequiredViewAsType(source, R.id.et_goodsname, "field 'mEtGoodsname'", EditText.class);
    target.mNestedSc = Utils.findRequiredViewAsType(source, R.id.nestedSc, "field 'mNestedSc'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDetailOnlineActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail here
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mLlSearch = null;
    target.mRlMessage = null;
    target.mLlHeader = null;
    target.mDividerLine = null;
    target.mTabLayoutBottom = null;
    target.mTvBottomCustomService = null;
    target.mLlBottom = null;
    target.mViewPager = null;
    target.mLlPoint = null;
    target.mRlAdvertising = null;
    target.mTvSellerTitle = null;
    target.mStarBar = null;
    target.mTvStar = null;
    target.mBtnFollow = null;
    target.mTvProductCount = null;
    target.mRlProductCount = null;
    target.mTvSalesCount = null;
    target.mTvFansCount = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mPtrLayout = null;
    target.mRlCategory = null;
    target.mEtGoodsname = null;
    target.mNestedSc = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    view2131755434.setOnClickListener(null);
    view2131755434 = null;
  }
}
