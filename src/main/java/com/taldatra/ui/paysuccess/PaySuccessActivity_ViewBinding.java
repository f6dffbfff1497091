/*
 * Connects the activity's layout views to its fields and routes clicks on the order and home
 * buttons to its handler methods. The two-argument constructor does the binding against any root
 * view, and the one-argument form passes the window's decor view. unbind reverses everything: it
 * nulls every bound field and detaches both click listeners. The binding can be used only once.
 */
package com.taldatra.ui.paysuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.taldatra.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept only so unbind can remove the order button's click listener.
   */
  private View view2131755281;

  /**
   * Kept only so unbind can remove the home button's click listener.
   */
  private View view2131755282;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. A layout change that drops one of these views therefore fails at bind time
    // instead of later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.statefulLayout, "field 'mStatefulLayout'", StatefulLayout.class);
    target.lyTitleNormal = Utils.findRequiredViewAsType(source, R.id.ly_title_normal, "field 'lyTitleNormal'", RelativeLayout.class);
    // The order view is looked up untyped first, so the same reference can be cast into the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'tvLookOrder' and method 'mTvLookOrder'");
    target.tvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    view2131755281 = view;
    // DebouncingOnClickListener drops repeated clicks until the main thread has handled the
    // current one, so a double tap does not open the order screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvLookOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'mTvBackHome'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    view2131755282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvBackHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvStatus = null;
    target.mStatefulLayout = null;
    target.lyTitleNormal = null;
    target.tvLookOrder = null;
    target.tvBackHome = null;

    // The listeners are removed because each anonymous listener holds target, which would keep the
    // activity reachable through these views.
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131755282.setOnClickListener(null);
    view2131755282 = null;
  }
}
