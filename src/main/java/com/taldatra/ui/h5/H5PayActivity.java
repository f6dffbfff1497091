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
 * A payment done on the pay service's web page ("payUrl", titled "title"). Leaving the page
 * answers 119, on which the opener asks the server how the payment stands.
 */
public class H5PayActivity extends BaseActivity {
    public static final int RESULT_PAY_PAGE_CLOSED = 119;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    public int initContentView() {
        return R.layout.activity_h5_pay;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initUiAndListener() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("payUrl"));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_PAY_PAGE_CLOSED);
        finish();
    }
}
