// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.topup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  /**
   * Keeps the rl_back view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131493074;

  private View view2131493069;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Binds against the activity window's decor view, so every id looked up below must exist
    // somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the quoted field and method names in its
    // message; castView then checks that the view really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131493074 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, then
    // doClick calls back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.lyTitleNormal = Utils.findRequiredViewAsType(source, R.id.ly_title_normal, "field 'lyTitleNormal'", RelativeLayout.class);
    // The pay button follows the same pattern: btn_add_shipping_address is bound as a TextView,
    // and its clicks call pay().
    view = Utils.findRequiredView(source, R.id.btn_add_shipping_address, "field 'btnAddShippingAddress' and method 'pay'");
    target.btnAddShippingAddress = Utils.castView(view, R.id.btn_add_shipping_address, "field 'btnAddShippingAddress'", TextView.class);
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.rlWithdrawCash = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_cash, "field 'rlWithdrawCash'", RelativeLayout.class);
    target.mLlPaymentContainer = Utils.findRequiredViewAsType(source, R.id.ll_payment_container, "field 'mLlPaymentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.lyTitleNormal = null;
    target.btnAddShippingAddress = null;
    target.etMoney = null;
    target.rlWithdrawCash = null;
    target.mLlPaymentContainer = null;

    // The listeners are removed as well, because each anonymous listener holds a reference to
    // target.
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
  }
}
