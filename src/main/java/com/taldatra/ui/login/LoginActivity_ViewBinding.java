/*
 * Binds LoginActivity's views by id out of a root view and wires six click targets, each through a
 * debouncing listener that forwards to a method on the activity. The one-argument constructor uses
 * the window's decor view as that root. unbind later nulls the view fields it set and detaches
 * every listener it attached, and it can run only once.
 */
package com.taldatra.ui.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Views carrying click listeners are kept in these fields so unbind can remove the listeners;
   * views bound only as fields need no such handle.
   */
  private View btnLoginView;

  private View ivWechatView;

  private View ivQqView;

  private View imgBackView;

  private View tvForgetPasswordView;

  private View ivSinaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups search the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, and the typed variants
    // also throw if the view has another class; the string only describes the target in that
    // error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'mIvUsername'", ImageView.class);
    target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'mBtnLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after
    // handling one, so a rapid double tap reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnLogin();
      }
    });
    // The register button is bound only as a field; no click handler is attached to it here.
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'mIvWechat'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'mIvQq'");
    target.mIvQq = Utils.castView(view, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvQq();
      }
    });
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    // These three views are click targets only and are never stored on the activity, so unbind has
    // only their listeners to remove.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'mTvForgetPassword'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "method 'mIvSina'");
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mIvSina();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object
    // outlives its layout.
    target.mIvAvatar = null;
    target.mIvUsername = null;
    target.mIvPassword = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mIvWechat = null;
    target.mIvQq = null;
    target.mEtUsername = null;
    target.mEtPassword = null;

    // Listeners are removed before the view handles are dropped, since those handles are the only
    // way back to the views.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
  }
}
