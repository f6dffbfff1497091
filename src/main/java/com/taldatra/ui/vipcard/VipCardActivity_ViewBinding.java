// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.vipcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the activity's eight view fields from a view tree and clears them again in unbind, so the
 * activity reaches its views through plain fields.
 */
public class VipCardActivity_ViewBinding implements Unbinder {
  private VipCardActivity target;

  @UiThread
  public VipCardActivity_ViewBinding(VipCardActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardActivity_ViewBinding(VipCardActivity target, View source) {
    // Kept so unbind can reach the same activity later; a non-null value also marks the bindings
    // as still live.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw,
    // and the quoted field name goes into that error message.
    target.tvVipNo = Utils.findRequiredViewAsType(source, R.id.tv_vip_no, "field 'tvVipNo'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgBarCoede = Utils.findRequiredViewAsType(source, R.id.img_bar_coede, "field 'imgBarCoede'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyTitleNormal = Utils.findRequiredViewAsType(source, R.id.ly_title_normal, "field 'lyTitleNormal'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must still call this one so these fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipCardActivity target = this.target;
    // A second unbind fails here, because the field is nulled on the next line before the views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding the old layout after unbind.
    target.tvVipNo = null;
    target.tvNumber = null;
    target.imgBarCoede = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.lyTitleNormal = null;
  }
}
