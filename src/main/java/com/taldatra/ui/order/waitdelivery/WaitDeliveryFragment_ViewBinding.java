// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.order.waitdelivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns WaitDeliveryFragment's empty-state views, list and pull-to-refresh layout from the given
 * root view, and clears them on unbind.
 */
public class WaitDeliveryFragment_ViewBinding implements Unbinder {
  private WaitDeliveryFragment target;

  /**
   * The root view comes from the caller because a fragment has no window; a lookup whose id is
   * absent or whose view has another type throws, naming the field.
   */
  @UiThread
  public WaitDeliveryFragment_ViewBinding(WaitDeliveryFragment target, View source) {
    this.target = target;

    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
  }

  /**
   * Because target is nulled first, a repeated call throws IllegalStateException; after unbind the
   * four view fields are null until a new binding assigns them.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaitDeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmpty = null;
    target.lyEmpty = null;
    target.mRecyclerView = null;
    target.mPtrLayout = null;
  }
}
