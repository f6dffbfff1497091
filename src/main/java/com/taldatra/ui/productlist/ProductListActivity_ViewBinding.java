/*
 * Finds the activity's views in its window and assigns them to its fields. It routes taps on the
 * back-to-top, sort, filter and ratio views to the activity's handler methods. The views must
 * already be in the window when this runs, because any missing view or wrong type throws. unbind
 * reverses the work: it clears the fields and click listeners and ends the binding, and a second
 * call throws.
 */
package com.taldatra.ui.productlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ProductListActivity target;

  /**
   * Each view field keeps one clicked view so unbind can remove its listener later.
   */
  private View view2131755198;

  private View view2131755336;

  private View view2131755339;

  private View view2131755342;

  private View view2131755344;

  private View view2131755347;

  private View view2131755349;

  private View view2131755351;

  private View view2131755353;

  private View view2131755355;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the string names
    // the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    target.mTvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'mTvPopularity'", TextView.class);
    target.mIvPopularity = Utils.findRequiredViewAsType(source, R.id.iv_popularity, "field 'mIvPopularity'", ImageView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.mTvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'mTvSalesVolume'", TextView.class);
    target.mIvSalesVolume = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume, "field 'mIvSalesVolume'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mCb5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'mCb5'", CheckBox.class);
    target.mCb10 = Utils.findRequiredViewAsType(source, R.id.cb_10, "field 'mCb10'", CheckBox.class);
    target.mCb15 = Utils.findRequiredViewAsType(source, R.id.cb_15, "field 'mCb15'", CheckBox.class);
    target.mCb20 = Utils.findRequiredViewAsType(source, R.id.cb_20, "field 'mCb20'", CheckBox.class);
    target.mCb0 = Utils.findRequiredViewAsType(source, R.id.cb_0, "field 'mCb0'", CheckBox.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mIvEmpty'", TextView.class);
    target.mNestedSc = Utils.findRequiredViewAsType(source, R.id.nestedSc, "field 'mNestedSc'", NestedScrollView.class);
    // iv_back_top is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBackTop' and method 'mIvBackTop'");
    target.mIvBackTop = Utils.castView(view, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
    view2131755198 = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not flip a sort
    // direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvBackTop();
      }
    });
    // This and the bindings after it only attach click handlers; no field is set.
    view = Utils.findRequiredView(source, R.id.rl_popularity, "method 'mRlPopularity'");
    view2131755336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlPopularity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales_volume, "method 'mRlSalesVolume'");
    view2131755339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlSalesVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "method 'mRlPrice'");
    view2131755342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlPrice();
      }
    });
    // Bound like the others, although the handler it calls has no body.
    view = Utils.findRequiredView(source, R.id.rl_filter, "method 'mRlFilter'");
    view2131755344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlFilter();
      }
    });
    // The five ratio rows call the matching activity methods, which set profitRatio and reload.
    view = Utils.findRequiredView(source, R.id.rl_0, "method 'mRl0'");
    view2131755347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRl0();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'mRl5'");
    view2131755349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRl5();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_10, "method 'mRl10'");
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRl10();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_15, "method 'mRl15'");
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRl15();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_20, "method 'mRl20'");
    view2131755355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRl20();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references.
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mRecyclerView = null;
    target.mRlMessage = null;
    target.mTvPopularity = null;
    target.mIvPopularity = null;
    target.mPtrLayout = null;
    target.mTvSalesVolume = null;
    target.mIvSalesVolume = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mTvFilter = null;
    target.mCb5 = null;
    target.mCb10 = null;
    target.mCb15 = null;
    target.mCb20 = null;
    target.mCb0 = null;
    target.mIvEmpty = null;
    target.mNestedSc = null;
    target.mIvBackTop = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
    view2131755339.setOnClickListener(null);
    view2131755339 = null;
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755347.setOnClickListener(null);
    view2131755347 = null;
    view2131755349.setOnClickListener(null);
    view2131755349 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755355.setOnClickListener(null);
    view2131755355 = null;
  }
}
