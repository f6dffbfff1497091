/*
 * Connects the activity's annotated fields to the views in its layout and sends clicks on the
 * three platform rows to their handler methods. The constructor does all lookups at once, and
 * unbind reverses them. Each clickable row view is kept in a field so its listener can be removed
 * later.
 */
package com.taldatra.ui.thirdpartybind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;

public class ThirdPartyBindActivity_ViewBinding implements Unbinder {
  private ThirdPartyBindActivity target;

  private View view2131755452;

  private View view2131755390;

  private View view2131755455;

  @UiThread
  public ThirdPartyBindActivity_ViewBinding(ThirdPartyBindActivity target) {
    // This constructor uses the window's decor view as the search root, so the content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyBindActivity_ViewBinding(final ThirdPartyBindActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has a different type.
    // The quoted field name only appears in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mTvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'mTvSina'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'mRlQq'");
    view2131755452 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, which limits duplicate bind or cancel requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'mRlWechat'");
    view2131755390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sina, "method 'mRlSina'");
    view2131755455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlSina();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyBindActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mTvQq = null;
    target.mTvWechat = null;
    target.mTvSina = null;

    // The listeners are removed so the row views stop holding a reference to the activity after it
    // is unbound.
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
    view2131755455.setOnClickListener(null);
    view2131755455 = null;
  }
}
