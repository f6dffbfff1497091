/*
 * Binds ScanPayOnlineActivity's fields to views under a root view and sends clicks on the WeChat,
 * Alipay and pay rows to the matching activity methods. The three clickable views are also kept in
 * fields, so unbind can strip their listeners after nulling the activity's fields. The binding
 * order differs from the activity's field order, but every field is set before the constructor
 * returns.
 */
package com.taldatra.ui.scanpayonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;

public class ScanPayOnlineActivity_ViewBinding implements Unbinder {
  private ScanPayOnlineActivity target;

  /**
   * view2131755390, view2131755392 and view2131755284 hold the WeChat, Alipay and pay rows, in
   * that order, so unbind can remove their listeners.
   */
  private View view2131755390;

  private View view2131755392;

  private View view2131755284;

  @UiThread
  public ScanPayOnlineActivity_ViewBinding(ScanPayOnlineActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPayOnlineActivity_ViewBinding(final ScanPayOnlineActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mCbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    // Fetched as a plain View first so it can be cast into mRlWechat and also carry the click
    // listener; a missing id throws with the quoted description.
    View view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'mRlWechat'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    view2131755390 = view;
    // Debouncing drops a repeat tap that comes before the previous click has been released on the
    // main thread, so a fast double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlWechat();
      }
    });
    target.mCbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'mCbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'mRlAlipay'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlAlipay();
      }
    });
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'mRlPay' and method 'mRlPay'");
    target.mRlPay = Utils.castView(view, R.id.rl_pay, "field 'mRlPay'", RelativeLayout.class);
    view2131755284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPayOnlineActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mCbWechat = null;
    target.mRlWechat = null;
    target.mCbAlipay = null;
    target.mRlAlipay = null;
    target.mTvPayAmount = null;
    target.mRlPay = null;

    // Removing the listeners means the views no longer hold this binding or its activity.
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755284.setOnClickListener(null);
    view2131755284 = null;
  }
}
