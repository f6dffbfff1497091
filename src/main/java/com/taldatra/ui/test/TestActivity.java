/*
 * Developer screen that sends the two typed fields to TestPresenter and shows the answer's text.
 * An empty answer shows a fixed message, and failures go to BaseActivity's error display.
 * initInjector fills mPresenter before initUiAndListener attaches this view, and onDestroy
 * detaches it.
 */
package com.taldatra.ui.test;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldatra.R;
import com.taldatra.ui.BaseActivity;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Developer screen: asks the server for a mall and an operation type and shows the raw answer.
 */
public class TestActivity extends BaseActivity implements TestContract.View {

    @Inject
    TestPresenter mPresenter;

    @BindView(R.id.et_mall_id)
    EditText mEtMallId;
    @BindView(R.id.et_opt_type)
    EditText mEtOptType;
    @BindView(R.id.btn_load)
    Button mBtnLoad;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    public int initContentView() {
        return R.layout.activity_test;
    }

    @Override
    public void initInjector() {
        // The application component and activity module come from BaseActivity. A null for either
        // throws at its setter.
        DaggerTestComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
    }

    @OnClick(R.id.btn_load)
    public void mBtnLoad() {
        // Both fields are trimmed, so surrounding spaces never reach the request. Empty fields are
        // still sent as empty strings.
        mPresenter.loadDate(mEtMallId.getText().toString().trim(), mEtOptType.getText().toString().trim());
    }

    @Override
    public void loadDateSuccess(ResponseBody responseBody) {
        try {
            // string() reads the whole body. An IOException while reading takes the same error
            // path as a failed request.
            mTvContent.setText(responseBody.string());
        } catch (IOException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        loadError(e);
    }

    @Override
    public void onEmpty() {
        mTvContent.setText("暂无数据");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
