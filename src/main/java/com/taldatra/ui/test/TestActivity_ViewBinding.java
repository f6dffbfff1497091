// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds TestActivity's four views from the layout and routes the load button's clicks to
 * target.mBtnLoad(). unbind() undoes all of it.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view2131493100;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // When no source view is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes this lookup throw, so the layout must hold
    // all four ids.
    target.mEtMallId = Utils.findRequiredViewAsType(source, R.id.et_mall_id, "field 'mEtMallId'", EditText.class);
    target.mEtOptType = Utils.findRequiredViewAsType(source, R.id.et_opt_type, "field 'mEtOptType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_load, "field 'mBtnLoad' and method 'mBtnLoad'");
    target.mBtnLoad = Utils.castView(view, R.id.btn_load, "field 'mBtnLoad'", Button.class);
    // The button is kept in view2131493100 so that unbind() can remove its click listener later.
    view2131493100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnLoad();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMallId = null;
    target.mEtOptType = null;
    target.mBtnLoad = null;
    target.mTvContent = null;

    view2131493100.setOnClickListener(null);
    view2131493100 = null;
  }
}
