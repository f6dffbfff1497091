package com.taldatra.ui.h5;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatra.R;
import com.taldatra.ui.BaseActivity;

/**
 * A web page: the "bnRelationUrl" extra, under the "title" extra when there is one. Back goes back
 * in the page's history first.
 */
public class H5Activity extends BaseActivity {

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
        if (title != null) {
            mTvTitle.setText(title);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("bnRelationUrl"));
    }

    @Override
    public void onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
