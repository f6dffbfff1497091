/*
 * Binds the views of a Fragment4 layout to the fragment's fields and wires click handlers, in
 * Butter Knife's generated binding form. The constructor looks up each view by id under the given
 * root, casts it to the field's type and stores it in the target. The two address rows also get
 * debounced listeners that call selctAddress. unbind() reverses this once: it clears the target
 * reference and every bound field and detaches both listeners, so a second call is rejected.
 */
package com.taldatra.ui.fragment4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.android.frameproj.library.widget.swipeitem.SwipeExpandableListView;
import com.taldatra.R;

public class Fragment4_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the bindings as already cleared.
   */
  private Fragment4 target;

  /**
   * Kept apart from the target's field so unbind() can still detach the click listener after that
   * field has been nulled.
   */
  private View lyDefaultAddressView;

  private View lySelectAddressView;

  /**
   * Must run on the UI thread. Every lookup below is required, so a missing id or a view of
   * another type makes the constructor fail instead of leaving a null field.
   */
  @UiThread
  public Fragment4_ViewBinding(final Fragment4 target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mRlShoppingTrolleyEmpty = Utils.findRequiredViewAsType(source, R.id.rl_shopping_trolley_empty, "field 'mRlShoppingTrolleyEmpty'", RelativeLayout.class);
    target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'mTvSumMoney'", TextView.class);
    target.mTvGotoBalance = Utils.findRequiredViewAsType(source, R.id.tv_goto_balance, "field 'mTvGotoBalance'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'mExpandableListView'", SwipeExpandableListView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.lyCarInfo = Utils.findRequiredViewAsType(source, R.id.ly_car_info, "field 'lyCarInfo'", RelativeLayout.class);
    target.mExpandableListView2 = Utils.findRequiredViewAsType(source, R.id.expandableListView2, "field 'mExpandableListView2'", SwipeExpandableListView.class);
    target.lyCan = Utils.findRequiredViewAsType(source, R.id.ly_can, "field 'lyCan'", LinearLayout.class);
    target.lyBan = Utils.findRequiredViewAsType(source, R.id.ly_ban, "field 'lyBan'", LinearLayout.class);
    // This row is both a bound field and a click source, so the view is fetched untyped first,
    // then cast for the field and kept for unbind().
    View view = Utils.findRequiredView(source, R.id.ly_default_address, "field 'lyDefaultAddress' and method 'selctAddress'");
    target.lyDefaultAddress = Utils.castView(view, R.id.ly_default_address, "field 'lyDefaultAddress'", RelativeLayout.class);
    lyDefaultAddressView = view;
    // The debouncing listener keeps rapid repeated taps on the row from each reaching
    // selctAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selctAddress();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDifference = Utils.findRequiredViewAsType(source, R.id.tv_difference, "field 'tvDifference'", TextView.class);
    // The same local view variable is reused; this row routes to the same selctAddress handler as
    // the default address row.
    view = Utils.findRequiredView(source, R.id.ly_select_address, "field 'lySelectAddress' and method 'selctAddress'");
    target.lySelectAddress = Utils.castView(view, R.id.ly_select_address, "field 'lySelectAddress'", RelativeLayout.class);
    lySelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selctAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment4 target = this.target;
    // Checking and nulling target first makes a second unbind() fail fast instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTextView = null;
    target.mTextView2 = null;
    target.mRlShoppingTrolleyEmpty = null;
    target.mIvSelectAll = null;
    target.mTvAll = null;
    target.mTvSumMoney = null;
    target.mTvGotoBalance = null;
    target.mRlBottom = null;
    target.mExpandableListView = null;
    target.mPtrLayout = null;
    target.lyCarInfo = null;
    target.mExpandableListView2 = null;
    target.lyCan = null;
    target.lyBan = null;
    target.lyDefaultAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDifference = null;
    target.lySelectAddress = null;

    // Listeners are removed before the saved views are dropped, so the rows no longer reach this
    // binding's target through the anonymous listeners.
    lyDefaultAddressView.setOnClickListener(null);
    lyDefaultAddressView = null;
    lySelectAddressView.setOnClickListener(null);
    lySelectAddressView = null;
  }
}
