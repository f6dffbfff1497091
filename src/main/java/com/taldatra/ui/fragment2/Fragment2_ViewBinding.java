/*
 * Connects a Fragment2 to views found under a root view: it fills three of its fields and sends
 * debounced clicks on the search row to its mLlSearch method; unbind undoes all of it.
 */
package com.taldatra.ui.fragment2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;

public class Fragment2_ViewBinding implements Unbinder {
  private Fragment2 target;

  /**
   * Kept so unbind can take the click listener off the same view.
   */
  private View view2131755406;

  @UiThread
  public Fragment2_ViewBinding(final Fragment2 target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent under source, so a layout without these views
    // fails here, not later.
    View view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'mLlSearch'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mLlSearch();
      }
    });
    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerViewRight, "field 'mRecyclerViewRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment2 target = this.target;
    // A second unbind fails at once; target is nulled first, so the fields below are reset only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSearch = null;
    target.mRecyclerViewLeft = null;
    target.mRecyclerViewRight = null;

    view2131755406.setOnClickListener(null);
    view2131755406 = null;
  }
}
