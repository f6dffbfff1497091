// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.android.frameproj.library.widget.MyPtrClassicFrameLayout;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the activity's view fields from one layout tree and wires two click handlers; unbind
 * undoes both, and calling it twice throws.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Keeps the tv_search view so unbind can remove its click listener.
   */
  private View view2131493094;

  /**
   * Keeps the tv_type view for the same reason.
   */
  private View view2131493091;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without a given root, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source or the view has another type; the
    // quoted text names the field in that error.
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", MyPtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // One lookup serves both the field and the click method, so the view is cast here instead of
    // being looked up again.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'mTvSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131493094 = view;
    // The listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvSearch();
      }
    });
    target.mLlActionbar = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'mLlActionbar'", LinearLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    // Same pattern as tv_search: field and click method share the lookup, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'mTvType'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    view2131493091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvType();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'llSearchHint'", LinearLayout.class);
  }

  /**
   * Clears every bound field and both listeners; the target reference is nulled first, so a second
   * call meets null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrLayout = null;
    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.mRecyclerViewHistory = null;
    target.viewLine = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mLlActionbar = null;
    target.mRlSearch = null;
    target.mRlBack = null;
    target.mTvType = null;
    target.llSearch = null;
    target.llSearchHint = null;

    // Removing the listeners drops the references they hold from these views back to the activity.
    view2131493094.setOnClickListener(null);
    view2131493094 = null;
    view2131493091.setOnClickListener(null);
    view2131493091 = null;
  }
}
