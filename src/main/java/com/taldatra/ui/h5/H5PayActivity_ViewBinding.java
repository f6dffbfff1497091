// Generated code from Butter Knife. Do not modify!
package com.taldatra.ui.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.taldatra.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for H5PayActivity's back button, title and web view, undone by unbind.
 */
public class H5PayActivity_ViewBinding implements Unbinder {
  private H5PayActivity target;

  @UiThread
  public H5PayActivity_ViewBinding(H5PayActivity target) {
    // Views are looked up from the activity window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PayActivity_ViewBinding(H5PayActivity target, View source) {
    this.target = target;

    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The web view is looked up under R.id.webView, with a capital V, unlike R.id.webview on the
    // other H5 screens.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so calling unbind twice throws instead of repeating.
    this.target = null;

    target.mRlBack = null;
    target.mTvTitle = null;
    target.mWebView = null;
  }
}
