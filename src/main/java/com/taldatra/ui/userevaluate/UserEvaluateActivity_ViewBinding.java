/*
 * Binds the activity's annotated view fields to views found under a root view and routes clicks on
 * the three checkboxes to their handler methods. The constructor must run before the activity
 * touches those fields. unbind reverses every binding and may run just once, because it clears the
 * target it checks against.
 */
package com.taldatra.ui.userevaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;

public class UserEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null.
   */
  private UserEvaluateActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields have been cleared.
   */
  private View cbPositiveCommentView;
  private View cbNeutralCommentView;
  private View cbNegativeCommentView;

  @UiThread
  public UserEvaluateActivity_ViewBinding(UserEvaluateActivity target) {
    // Searches the activity's window decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEvaluateActivity_ViewBinding(final UserEvaluateActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    View view;
    // One lookup supplies both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.cb_positive_comment, "field 'mCbPositiveComment' and method 'mCbPositiveComment'");
    target.mCbPositiveComment = Utils.castView(view, R.id.cb_positive_comment, "field 'mCbPositiveComment'", CheckBox.class);
    cbPositiveCommentView = view;
    // The debouncing listener filters rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCbPositiveComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_neutral_comment, "field 'mCbNeutralComment' and method 'mCbNeutralComment'");
    target.mCbNeutralComment = Utils.castView(view, R.id.cb_neutral_comment, "field 'mCbNeutralComment'", CheckBox.class);
    cbNeutralCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCbNeutralComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_negative_comment, "field 'mCbNegativeComment' and method 'mCbNegativeComment'");
    target.mCbNegativeComment = Utils.castView(view, R.id.cb_negative_comment, "field 'mCbNegativeComment'", CheckBox.class);
    cbNegativeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCbNegativeComment();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEvaluateActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mCbPositiveComment = null;
    target.mCbNeutralComment = null;
    target.mCbNegativeComment = null;
    target.mRecyclerView = null;
    target.mPtrLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    cbPositiveCommentView.setOnClickListener(null);
    cbPositiveCommentView = null;
    cbNeutralCommentView.setOnClickListener(null);
    cbNeutralCommentView = null;
    cbNegativeCommentView.setOnClickListener(null);
    cbNegativeCommentView = null;
  }
}
