/*
 * Lists news items in a RecyclerView fed by NewsPresenter. initUiAndListener attaches the
 * presenter, sets the title and back button, and installs an adapter over mNewsList. Only then
 * does it call news(), whose answer arrives through newsResult. showLoading, hideLoading and
 * onError handle the other callbacks, and onDestroy detaches the presenter.
 */
package com.taldatra.ui.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.taldatra.R;
import com.taldatra.bean.NewBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The mall's news, opened by a type-6 push notification.
 */
public class NewsActivity extends BaseActivity implements NewsContract.View {

    @Inject
    NewsPresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LoadingDialog mLoadingDialog;
    /**
     * Final, and given to the adapter built in initUiAndListener. newsResult refills this same
     * instance rather than assigning a new list.
     */
    private final List<NewBean> mNewsList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_news;
    }

    @Override
    public void initInjector() {
        DaggerNewsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        mPresenter.attachView(this);
        mTvTitle.setText("新闻资讯");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 1));
        // Each row shows the item's title, time and content in the item_news layout.
        mRecyclerView.setAdapter(new CommonAdapter<NewBean>(this, R.layout.item_news, mNewsList) {
            @Override
            protected void convert(ViewHolder holder, NewBean newBean, int position) {
                holder.setText(R.id.tv_title, newBean.getTitle());
                holder.setText(R.id.tv_time, newBean.getTime());
                holder.setText(R.id.tv_content, newBean.getContent());
            }
        });
        // Called last so the adapter is already set, because newsResult calls
        // getAdapter().notifyDataSetChanged() and needs a non-null adapter.
        mPresenter.news();
    }

    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Hides the dialog as well, so an error leaves no spinner on screen before the base error
        // handling runs.
        hideLoading();
        loadError(throwable);
    }

    @Override
    public void newsResult(List<NewBean> newsList) {
        // Example: a current list of 5 items and a result of 3 leaves exactly those 3 rows after
        // the notify. An empty result empties the list.
        mNewsList.clear();
        mNewsList.addAll(newsList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
