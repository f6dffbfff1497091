// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.order.waitevaluate;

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
 * Assigns WaitEvaluateFragment's list, empty-state views and pull-to-refresh layout from the
 * supplied root view, and clears them on unbind.
 */
public class WaitEvaluateFragment_ViewBinding implements Unbinder {
  private WaitEvaluateFragment target;

  /**
   * The caller passes the fragment's root view; a missing id or a view of the wrong type throws,
   * with the field's name in the message.
   */
  @UiThread
  public WaitEvaluateFragment_ViewBinding(WaitEvaluateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
  }

  /**
   * The first call nulls target, so any later call throws IllegalStateException; after unbind the
   * fragment's view fields stay null until they are bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaitEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.lyEmpty = null;
    target.mTvEmpty = null;
    target.mPtrLayout = null;
  }
}
