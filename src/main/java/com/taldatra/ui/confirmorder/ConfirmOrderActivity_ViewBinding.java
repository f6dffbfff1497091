/*
 * Binds ConfirmOrderActivity's view fields to views found by id and wires three click handlers:
 * placing the order, adding coupons and choosing the shipping method. The constructor looks up
 * every view and keeps the three clickable ones in holder fields. unbind later uses those holders
 * to detach the listeners, then nulls every view field on the activity. A binding can be unbound
 * once; a second call throws.
 */
package com.taldatra.ui.confirmorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Holds the place-order view; together with the two holder fields below, it lets unbind remove
   * the listeners attached in the constructor.
   */
  private View view2131755192;

  /**
   * Holds the coupons row.
   */
  private View view2131755185;

  /**
   * Holds the shipping-type view.
   */
  private View view2131755183;

  /**
   * Uses the activity window's decor view as the lookup root, so it must run after the content
   * view is set, or the required lookups below throw.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from source, and the AsType form also checks the view's class, so dropping or retyping one
    // of these views in the layout fails here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtGoldCount = Utils.findRequiredViewAsType(source, R.id.et_gold_count, "field 'mEtGoldCount'", EditText.class);
    target.mLlGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'mLlGold'", LinearLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mIvChooseDeduction = Utils.findRequiredViewAsType(source, R.id.iv_choose_deduction, "field 'mIvChooseDeduction'", CheckBox.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mTvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'mTvPaymentAmount'", TextView.class);
    // A view that is both a field and a click target is fetched untyped, cast for the field, kept
    // in its holder, and only then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_place_order, "field 'mTvPlaceOrder' and method 'mTvPlaceOrder'");
    target.mTvPlaceOrder = Utils.castView(view, R.id.tv_place_order, "field 'mTvPlaceOrder'", TextView.class);
    view2131755192 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches mTvPlaceOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvPlaceOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_coupons, "field 'lyCoupons' and method 'addCoupons'");
    target.lyCoupons = Utils.castView(view, R.id.ly_coupons, "field 'lyCoupons'", LinearLayout.class);
    view2131755185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCoupons();
      }
    });
    target.ryCoupons = Utils.findRequiredViewAsType(source, R.id.ry_coupons, "field 'ryCoupons'", RecyclerView.class);
    target.lyTitleNormal = Utils.findRequiredViewAsType(source, R.id.ly_title_normal, "field 'lyTitleNormal'", RelativeLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.ly_root, "field 'lyRoot'", LinearLayout.class);
    // viewMask is bound as a plain View, so its class is not checked.
    target.viewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.lyUser = Utils.findRequiredViewAsType(source, R.id.ly_user, "field 'lyUser'", LinearLayout.class);
    target.tvMallAddress = Utils.findRequiredViewAsType(source, R.id.tv_mall_address, "field 'tvMallAddress'", TextView.class);
    target.lyMallAddress = Utils.findRequiredViewAsType(source, R.id.ly_mall_address, "field 'lyMallAddress'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ship_type, "field 'tvShipType' and method 'selectShipMethod'");
    target.tvShipType = Utils.castView(view, R.id.tv_ship_type, "field 'tvShipType'", TextView.class);
    view2131755183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShipMethod();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound view tree.
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mRecyclerView = null;
    target.mEtGoldCount = null;
    target.mLlGold = null;
    target.mTvBalance = null;
    target.mIvChooseDeduction = null;
    target.mTvAmount = null;
    target.mTvDeduction = null;
    target.mTvFreight = null;
    target.mTvPayment = null;
    target.mTvPaymentAmount = null;
    target.mTvPlaceOrder = null;
    target.lyCoupons = null;
    target.ryCoupons = null;
    target.lyTitleNormal = null;
    target.lyRoot = null;
    target.viewMask = null;
    target.imgUser = null;
    target.lyUser = null;
    target.tvMallAddress = null;
    target.lyMallAddress = null;
    target.tv = null;
    target.tvShipType = null;
    target.img = null;
    target.tvCoupons = null;

    // Removing the listeners detaches the anonymous classes, which hold the target, from the
    // views.
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
    view2131755185.setOnClickListener(null);
    view2131755185 = null;
    view2131755183.setOnClickListener(null);
    view2131755183 = null;
  }
}
