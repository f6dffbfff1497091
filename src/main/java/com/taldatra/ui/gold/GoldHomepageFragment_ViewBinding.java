/*
 * Binds the views of the gold homepage layout onto a GoldHomepageFragment's fields and wires the
 * consume, apply and business detail text views to the fragment's matching click methods. The
 * constructor looks each view up by resource id inside the source view. If a view is missing or
 * has the wrong type, it throws an exception whose message names the field. The three clickable
 * views are also kept in this object's own fields so that unbind can later remove their listeners.
 * unbind undoes every binding and may run only once per instance, because a second call throws.
 */
package com.taldatra.ui.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.taldatra.R;

public class GoldHomepageFragment_ViewBinding implements Unbinder {
  private GoldHomepageFragment target;

  /**
   * Keeps the consume-detail view so that unbind can clear its click listener. The next two fields
   * do the same for the apply-detail and business-detail views.
   */
  private View view2131755628;

  private View view2131755631;

  private View view2131755634;

  @UiThread
  public GoldHomepageFragment_ViewBinding(final GoldHomepageFragment target, View source) {
    // The target is stored so that unbind can null its view fields and can tell whether the
    // bindings were already cleared.
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyNoSlippingViewPager.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mRlAdvertising = Utils.findRequiredViewAsType(source, R.id.rl_advertising, "field 'mRlAdvertising'", RelativeLayout.class);
    target.mTvAvailableBalanceConsume = Utils.findRequiredViewAsType(source, R.id.tv_available_balance_consume, "field 'mTvAvailableBalanceConsume'", TextView.class);
    target.mTvAvailableBalanceApply = Utils.findRequiredViewAsType(source, R.id.tv_available_balance_apply, "field 'mTvAvailableBalanceApply'", TextView.class);
    target.mTvAvailableBalanceBusiness = Utils.findRequiredViewAsType(source, R.id.tv_available_balance_business, "field 'mTvAvailableBalanceBusiness'", TextView.class);
    target.mBtnWithdrawCash = Utils.findRequiredViewAsType(source, R.id.btn_withdraw_cash, "field 'mBtnWithdrawCash'", Button.class);
    // The lookup and the cast are done as separate steps so that one found view can fill the field
    // and also receive the click listener. The description string names both the field and the
    // method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_consume_detail, "field 'mTvConsumeDetail' and method 'mTvConsumeDetail'");
    target.mTvConsumeDetail = Utils.castView(view, R.id.tv_consume_detail, "field 'mTvConsumeDetail'", TextView.class);
    view2131755628 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvConsumeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_detail, "field 'mTvApplyDetail' and method 'mTvApplyDetail'");
    target.mTvApplyDetail = Utils.castView(view, R.id.tv_apply_detail, "field 'mTvApplyDetail'", TextView.class);
    view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvApplyDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_detail, "field 'mTvBusinessDetail' and method 'mTvBusinessDetail'");
    target.mTvBusinessDetail = Utils.castView(view, R.id.tv_business_detail, "field 'mTvBusinessDetail'", TextView.class);
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvBusinessDetail();
      }
    });
    target.mLlConsume = Utils.findRequiredViewAsType(source, R.id.ll_consume, "field 'mLlConsume'", LinearLayout.class);
    target.mLlApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlApply'", LinearLayout.class);
    target.mLlBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'mLlBusiness'", LinearLayout.class);
    target.mTvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'mTvLoan'", TextView.class);
    target.mLlLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'mLlLoan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then cleared first, so that a later call finds null and
    // throws instead of touching the fragment again.
    GoldHomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view hierarchy.
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mRlMessage = null;
    target.mViewPager = null;
    target.mLlPoint = null;
    target.mRlAdvertising = null;
    target.mTvAvailableBalanceConsume = null;
    target.mTvAvailableBalanceApply = null;
    target.mTvAvailableBalanceBusiness = null;
    target.mBtnWithdrawCash = null;
    target.mTvConsumeDetail = null;
    target.mTvApplyDetail = null;
    target.mTvBusinessDetail = null;
    target.mLlConsume = null;
    target.mLlApply = null;
    target.mLlBusiness = null;
    target.mTvLoan = null;
    target.mLlLoan = null;

    // Each listener captured the fragment, so it is removed before the view reference is dropped.
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
    view2131755631.setOnClickListener(null);
    view2131755631 = null;
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
  }
}
