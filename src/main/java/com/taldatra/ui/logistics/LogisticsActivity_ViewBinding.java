// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fifteen views that LogisticsActivity reads and clears them again on unbind.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name only labels that error. Binding stops at the first failure, so later fields keep
    // their old values.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'", TextView.class);
    target.mTvShippingAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address_hint, "field 'mTvShippingAddressHint'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mRlShippingAddress = Utils.findRequiredViewAsType(source, R.id.rl_shipping_address, "field 'mRlShippingAddress'", RelativeLayout.class);
    target.mRlOrderNo = Utils.findRequiredViewAsType(source, R.id.rl_order_no, "field 'mRlOrderNo'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.statefulLayout, "field 'mStatefulLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a second unbind detectable.
    this.target = null;

    // Each bound field is nulled, so the activity no longer holds these views after unbind.
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlBack = null;
    target.mTvShippingAddress = null;
    target.mTvShippingAddressHint = null;
    target.mTvOrderNo = null;
    target.mRlShippingAddress = null;
    target.mRlOrderNo = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mRlName = null;
    target.mRlPhone = null;
    target.mRecyclerView = null;
    target.mStatefulLayout = null;
  }
}
