/*
 * Binds a PersonalProfileActivity to the views inside a root view. The constructor looks up each
 * view by id, casts it and stores it in the activity's fields. For five rows it also attaches a
 * click listener that calls the matching handler method on the activity, and it keeps those five
 * views in its own fields. unbind undoes all of this and may run only once per binding; a second
 * call throws IllegalStateException. Every lookup happens in the constructor, so the layout
 * holding all these ids must already be in source when this object is created.
 */
package com.taldatra.ui.personalprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.GradationScrollView;
import com.taldatra.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Personal profile layout binding.
 */
public class PersonalProfileActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private PersonalProfileActivity target;

    /**
     * These views carry the click listeners set below and are kept here so unbind can still reach
     * them to detach the listeners after the activity's fields are cleared.
     */
    private View rlBackView;
    private View rlModifyPasswordView;
    private View rlShippingAddressView;
    private View ivAvatarView;
    private View rlBindPhoneView;

    /**
     * Marked for the UI thread because it reads and changes views.
     */
    @UiThread
    public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text only names the field in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Clickable views are first found as plain View so that the same reference can be cast
        // into the activity field, kept in rlBackView and given a listener.
        View view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'mRlBack'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap normally
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target here is the constructor parameter, not this.target, so it keeps pointing
                // at the activity after unbind clears the field; only removing the listener in
                // unbind stops these calls.
                target.mRlBack();
            }
        });
        // Views without click handling are looked up and assigned in one step.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_modify_password, "field 'mRlModifyPassword' and method 'mRlModifyPassword'");
        target.mRlModifyPassword = Utils.castView(view, R.id.rl_modify_password, "field 'mRlModifyPassword'", RelativeLayout.class);
        rlModifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mRlModifyPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shipping_address, "field 'mRlShippingAddress' and method 'mRlShippingAddress'");
        target.mRlShippingAddress = Utils.castView(view, R.id.rl_shipping_address, "field 'mRlShippingAddress'", RelativeLayout.class);
        rlShippingAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mRlShippingAddress();
            }
        });
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        // mRlSex, mRlBirthday, mRlSite and mRlEmail are bound without a listener in this class.
        target.mRlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
        target.mRlSite = Utils.findRequiredViewAsType(source, R.id.rl_site, "field 'mRlSite'", RelativeLayout.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", TextView.class);
        target.mRlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'mRlEmail'", RelativeLayout.class);
        // The click handler invoked for the avatar is mIvAvator, while the field is mIvAvatar;
        // both names must exist on the activity as written.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'mIvAvator'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mIvAvator();
            }
        });
        target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mRlBindPhone' and method 'mRlBindPhone'");
        target.mRlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'mRlBindPhone'", RelativeLayout.class);
        rlBindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mRlBindPhone();
            }
        });
        // Lookups run in order, so a missing id throws partway through and leaves the earlier
        // fields already assigned and their listeners attached.
        target.mRlAssociatedAccount = Utils.findRequiredViewAsType(source, R.id.rl_associated_account, "field 'mRlAssociatedAccount'", RelativeLayout.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mIvAssociatedQq = Utils.findRequiredViewAsType(source, R.id.iv_associated_qq, "field 'mIvAssociatedQq'", ImageView.class);
        target.mIvAssociatedWechat = Utils.findRequiredViewAsType(source, R.id.iv_associated_wechat, "field 'mIvAssociatedWechat'", ImageView.class);
        target.mIvAssociatedSina = Utils.findRequiredViewAsType(source, R.id.iv_associated_sina, "field 'mIvAssociatedSina'", ImageView.class);
        target.mTvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'", TextView.class);
        // The view with id scrollview must be a GradationScrollView in the layout, or the cast
        // check throws.
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", GradationScrollView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local and clears it before any other work, so a second call finds
        // null and throws instead of clearing twice.
        PersonalProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views once they are no longer
        // needed.
        target.mTvTitle = null;
        target.mRlBack = null;
        target.mEtName = null;
        target.mTvIdentity = null;
        target.mTvPhoneNum = null;
        target.mRlModifyPassword = null;
        target.mRlShippingAddress = null;
        target.mTvSex = null;
        target.mRlSex = null;
        target.mTvBirthday = null;
        target.mRlBirthday = null;
        target.mRlSite = null;
        target.mEtEmail = null;
        target.mRlEmail = null;
        target.mIvAvatar = null;
        target.mTvSite = null;
        target.mRlBindPhone = null;
        target.mRlAssociatedAccount = null;
        target.mTvRight = null;
        target.mTvAccount = null;
        target.mIvAssociatedQq = null;
        target.mIvAssociatedWechat = null;
        target.mIvAssociatedSina = null;
        target.mTvShippingAddress = null;
        target.mScrollview = null;
        target.mRlTitle = null;
        target.mLlBanner = null;

        // The listeners are removed through the views kept here, because the matching activity
        // fields were nulled above; these five are the only listeners this class sets.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlModifyPasswordView.setOnClickListener(null);
        rlModifyPasswordView = null;
        rlShippingAddressView.setOnClickListener(null);
        rlShippingAddressView = null;
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        rlBindPhoneView.setOnClickListener(null);
        rlBindPhoneView = null;
    }
}
