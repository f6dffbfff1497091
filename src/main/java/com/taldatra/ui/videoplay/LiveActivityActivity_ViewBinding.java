// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.videoplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LiveActivityActivity_ViewBinding implements Unbinder {
  private LiveActivityActivity target;

  /**
   * Holds btn_close, which has no field on the activity, so unbind can still reach it to remove
   * the listener.
   */
  private View view2131493088;

  @UiThread
  public LiveActivityActivity_ViewBinding(LiveActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivityActivity_ViewBinding(final LiveActivityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SurfaceView, naming the field in the
    // message.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // btn_close is looked up only for its click handler; clicks, with rapid repeats ignored, call
    // close().
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    view2131493088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivityActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    view2131493088.setOnClickListener(null);
    view2131493088 = null;
  }
}
