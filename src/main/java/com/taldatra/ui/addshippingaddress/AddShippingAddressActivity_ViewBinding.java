/*
 * Connects AddShippingAddressActivity's annotated fields to views found by id under a root view,
 * and sends clicks on the area row and the save button to the activity's mTextProvince and
 * mBtnSaveAddress methods. The one-argument constructor uses the window's decor view as that root.
 * unbind nulls every bound field, removes both click listeners, and throws if it is called a
 * second time.
 */
package com.taldatra.ui.addshippingaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.SwitchButton;
import com.taldatra.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AddShippingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private AddShippingAddressActivity target;

  /**
   * The click-bound views are kept so that unbind can remove their listeners: this one is the area
   * row and the next one is the save button.
   */
  private View view2131755153;

  private View view2131755162;

  @UiThread
  public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target) {
    // The decor view is used as the root so that any view in the window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShippingAddressActivity_ViewBinding(final AddShippingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has a
    // different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEditInput'", EditText.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    target.mImgProvince = Utils.findRequiredViewAsType(source, R.id.img_province, "field 'mImgProvince'", ImageView.class);
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'mTextArea'", TextView.class);
    // The view is first found as a plain View because the same view serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'mRlArea' and method 'mTextProvince'");
    target.mRlArea = Utils.castView(view, R.id.rl_area, "field 'mRlArea'", RelativeLayout.class);
    view2131755153 = view;
    // The debouncing listener ignores a click that arrives right after another one was handled, so
    // a quick double tap runs mTextProvince only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTextProvince();
      }
    });
    target.mImgStreet = Utils.findRequiredViewAsType(source, R.id.img_street, "field 'mImgStreet'", ImageView.class);
    target.mTextStreet = Utils.findRequiredViewAsType(source, R.id.text_street, "field 'mTextStreet'", TextView.class);
    target.mRlStreet = Utils.findRequiredViewAsType(source, R.id.rl_street, "field 'mRlStreet'", RelativeLayout.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_save_address, "field 'mBtnSaveAddress' and method 'mBtnSaveAddress'");
    target.mBtnSaveAddress = Utils.castView(view, R.id.btn_save_address, "field 'mBtnSaveAddress'", Button.class);
    view2131755162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBtnSaveAddress();
      }
    });
    target.mAvLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'mAvLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.lyDefault = Utils.findRequiredViewAsType(source, R.id.ly_default, "field 'lyDefault'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShippingAddressActivity target = this.target;
    // The field is read into a local and then nulled, so a second call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mTextName = null;
    target.mEditName = null;
    target.mRlName = null;
    target.mTextPhone = null;
    target.mEditInput = null;
    target.mRlPhone = null;
    target.mImgProvince = null;
    target.mTextArea = null;
    target.mRlArea = null;
    target.mImgStreet = null;
    target.mTextStreet = null;
    target.mRlStreet = null;
    target.mEditContent = null;
    target.mSwitchButton = null;
    target.mBtnSaveAddress = null;
    target.mAvLoadingIndicatorView = null;
    target.lyDefault = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view2131755153.setOnClickListener(null);
    view2131755153 = null;
    view2131755162.setOnClickListener(null);
    view2131755162 = null;
  }
}
