/*
 * Wires ScanPaymentActivity's fields to views found under a root view and hooks the pay-now row to
 * the activity's mBtnPay, then undoes all of it on unbind. The constructor looks up each view by
 * id, casts it to the field's type and assigns it straight into the activity's fields, so those
 * fields must be reachable from this package. The pay-now view is also kept in view2131755403 so
 * that unbind can remove its click listener after nulling every field.
 */
package com.taldatra.ui.scanpayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.StarBar;
import com.taldatra.R;

public class ScanPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are gone, and a
   * second unbind then fails.
   */
  private ScanPaymentActivity target;

  private View view2131755403;

  @UiThread
  public ScanPaymentActivity_ViewBinding(ScanPaymentActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPaymentActivity_ViewBinding(final ScanPaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'mStarBar'", StarBar.class);
    target.mTvMoneyHint = Utils.findRequiredViewAsType(source, R.id.tv_money_hint, "field 'mTvMoneyHint'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvGoldHint = Utils.findRequiredViewAsType(source, R.id.tv_gold_hint, "field 'mTvGoldHint'", TextView.class);
    target.mEtGold = Utils.findRequiredViewAsType(source, R.id.et_gold, "field 'mEtGold'", EditText.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mCbGold = Utils.findRequiredViewAsType(source, R.id.cb_gold, "field 'mCbGold'", CheckBox.class);
    target.mTvPayHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint, "field 'mTvPayHint'", TextView.class);
    target.mTvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'mTvNeedPay'", TextView.class);
    // Looked up as a plain View first, so the same view can be cast into mRlPayNow and also given
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.rl_pay_now, "field 'mRlPayNow' and method 'mBtnPay'");
    target.mRlPayNow = Utils.castView(view, R.id.rl_pay_now, "field 'mRlPayNow'", RelativeLayout.class);
    view2131755403 = view;
    // The debouncing listener drops a second tap that comes before the main thread has released
    // the previous click, so a fast double tap calls mBtnPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mIvShop = null;
    target.mTvShopName = null;
    target.mStarBar = null;
    target.mTvMoneyHint = null;
    target.mEtMoney = null;
    target.mTvGoldHint = null;
    target.mEtGold = null;
    target.mTvBalance = null;
    target.mCbGold = null;
    target.mTvPayHint = null;
    target.mTvNeedPay = null;
    target.mRlPayNow = null;

    // Removing the listener means the view no longer holds this binding and, through it, the
    // activity.
    view2131755403.setOnClickListener(null);
    view2131755403 = null;
  }
}
