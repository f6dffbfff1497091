/*
 * Wires SelectAddressActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It also installs debounced click
 * listeners that call the activity's handler methods. The four clickable views are kept here as
 * well so that unbind can detach their listeners. unbind clears every bound field and listener and
 * works only once; a second call throws IllegalStateException.
 */
package com.taldatra.ui.selectaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SelectAddressActivity target;

  /**
   * Kept only so that unbind can remove the listener from this clickable view; the other three
   * view fields below serve the same purpose.
   */
  private View mBtnAddShippingAddressView;

  private View tvResetLocationView;

  private View lyLocationAddressView;

  private View btnGoAddressView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has a different type; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    // A clickable view is first fetched as a plain View, so the same object both receives the
    // listener and is cast into the field; the description names both the field and the handler
    // for error messages.
    view = Utils.findRequiredView(source, R.id.btn_add_shipping_address, "field 'mBtnAddShippingAddress' and method 'mBtnAddShippingAddress'");
    target.mBtnAddShippingAddress = Utils.castView(view, R.id.btn_add_shipping_address, "field 'mBtnAddShippingAddress'", TextView.class);
    mBtnAddShippingAddressView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnAddShippingAddress();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lyLocation = Utils.findRequiredViewAsType(source, R.id.ly_location, "field 'lyLocation'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    target.ryAddress = Utils.findRequiredViewAsType(source, R.id.ry_address, "field 'ryAddress'", RecyclerView.class);
    target.lyResult = Utils.findRequiredViewAsType(source, R.id.ly_result, "field 'lyResult'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_location, "field 'tvResetLocation' and method 'resetLocation'");
    target.tvResetLocation = Utils.castView(view, R.id.tv_reset_location, "field 'tvResetLocation'", TextView.class);
    tvResetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLocation();
      }
    });
    // Same pattern as the other clickable views: the field is bound and selectLocationAddress is
    // called on click.
    view = Utils.findRequiredView(source, R.id.ly_location_address, "field 'lyLocationAddress' and method 'selectLocationAddress'");
    target.lyLocationAddress = Utils.castView(view, R.id.ly_location_address, "field 'lyLocationAddress'", LinearLayout.class);
    lyLocationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocationAddress();
      }
    });
    target.rlWithdrawCash = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_cash, "field 'rlWithdrawCash'", RelativeLayout.class);
    target.lyUserAddress = Utils.findRequiredViewAsType(source, R.id.ly_user_address, "field 'lyUserAddress'", LinearLayout.class);
    target.nestedSc = Utils.findRequiredViewAsType(source, R.id.nestedSc, "field 'nestedSc'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_address, "field 'btnGoAddress' and method 'mBtnGoAddress'");
    target.btnGoAddress = Utils.castView(view, R.id.btn_go_address, "field 'btnGoAddress'", TextView.class);
    btnGoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnGoAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the activity.
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mRecyclerView = null;
    target.mPtrLayout = null;
    target.mBtnAddShippingAddress = null;
    target.tvAddress = null;
    target.lyLocation = null;
    target.etSearch = null;
    target.lyContent = null;
    target.ryAddress = null;
    target.lyResult = null;
    target.tvName = null;
    target.tvResetLocation = null;
    target.lyLocationAddress = null;
    target.rlWithdrawCash = null;
    target.lyUserAddress = null;
    target.nestedSc = null;
    target.btnGoAddress = null;

    // Removing the listeners releases the anonymous listeners, each of which captures the
    // activity.
    mBtnAddShippingAddressView.setOnClickListener(null);
    mBtnAddShippingAddressView = null;
    tvResetLocationView.setOnClickListener(null);
    tvResetLocationView = null;
    lyLocationAddressView.setOnClickListener(null);
    lyLocationAddressView = null;
    btnGoAddressView.setOnClickListener(null);
    btnGoAddressView = null;
  }
}
