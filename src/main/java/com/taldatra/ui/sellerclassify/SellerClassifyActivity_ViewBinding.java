// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.sellerclassify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the back button, title and grid of the category screen from one view tree; no click
 * methods are bound, so unbind only clears fields.
 */
public class SellerClassifyActivity_ViewBinding implements Unbinder {
  private SellerClassifyActivity target;

  @UiThread
  public SellerClassifyActivity_ViewBinding(SellerClassifyActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerClassifyActivity_ViewBinding(SellerClassifyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when its id is missing or the view has another
    // type.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerClassifyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
