/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor looks
 * up each id in the source view and assigns the typed view to the matching field. It also gives
 * rl_online and rl_offline listeners that call mRlOnline and mRlOffline. unbind reverses all of
 * this and may run only once.
 */
package com.taldatra.ui.purchasehistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;

public class PurchaseHistoryActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryActivity target;

  private View view2131755256;

  private View view2131755258;

  @UiThread
  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target) {
    // Without an explicit source, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseHistoryActivity_ViewBinding(final PurchaseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type fails here; the description string names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mCbOnline = Utils.findRequiredViewAsType(source, R.id.cb_online, "field 'mCbOnline'", CheckBox.class);
    target.mCbUnderline = Utils.findRequiredViewAsType(source, R.id.cb_underline, "field 'mCbUnderline'", CheckBox.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_online, "method 'mRlOnline'");
    // The view is kept so unbind can remove its listener.
    view2131755256 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlOnline();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offline, "method 'mRlOffline'");
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlOffline();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseHistoryActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mCbOnline = null;
    target.mCbUnderline = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mPtrLayout = null;
    target.mRlMessage = null;

    // Removing the listeners lets these views stop referencing the activity.
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
  }
}
