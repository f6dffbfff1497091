// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.payment;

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
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PaymentActivity's views and connects the pay row's click to the activity's mRlPay method.
 * unbind undoes both the field assignments and the listener.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Holds the view that received the click listener, so unbind can remove that listener later.
   */
  private View view2131493064;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLlPaymentContainer = Utils.findRequiredViewAsType(source, R.id.ll_payment_container, "field 'mLlPaymentContainer'", LinearLayout.class);
    // The lookup is split into findRequiredView and castView so the same view can fill mRlPay and
    // also get the listener. The description names both the field and the method, so a failure
    // reports either use.
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'mRlPay' and method 'mRlPay'");
    target.mRlPay = Utils.castView(view, R.id.rl_pay, "field 'mRlPay'", RelativeLayout.class);
    view2131493064 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, then calls
    // doClick. Here that call forwards to the activity's mRlPay method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlPay();
      }
    });
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mLlPaymentContainer = null;
    target.mRlPay = null;
    target.mTvPayAmount = null;

    // Removing the listener drops the anonymous class's hold on the activity; the stored view
    // reference is then cleared too.
    view2131493064.setOnClickListener(null);
    view2131493064 = null;
  }
}
