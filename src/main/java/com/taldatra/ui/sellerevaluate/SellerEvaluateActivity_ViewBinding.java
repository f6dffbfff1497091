/*
 * Looks up the activity's views by id inside a root view, stores them in its fields and sends
 * clicks on the three rating checkboxes to the matching activity methods. References to the three
 * clicked views are kept so that unbind can remove their listeners and then null every bound
 * field.
 */
package com.taldatra.ui.sellerevaluate;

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

public class SellerEvaluateActivity_ViewBinding implements Unbinder {
  private SellerEvaluateActivity target;

  private View positiveCommentView;
  private View neutralCommentView;
  private View negativeCommentView;

  @UiThread
  public SellerEvaluateActivity_ViewBinding(SellerEvaluateActivity target) {
    // Uses the window's decor view as root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerEvaluateActivity_ViewBinding(final SellerEvaluateActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    View view;
    // The view is found once, cast for the field and kept for clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.cb_positive_comment, "field 'mCbPositiveComment' and method 'mCbPositiveComment'");
    target.mCbPositiveComment = Utils.castView(view, R.id.cb_positive_comment, "field 'mCbPositiveComment'", CheckBox.class);
    positiveCommentView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts at most one filter
    // change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCbPositiveComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_neutral_comment, "field 'mCbNeutralComment' and method 'mCbNeutralComment'");
    target.mCbNeutralComment = Utils.castView(view, R.id.cb_neutral_comment, "field 'mCbNeutralComment'", CheckBox.class);
    neutralCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mCbNeutralComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_negative_comment, "field 'mCbNegativeComment' and method 'mCbNegativeComment'");
    target.mCbNegativeComment = Utils.castView(view, R.id.cb_negative_comment, "field 'mCbNegativeComment'", CheckBox.class);
    negativeCommentView = view;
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
    // A second unbind throws, because target is cleared before the fields are.
    SellerEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views it no longer shows.
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mTvRight = null;
    target.mIvRight = null;
    target.mCbPositiveComment = null;
    target.mCbNeutralComment = null;
    target.mCbNegativeComment = null;
    target.mRecyclerView = null;
    target.mPtrLayout = null;

    // Listeners reference target, so they are removed before the view references are dropped.
    positiveCommentView.setOnClickListener(null);
    positiveCommentView = null;
    neutralCommentView.setOnClickListener(null);
    neutralCommentView = null;
    negativeCommentView.setOnClickListener(null);
    negativeCommentView = null;
  }
}
