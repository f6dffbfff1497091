// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the five views of ChatActivity's layout to its fields and clears them on unbind. Until
 * then it holds the activity in target.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in the message.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right is the view ChatActivity reuses as its dial button.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Checked against StatefulLayout, so a view of another class under this id fails here.
    target.mStatefulLayout = Utils.findRequiredViewAsType(source, R.id.statefulLayout, "field 'mStatefulLayout'", StatefulLayout.class);
    // The id is webView with this casing, unlike the agreement layout's "webview".
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // unbind may run only once. A repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the binder drops the activity first.
    this.target = null;

    // Each bound field is set back to null, so the activity keeps no reference to these views.
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mStatefulLayout = null;
    target.mWebView = null;
  }
}
