/*
 * Shows a mall's chat page and offers a button that dials the mall's phone. initInjector fills
 * mPresenter. initUiAndListener then attaches this view, reads the "mallId" and "phone" extras,
 * wires the back and dial buttons, configures the WebView, and asks for the chat with mallImGet.
 * The presenter reports back through showLoading, hideLoading, mallImGetSuccess and onError. On
 * success, the returned address is resolved against the stored base URL and loaded. onDestroy
 * detaches the view.
 */
package com.taldatra.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frameproj.library.statefullayout.StatefulLayout;
import com.android.frameproj.library.statefullayout.StatusfulConfig;
import com.android.frameproj.library.util.ChineseUtils;
import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.ui.BaseActivity;

import java.net.URI;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * 商城客服: the mall's chat page (its imUrl, from mallImGet) in a WebView, and a button that dials
 * the mall's phone. Opened with "mallId" and "phone".
 */
public class ChatActivity extends BaseActivity implements ChatContract.View {

    @Inject
    ChatPresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;//拨打电话
    @BindView(R.id.statefulLayout)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Set to -1 when the intent has no "mallId" extra, and that value is still sent to mallImGet.
     */
    private int mMallId;
    /**
     * Null when the intent has no "phone" extra.
     */
    private String mPhone;

    @Override
    public int initContentView() {
        return R.layout.activity_chat;
    }

    @Override
    public void initInjector() {
        DaggerChatComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before anything else, because mallImGet at the end reports to this view.
        mPresenter.attachView(this);
        mTvTitle.setText("商城客服");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMallId = getIntent().getIntExtra("mallId", -1);
        mPhone = getIntent().getStringExtra("phone");
        // The title bar's right-hand text view is made visible and reused as the dial button.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("拨打电话");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number containing Chinese characters is refused with a toast instead of
                // opening the dialer.
                if (ChineseUtils.isContainChinese(mPhone)) {
                    ToastUtil.showToast("商家电话号有误，无法拨打");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // For example, a phone of "12345" becomes the data "tel:12345".
                intent.setData(Uri.parse("tel:" + mPhone));
                startActivity(intent);
            }
        });
        // Lets the chat page run scripts and use DOM storage (localStorage and sessionStorage).
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // the chat's own links and sends stay in this page
        mWebView.setWebViewClient(new WebViewClient());
        // The request is sent here, and the retry in hideLoading sends the same mMallId again.
        mPresenter.mallImGet(mMallId);
    }

    /**
     * URI.resolve returns an absolute imUrl unchanged. A relative imUrl replaces the last path
     * segment of the base: a base path of /a/b with "c" gives /a/c, while /a/b/ gives /a/b/c. A
     * malformed base URL makes URI.create throw IllegalArgumentException.
     */
    @Override
    public void mallImGetSuccess(MallImGetBean mallImGetBean) {
        // an address given relative to the server is taken from the server's base URL
        mWebView.loadUrl(URI.create(mSPUtil.getBaseUrl()).resolve(mallImGetBean.getImUrl()).toString());
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    public void showLoading() {
        // The stateful layout shows its loading state in place of the WebView until hideLoading
        // runs.
        mStatefulLayout.showLoading();
    }

    @Override
    public void hideLoading(int code) {
        // -1 shows the error state, whose retry button asks for the chat again
        if (code == -1) {
            mStatefulLayout.showError(new StatusfulConfig.Builder()
                    .setOnErrorStateButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry repeats the same request with the stored mMallId.
                            mPresenter.mallImGet(mMallId);
                        }
                    })
                    .build());
        } else {
            // Any other code, 0 included, shows the WebView content.
            mStatefulLayout.showContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the base class's own teardown, so the presenter stops reporting to this
        // activity.
        mPresenter.detachView();
    }
}
