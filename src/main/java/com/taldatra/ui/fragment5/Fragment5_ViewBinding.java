/*
 * Connects the layout's views to the fields and click handlers of Fragment5, and later undoes that
 * connection. The constructor looks up each view by id in the inflated source view, checks its
 * class and stores it into the target. For ten of those views it also installs a click listener
 * that forwards to a target method. Those ten views are kept in this object's own fields so that
 * unbind, which may run only once, can remove their listeners after it has cleared every target
 * field.
 */
package com.taldatra.ui.fragment5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the fragment can release all of its bindings through a single unbind
 * call.
 */
public class Fragment5_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private Fragment5 target;

  /**
   * Views that received click listeners, kept so that unbind can detach those listeners; views
   * bound without a handler are not kept here.
   */
  private View ivAvatorView;
  private View tvProfileView;
  private View rlMyOrderView;
  private View rlOrderWaitPayView;
  private View rlOrderWaitDeliveryView;
  private View rlOrderReceiveView;
  private View rlOrderEvaluateView;
  private View rlVipCardView;
  private View rlBalanceView;
  private View rlPayAmountView;

  /**
   * Must run on the UI thread after source has been inflated; a missing id or a view of the wrong
   * class fails here, with the field name in the message.
   */
  @UiThread
  public Fragment5_ViewBinding(final Fragment5 target, View source) {
    this.target = target;

    View view;
    // This view backs both a field and a click method, so it is looked up once and then cast,
    // rather than going through the combined lookup used for fields alone.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'mIvAvator' and method 'mIvAvator'");
    target.mIvAvator = Utils.castView(view, R.id.iv_avator, "field 'mIvAvator'", CircleImageView.class);
    ivAvatorView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvAvator();
      }
    });
    // Fields with no click handler use the single lookup-and-cast call, and their views are not
    // kept for unbind.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_profile, "field 'mTvProfile' and method 'mTvProfile'");
    target.mTvProfile = Utils.castView(view, R.id.tv_profile, "field 'mTvProfile'", TextView.class);
    tvProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvProfile();
      }
    });
    // The profile row is bound but gets no listener; only the profile text view above it is
    // clickable.
    target.mRlProfile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'mRlProfile'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_order, "field 'mRlMyOrder' and method 'mRlMyOrder'");
    target.mRlMyOrder = Utils.castView(view, R.id.rl_my_order, "field 'mRlMyOrder'", RelativeLayout.class);
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlMyOrder();
      }
    });
    target.mIvOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.iv_order_wait_pay, "field 'mIvOrderWaitPay'", ImageView.class);
    target.mIvOrderComplete = Utils.findRequiredViewAsType(source, R.id.iv_order_complete, "field 'mIvOrderComplete'", ImageView.class);
    target.mIvOrderCancel = Utils.findRequiredViewAsType(source, R.id.iv_order_cancel, "field 'mIvOrderCancel'", ImageView.class);
    target.mRecyclerViewTool = Utils.findRequiredViewAsType(source, R.id.recyclerViewTool, "field 'mRecyclerViewTool'", RecyclerView.class);
    target.mIvOrderWaitReceive = Utils.findRequiredViewAsType(source, R.id.iv_order_wait_receive, "field 'mIvOrderWaitReceive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_wait_pay, "field 'mRlOrderWaitPay' and method 'mRlOrderWaitPay'");
    target.mRlOrderWaitPay = Utils.castView(view, R.id.rl_order_wait_pay, "field 'mRlOrderWaitPay'", RelativeLayout.class);
    rlOrderWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlOrderWaitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_wait_delivery, "field 'mRlOrderWaitDelivery' and method 'mRlOrderWaitDelivery'");
    target.mRlOrderWaitDelivery = Utils.castView(view, R.id.rl_order_wait_delivery, "field 'mRlOrderWaitDelivery'", RelativeLayout.class);
    rlOrderWaitDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlOrderWaitDelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_receive, "field 'mRlOrderReceive' and method 'mRlOrderReceive'");
    target.mRlOrderReceive = Utils.castView(view, R.id.rl_order_receive, "field 'mRlOrderReceive'", RelativeLayout.class);
    rlOrderReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlOrderReceive();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_evaluate, "field 'mRlOrderEvaluate' and method 'mRlOrderEvaluate'");
    target.mRlOrderEvaluate = Utils.castView(view, R.id.rl_order_evaluate, "field 'mRlOrderEvaluate'", RelativeLayout.class);
    rlOrderEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlOrderEvaluate();
      }
    });
    // The field and handler names differ here: a click on the VIP card row calls goVipCard.
    view = Utils.findRequiredView(source, R.id.rl_vip_card, "field 'mRlVipCard' and method 'goVipCard'");
    target.mRlVipCard = Utils.castView(view, R.id.rl_vip_card, "field 'mRlVipCard'", RelativeLayout.class);
    rlVipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVipCard();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.lyMoney = Utils.findRequiredViewAsType(source, R.id.ly_money, "field 'lyMoney'", LinearLayout.class);
    target.tvFlgVip = Utils.findRequiredViewAsType(source, R.id.tv_flg_vip, "field 'tvFlgVip'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // The rl_balance view is cast to LinearLayout, so the layout must declare it as one or
    // castView fails; clicks on it call goTopUp.
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'goTopUp'");
    target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", LinearLayout.class);
    rlBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTopUp();
      }
    });
    target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", LinearLayout.class);
    // Clicks on the paid-amount row call goCostRecord.
    view = Utils.findRequiredView(source, R.id.rl_pay_amount, "field 'rlPayAmount' and method 'goCostRecord'");
    target.rlPayAmount = Utils.castView(view, R.id.rl_pay_amount, "field 'rlPayAmount'", LinearLayout.class);
    rlPayAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCostRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call finds null and throws instead of clearing twice.
    Fragment5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer refers to its views, so fragment code must
    // not use these fields once unbind has run.
    target.mIvAvator = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvProfile = null;
    target.mRlProfile = null;
    target.mRlMyOrder = null;
    target.mIvOrderWaitPay = null;
    target.mIvOrderComplete = null;
    target.mIvOrderCancel = null;
    target.mRecyclerViewTool = null;
    target.mIvOrderWaitReceive = null;
    target.mRlOrderWaitPay = null;
    target.mRlOrderWaitDelivery = null;
    target.mRlOrderReceive = null;
    target.mRlOrderEvaluate = null;
    target.mRlVipCard = null;
    target.tvBalance = null;
    target.tvIntegral = null;
    target.imgVip = null;
    target.lyMoney = null;
    target.tvFlgVip = null;
    target.tvPayAmount = null;
    target.tv1 = null;
    target.rlBalance = null;
    target.rlIntegral = null;
    target.rlPayAmount = null;

    // Listeners are removed from the kept views because each anonymous listener refers to the
    // target; the view fields are then nulled as well.
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    tvProfileView.setOnClickListener(null);
    tvProfileView = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlOrderWaitPayView.setOnClickListener(null);
    rlOrderWaitPayView = null;
    rlOrderWaitDeliveryView.setOnClickListener(null);
    rlOrderWaitDeliveryView = null;
    rlOrderReceiveView.setOnClickListener(null);
    rlOrderReceiveView = null;
    rlOrderEvaluateView.setOnClickListener(null);
    rlOrderEvaluateView = null;
    rlVipCardView.setOnClickListener(null);
    rlVipCardView = null;
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
    rlPayAmountView.setOnClickListener(null);
    rlPayAmountView = null;
  }
}
