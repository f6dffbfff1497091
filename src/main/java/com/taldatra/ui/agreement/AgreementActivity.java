/*
 * Loads an agreement through the injected presenter and shows it. initInjector fills mPresenter.
 * initUiAndListener then attaches this view to the presenter and asks it to load. The presenter
 * answers through showLoading, hideLoading and either loadDataSucccess or onError. On success the
 * title goes into the title view and the HTML body into the WebView. onDestroy detaches the view
 * so that a pending request is disposed before the activity goes away.
 */
package com.taldatra.ui.agreement;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatra.R;
import com.taldatra.bean.AggreementInfo;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;

import javax.inject.Inject;

/**
 * Description : 用户协议, shown as the server sends it (HTML).
 */
public class AgreementActivity extends BaseActivity implements AgreementContract.View {

    /**
     * Set when initInjector runs the component's injector, so it is null until then.
     */
    @Inject
    AgreementPresenter mPresenter;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Replaced on each showLoading call. It stays null until the first one, which is why
     * hideLoading checks it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initInjector() {
        DaggerAgreementComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // This must come before loadData, because loadData calls showLoading on the attached view
        // right away.
        mPresenter.attachView(this);
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter.loadData();
    }

    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Skips dismiss when no dialog was ever shown or the dialog is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
    }

    @Override
    public void loadDataSucccess(AggreementInfo aggreementInfo) {
        mTvTitle.setText(aggreementInfo.getTitle());
        // With a null base URL, WebView uses about:blank as the base, so relative links inside the
        // content do not point at the server. The body is read as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, aggreementInfo.getContent(), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detachView disposes any request still running and then drops the reference to this view.
        mPresenter.detachView();
    }
}
