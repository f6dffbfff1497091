/*
 * Looks up the row's title TextView and SingleSelectCheckBoxs in a ChooseSkuHolder's item view and
 * stores them in its fields. The constructor throws if either id is missing or has another type;
 * unbind nulls both fields again.
 */
package com.taldatra.ui.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatra.R;
import com.taldatra.ui.widget.SingleSelectCheckBoxs;

public class ChooseSkuAdapter$ChooseSkuHolder_ViewBinding implements Unbinder {
  private ChooseSkuAdapter.ChooseSkuHolder target;

  @UiThread
  public ChooseSkuAdapter$ChooseSkuHolder_ViewBinding(ChooseSkuAdapter.ChooseSkuHolder target,
      View source) {
    this.target = target;

    target.mTvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'mTvSku'", TextView.class);
    target.mSscbSku = Utils.findRequiredViewAsType(source, R.id.sscb_sku, "field 'mSscbSku'", SingleSelectCheckBoxs.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSkuAdapter.ChooseSkuHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, since target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSku = null;
    target.mSscbSku = null;
  }
}
