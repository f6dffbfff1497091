/*
 * Connects a ResetPasswordActivity's view fields to the views in its layout and wires the two
 * buttons to the activity's click methods. The constructor looks up each required view by id,
 * casts it to the field's widget type and assigns it into the target. For the two buttons it also
 * keeps the view and attaches a click listener that calls back into the activity. unbind reverses
 * all of this exactly once: it nulls every field, detaches both listeners and drops the target, so
 * a second call throws.
 */
package com.taldatra.ui.resetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatra.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * The two clickable views are held here so unbind can remove their listeners after the
     * activity's own fields have been cleared.
     */
    private View view2131755377;
    private View view2131755388;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // With no explicit source, the whole window's decor view is searched, so any id in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error message.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        target.mIvPhoneDelete = Utils.findRequiredViewAsType(source, R.id.iv_phone_delete, "field 'mIvPhoneDelete'", ImageView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mIvValidate = Utils.findRequiredViewAsType(source, R.id.iv_validate, "field 'mIvValidate'", ImageView.class);
        target.mIvValidateDelete = Utils.findRequiredViewAsType(source, R.id.iv_validate_delete, "field 'mIvValidateDelete'", ImageView.class);
        target.mEtValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'mEtValidate'", EditText.class);
        // The button is fetched once as a plain View and then cast, because the same instance is
        // needed both for the typed field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.btn_validate, "field 'mBtnValidate' and method 'mBtnValidate'");
        target.mBtnValidate = Utils.castView(view, R.id.btn_validate, "field 'mBtnValidate'", Button.class);
        view2131755377 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // run the activity method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnValidate();
            }
        });
        target.mIvPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'mIvPassword'", ImageView.class);
        target.mIvPasswordDelete = Utils.findRequiredViewAsType(source, R.id.iv_password_delete, "field 'mIvPasswordDelete'", ImageView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'mBtnResetPassword' and method 'mBtnResetPassword'");
        target.mBtnResetPassword = Utils.castView(view, R.id.btn_reset_password, "field 'mBtnResetPassword'", Button.class);
        view2131755388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mBtnResetPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // Reading target into a local first lets the null check reject a repeated unbind before
        // anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mIvPhone = null;
        target.mIvPhoneDelete = null;
        target.mEtPhone = null;
        target.mIvValidate = null;
        target.mIvValidateDelete = null;
        target.mEtValidate = null;
        target.mBtnValidate = null;
        target.mIvPassword = null;
        target.mIvPasswordDelete = null;
        target.mEtPassword = null;
        target.mBtnResetPassword = null;

        // Clearing the listeners matters because the anonymous listeners capture the activity;
        // leaving them on the views would keep it reachable after unbinding.
        view2131755377.setOnClickListener(null);
        view2131755377 = null;
        view2131755388.setOnClickListener(null);
        view2131755388 = null;
    }
}
