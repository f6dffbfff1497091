/*
 * Connects RegisterActivity's annotated fields and click methods to views found under a root view,
 * by default the window's decor view. The constructor looks up each required id, casts it to the
 * field's type and stores it straight into the activity, and it throws with a message naming the
 * field if an id is missing or has the wrong type. Four clickable views are also kept locally and
 * given debouncing listeners that call the matching activity method. unbind undoes all of this: it
 * drops the target, sets every bound field to null and detaches the four listeners, and a second
 * call throws.
 */
package com.taldatra.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;
import com.taldatra.ui.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as released.
   */
  private RegisterActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View mBtnValidateView;
  private View btnRegisterView;
  private View tvPrivacyPolicyView;
  private View tvAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit source, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Temporary holder that is reused for each view needing both a field and a click handler.
    View view;
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ImageView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", ClearEditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    target.ivConfirmPassword = Utils.findRequiredViewAsType(source, R.id.iv_confirm_password, "field 'ivConfirmPassword'", ImageView.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", ClearEditText.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.ivValidate = Utils.findRequiredViewAsType(source, R.id.iv_validate, "field 'ivValidate'", ImageView.class);
    target.mEtValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'mEtValidate'", ClearEditText.class);
    // The description names both the field and the method, so a lookup failure shows which binding
    // could not be made.
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'mBtnValidate' and method 'mBtnValidate'");
    target.mBtnValidate = Utils.castView(view, R.id.btn_validate, "field 'mBtnValidate'", Button.class);
    mBtnValidateView = view;
    // DebouncingOnClickListener drops a repeat click that comes in quick succession, so a double
    // tap sends one SMS request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnValidate();
      }
    });
    // Register button taps reach mBtnRegister, which checks the agreement box before calling the
    // presenter.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'mBtnRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnRegister();
      }
    });
    // The agreement checkbox is bound as a field only and has no click handler.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'mTvPrivacyPolicy'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvPrivacyPolicy();
      }
    });
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // Bound both as a field and as the trigger for goAgreement.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'goAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAgreement();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, because the target reference has already been cleared by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails the check above.
    this.target = null;

    // Each view reference on the activity is set to null so the activity no longer points at views
    // from its window.
    target.mIvClose = null;
    target.mTvLogin = null;
    target.ivUsername = null;
    target.mEtUsername = null;
    target.ivPassword = null;
    target.mEtPassword = null;
    target.ivConfirmPassword = null;
    target.mEtConfirmPassword = null;
    target.ivPhone = null;
    target.mEtPhone = null;
    target.ivValidate = null;
    target.mEtValidate = null;
    target.mBtnValidate = null;
    target.btnRegister = null;
    target.mImageView = null;
    target.tvPrivacyPolicy = null;
    target.rlCheck = null;
    target.scrollview = null;
    target.tvAgreement = null;
    target.lyBottom = null;

    // The listeners are removed because each anonymous listener holds the activity through the
    // final target parameter.
    mBtnValidateView.setOnClickListener(null);
    mBtnValidateView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
