// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.sellerdetailoffline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.android.frameproj.library.widget.MyNoSlippingViewPager;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's views from a root view and routes clicks on the address to mTvAddress();
 * unbind undoes all of it, and may run only once.
 */
public class SellerDetailOfflineActivity_ViewBinding implements Unbinder {
  private SellerDetailOfflineActivity target;

  /**
   * The address view, kept so unbind can remove its click listener.
   */
  private View view2131493100;

  @UiThread
  public SellerDetailOfflineActivity_ViewBinding(SellerDetailOfflineActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerDetailOfflineActivity_ViewBinding(final SellerDetailOfflineActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up here as an exception naming the field.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyNoSlippingViewPager.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    // tv_address is both a bound field and the click target, so it is found once, cast, and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'mTvAddress'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131493100 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // one, so a quick double tap opens the map once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvAddress();
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDetailOfflineActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mViewPager = null;
    target.mLlPoint = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvAddress = null;
    target.mTvDistance = null;

    // Removing the listener drops its reference to the activity along with the view.
    view2131493100.setOnClickListener(null);
    view2131493100 = null;
  }
}
