/*
 * Shows every alliance-merchant category as a four-column grid of icon and name, and opens
 * SellerListActivity for the tapped one. initInjector builds the component and fills mPresenter,
 * which initUiAndListener then uses to attach this view and request the labels. The presenter
 * answers through mallLabelListSuccess or onError, and onDestroy detaches the view.
 */
package com.taldatra.ui.sellerclassify;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.taldatra.R;
import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.sellerlist.SellerListActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * 更多分类: every alliance-merchant category; one opens its merchant list.
 */
public class SellerClassifyActivity extends BaseActivity implements SellerClassifyContract.View {

    @Inject
    SellerClassifyPresenter mPresenter;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int initContentView() {
        return R.layout.activity_seller_classify;
    }

    @Override
    public void initInjector() {
        DaggerSellerClassifyComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // Attached before the request, since the presenter delivers its answer to this view.
        mPresenter.attachView(this);
        mTvTitle.setText("全部分类");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter.mallLabelList();
    }

    @Override
    public void mallLabelListSuccess(final List<AllianceMerchantHomepageBean.UnderLineBean> labels) {
        // Each answer builds a fresh adapter over the given list; with 10 labels the four-column
        // grid shows rows of 4, 4 and 2.
        CommonAdapter<AllianceMerchantHomepageBean.UnderLineBean> adapter = new CommonAdapter<AllianceMerchantHomepageBean.UnderLineBean>(
                this, R.layout.layout_seller_classify, labels) {
            @Override
            protected void convert(ViewHolder holder, AllianceMerchantHomepageBean.UnderLineBean label, int position) {
                holder.setImageUrl(R.id.img_slable, label.getIconUrl());
                holder.setText(R.id.tv_name, label.getLableName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SellerClassifyActivity.this, SellerListActivity.class);
                // position indexes the same labels list the adapter was built from, so the extras
                // match the tapped cell.
                intent.putExtra("lableId", labels.get(position).getId());
                intent.putExtra("lableName", labels.get(position).getLableName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Layout manager, adapter and animator are set again on every answer, replacing the
        // previous grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are handed to BaseActivity's loadError.
        loadError(throwable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here ends the attachView pairing made in initUiAndListener.
        mPresenter.detachView();
    }
}
