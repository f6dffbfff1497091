// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.costrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CostRecordActivity's layout views to its fields and wires three click handlers; unbind
 * undoes both.
 */
public class CostRecordActivity_ViewBinding implements Unbinder {
  private CostRecordActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners, which hold the
   * activity.
   */
  private View view2131493047;

  private View view2131493186;

  private View view2131493032;

  @UiThread
  public CostRecordActivity_ViewBinding(CostRecordActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostRecordActivity_ViewBinding(final CostRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with this field-and-method text in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131493047 = view;
    // DebouncingOnClickListener ignores a click while the re-enable posted after the previous
    // click is still pending. That flag is shared by all such listeners, so the back, message and
    // back-to-top handlers cannot all fire in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'message'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view2131493186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    // The refresh layout, list, scroll view and empty-state views are bound as fields only, with
    // no listeners.
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBackTop' and method 'mIvBackTop'");
    target.mIvBackTop = Utils.castView(view, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
    view2131493032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvBackTop();
      }
    });
    target.mNestedSc = Utils.findRequiredViewAsType(source, R.id.nestedSc, "field 'mNestedSc'", NestedScrollView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the check above catches any later
    // call.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlMessage = null;
    target.mPtrLayout = null;
    target.mRecyclerView = null;
    target.mIvBackTop = null;
    target.mNestedSc = null;
    target.lyEmpty = null;
    target.tvEmpty = null;

    // Clearing the listeners breaks the views' references to the anonymous handlers, which capture
    // the activity.
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493186.setOnClickListener(null);
    view2131493186 = null;
    view2131493032.setOnClickListener(null);
    view2131493032 = null;
  }
}
