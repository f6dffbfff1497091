/*
 * Shows one message's title, time and content, filled either straight from intent extras or from
 * the presenter after a fetch by businessId. The activity is the presenter's view: it attaches
 * itself in initUiAndListener, receives messageDetailSuccess or onError, shows or hides a loading
 * dialog on request, and detaches in onDestroy.
 */
package com.taldatra.ui.messagedetail;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldatra.R;
import com.taldatra.bean.MessageListMyBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.dialog.LoadingDialog;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * One message in full. The message list hands over the message itself; a push notification
 * hands over only its businessId, and the message is then fetched.
 */
public class MessageDetailActivity extends BaseActivity implements MessageDetailContract.View {

    @Inject
    MessageDetailPresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message_title)
    TextView mTvMessageTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Kept so hideLoading can dismiss the dialog created by the latest showLoading.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initInjector() {
        // Has to complete before initUiAndListener, which calls mPresenter.
        DaggerMessageDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        mTvTitle.setText("消息详情");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // -1 marks a missing businessId extra; an extra explicitly set to -1 takes the same
        // branch, and the text then comes from the other extras.
        int businessId = intent.getIntExtra("businessId", -1);
        if (businessId != -1) {
            mPresenter.messageDetail(businessId);
        } else {
            // A missing string extra comes back null, which TextView.setText shows as empty text.
            mTvMessageTitle.setText(intent.getStringExtra("title"));
            mTvTime.setText(intent.getStringExtra("msgTime"));
            mTvContent.setText(intent.getStringExtra("content"));
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // The checks let hideLoading be called before any showLoading, or twice, without
        // dismissing a dialog that is not shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void messageDetailSuccess(MessageListMyBean messageListMyBean) {
        mTvMessageTitle.setText(messageListMyBean.getTitle());
        mTvTime.setText(messageListMyBean.getMsgTime());
        mTvContent.setText(messageListMyBean.getContent());
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
