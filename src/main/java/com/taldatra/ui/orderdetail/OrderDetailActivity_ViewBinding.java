// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the detail screen's header, address block, order fields, message area, item list and
 * action buttons to fields of OrderDetailActivity. The same fields are cleared in unbind.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With only the activity given, the search root is the window's decor view, so every id below
    // must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * UI thread only. Each lookup finds the id under source and casts it to the stated class. A
   * missing id or a wrong type throws IllegalStateException, whose message carries the quoted
   * field description. Assignments made before the failing one remain set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Header views come first: back button, title, and the right-hand image and text, whose ids
    // are shared layout names.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A StatefulLayout from the project's library is looked up like any other view. Its type must
    // match exactly, or the cast fails.
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.statefulLayout, "field 'mStatefulLayout'", StatefulLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The declared class decides the cast, not the name. Here mRlShippingAddress must be a
    // LinearLayout while mRlMyShippingAddress must be a RelativeLayout, so changing either tag in
    // the layout breaks the binding.
    target.mRlShippingAddress = Utils.findRequiredViewAsType(source, R.id.rl_shipping_address, "field 'mRlShippingAddress'", LinearLayout.class);
    target.mRlMyShippingAddress = Utils.findRequiredViewAsType(source, R.id.rl_my_shipping_address, "field 'mRlMyShippingAddress'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Field names and ids need not match. This field is filled from R.id.tv_phone, and renaming
    // the id in the layout means editing this lookup.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhoneNum'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Both buttons are only stored here; no click listener is attached in this binding, so any
    // click handling is set elsewhere.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'mTvBusinessName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvBuyTime'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    // The order's item list, whose adapter and layout manager are not set in this binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Several rows named Rl are LinearLayouts, and the cast enforces that class.
    target.mRlOrderNo = Utils.findRequiredViewAsType(source, R.id.rl_order_no, "field 'mRlOrderNo'", LinearLayout.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", LinearLayout.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", LinearLayout.class);
    target.lyController = Utils.findRequiredViewAsType(source, R.id.ly_controller, "field 'lyController'", LinearLayout.class);
    target.lyTitleNormal = Utils.findRequiredViewAsType(source, R.id.ly_title_normal, "field 'lyTitleNormal'", RelativeLayout.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.rlShipInfo = Utils.findRequiredViewAsType(source, R.id.rl_ship_info, "field 'rlShipInfo'", LinearLayout.class);
    target.tvShipInfo = Utils.findRequiredViewAsType(source, R.id.tv_ship_info, "field 'tvShipInfo'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call through (CallSuper). A second call throws, because
   * target is null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, which leaves the activity holding no
    // view references after unbind.
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mStatefulLayout = null;
    target.ivRight = null;
    target.tvRight = null;
    target.mRlShippingAddress = null;
    target.mRlMyShippingAddress = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvAddress = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.mTvBusinessName = null;
    target.mTvStatus = null;
    target.mTvOrderNo = null;
    target.mTvOrderTime = null;
    target.mTvBuyTime = null;
    target.mTvCount = null;
    target.mTvFreight = null;
    target.mTvPrice = null;
    target.mTvMessage = null;
    target.mLlMessage = null;
    target.mRecyclerView = null;
    target.mRlOrderNo = null;
    target.mRlPhone = null;
    target.mRlName = null;
    target.lyController = null;
    target.lyTitleNormal = null;
    target.mIvMessage = null;
    target.rlShipInfo = null;
    target.tvShipInfo = null;
  }
}
