// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.shippingaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the shipping address screen's views, including the pull-to-refresh layout and list, and
 * routes taps on the add button to the activity's handler.
 */
public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  /**
   * Held so unbind can detach the add button's click listener.
   */
  private View view2131493074;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    // Binds against the window's decor view, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if its id is missing or the view
    // is of another type.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The quoted text names both the field and the handler, so a missing button fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.btn_add_shipping_address, "field 'mBtnAddShippingAddress' and method 'mBtnAddShippingAddress'");
    // Cast to TextView, so the add control must be a TextView or a subclass in the layout.
    target.mBtnAddShippingAddress = Utils.castView(view, R.id.btn_add_shipping_address, "field 'mBtnAddShippingAddress'", TextView.class);
    view2131493074 = view;
    // Debouncing drops taps that arrive while an earlier one is pending, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnAddShippingAddress();
      }
    });
    // Each lookup stands alone, so binding this after the button changes nothing.
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressActivity target = this.target;
    // Unbinding a second time throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mRecyclerView = null;
    target.mBtnAddShippingAddress = null;
    target.mPtrLayout = null;

    // Removing the listener frees the activity it captured as target.
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
  }
}
