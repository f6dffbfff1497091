// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.publishcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.android.frameproj.library.widget.StarBar;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PublishCommentActivity's views to its fields and wires the publish button's click to
 * target.mRlPublish(); unbind() reverses both and fails if called twice.
 */
public class PublishCommentActivity_ViewBinding implements Unbinder {
  private PublishCommentActivity target;

  /**
   * Holds the rl_publish view so that unbind() can remove the click listener set on it.
   */
  private View view2131427530;

  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentActivity_ViewBinding(final PublishCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Found as a plain View first because the same view serves both the mRlPublish field and its
    // click handler; the message names both in case it is missing.
    view = Utils.findRequiredView(source, R.id.rl_publish, "field 'mRlPublish' and method 'mRlPublish'");
    // The type check is separate; a view of another class under rl_publish fails here.
    target.mRlPublish = Utils.castView(view, R.id.rl_publish, "field 'mRlPublish'", RelativeLayout.class);
    view2131427530 = view;
    // Butter Knife's debouncing listener ignores clicks that follow another too quickly, then
    // forwards to target.mRlPublish().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRlPublish();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'mStarBar'", StarBar.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'mEtEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail at the check above.
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mRlPublish = null;
    target.mRecyclerView = null;
    target.mStarBar = null;
    target.mTvGrade = null;
    target.mEtEdit = null;

    // The listener is removed too, since it captures the activity and would otherwise keep it
    // reachable from the view.
    view2131427530.setOnClickListener(null);
    view2131427530 = null;
  }
}
