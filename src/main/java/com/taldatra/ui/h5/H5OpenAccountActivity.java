/*
 * The activity gets its UserStorage from DaggerH5OpenAccountComponent in initInjector and reads it
 * in initUiAndListener, so injection has to run before the UI setup. The layout's back button
 * routes through onBackPressedSupport, the same path as back handling.
 */
package com.taldatra.ui.h5;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatra.R;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 开户: the account-opening web page ("bnRelationUrl", "title"), loaded as the signed-in user (the
 * token goes with the request, as the app's own requests send it).
 */
public class H5OpenAccountActivity extends BaseActivity {

    /**
     * Filled by the component built in initInjector; read for the token when the page loads.
     */
    @Inject
    UserStorage mUserStorage;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public int initContentView() {
        return R.layout.activity_h5;
    }

    @Override
    public void initInjector() {
        DaggerH5OpenAccountComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the title view keeps whatever text the layout gives it.
        if (title != null) {
            mTvTitle.setText(title);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links the page follows load inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        Map<String, String> headers = new HashMap<>();
        // The header value is the stored token as getToken returns it. It goes with this first
        // load only; pages reached later through links are requested without the extra header.
        headers.put("token", mUserStorage.getToken());
        mWebView.loadUrl(getIntent().getStringExtra("bnRelationUrl"), headers);
    }

    @Override
    public void onBackPressedSupport() {
        // Back walks the page's history and closes the screen only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
