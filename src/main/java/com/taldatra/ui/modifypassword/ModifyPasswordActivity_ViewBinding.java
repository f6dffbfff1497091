/*
 * Wires the password-change screen's views and its submit button to a ModifyPasswordActivity, and
 * undoes that wiring in unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any given root. That constructor fills each view field of
 * the activity and attaches a click listener that calls mBtnResetPassword. unbind may run only
 * once; afterwards the activity's view fields are null and the button no longer holds the
 * listener.
 */
package com.taldatra.ui.modifypassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;
import com.taldatra.ui.widget.ClearEditText;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View btnModifyPasswordView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it; the quoted text names the field in the
    // error raised if the view is missing or of another type.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvOldPassword = Utils.findRequiredViewAsType(source, R.id.iv_old_password, "field 'mIvOldPassword'", ImageView.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", ClearEditText.class);
    target.mIvNewPassword = Utils.findRequiredViewAsType(source, R.id.iv_new_password, "field 'mIvNewPassword'", ImageView.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", ClearEditText.class);
    View view;
    // The button is looked up once and serves both as a field and as a click target, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_modify_password, "field 'mBtnModifyPassword' and method 'mBtnResetPassword'");
    target.mBtnModifyPassword = Utils.castView(view, R.id.btn_modify_password, "field 'mBtnModifyPassword'", Button.class);
    // Kept so unbind can detach the listener, which holds the activity through the captured
    // target.
    btnModifyPasswordView = view;
    // Repeat taps that arrive before this listener re-enables itself on the main thread are
    // dropped, so a quick double tap calls mBtnResetPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnResetPassword();
      }
    });
    target.mIvNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.iv_new_password_confirm, "field 'mIvNewPasswordConfirm'", ImageView.class);
    target.mEtNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_password_confirm, "field 'mEtNewPasswordConfirm'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // The first call set this.target to null, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIvOldPassword = null;
    target.mEtOldPassword = null;
    target.mIvNewPassword = null;
    target.mEtNewPassword = null;
    target.mBtnModifyPassword = null;
    target.mIvNewPasswordConfirm = null;
    target.mEtNewPasswordConfirm = null;

    // Removing the listener drops the button's last reference to the activity through the
    // anonymous class.
    btnModifyPasswordView.setOnClickListener(null);
    btnModifyPasswordView = null;
  }
}
