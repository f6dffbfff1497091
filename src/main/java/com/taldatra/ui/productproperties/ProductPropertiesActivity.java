/*
 * Shows a product's parameters as a two-column table. On setup the screen is injected, attaches
 * itself to its presenter and requests the goods id passed in the intent. The presenter then calls
 * back showLoading and hideLoading, and then either goodsPropertiesSuccess, which builds the
 * table, or onError. onDestroy detaches the presenter, so a pending reply no longer reaches this
 * activity.
 */
package com.taldatra.ui.productproperties;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.taldatra.R;
import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.decoration.DividerGridItemDecoration;
import com.taldatra.ui.dialog.LoadingDialog;

import java.util.List;

import javax.inject.Inject;

public class ProductPropertiesActivity extends BaseActivity implements ProductPropertiesContract
        .View {

    @Inject
    ProductPropertiesPresenter mPresenter;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.recyclerView)
    RecyclerView     mRecyclerView;
    private int         mGoodsId;
    private LoadingDialog mLoadingDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_product_properties;
    }

    @Override
    public void initInjector() {
        // Builds a per-activity component from the application component and activity module;
        // inject fills mPresenter, which initUiAndListener then uses.
        DaggerProductPropertiesComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        // The view is attached before the request because goodsProperties calls mView.showLoading
        // at once.
        mPresenter.attachView(this);
        mTvTitle.setText("产品详情");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra yields -1, which is passed on to the request unchanged.
        mGoodsId = getIntent().getIntExtra("goodsId", -1);
        mPresenter.goodsProperties(mGoodsId);
    }

    @Override
    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(this, "");
    }

    @Override
    public void hideLoading() {
        // Both checks let hideLoading be called when no dialog was ever shown or when it has
        // already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void goodsPropertiesSuccess(List<GoodsPropertiesBean> goodsPropertiesBeanList) {
        GoodsPropertiesBean goodsPropertiesBean = new GoodsPropertiesBean();
        goodsPropertiesBean.setName("参数名称");
        goodsPropertiesBean.setValue("参数值");
        // A header row goes in at index 0, so the list handed in must accept inserts, and the real
        // rows start at position 1.
        goodsPropertiesBeanList.add(0, goodsPropertiesBean);
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        CommonAdapter<GoodsPropertiesBean> commonAdapter = new CommonAdapter<GoodsPropertiesBean>
                (this, R.layout.layout_table, goodsPropertiesBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, GoodsPropertiesBean bean, int position) {
                viewHolder.setText(R.id.tv_name, bean.getName());
                viewHolder.setText(R.id.tv_value, bean.getValue());
                // Both branches set the colours because the adapter reuses row views; otherwise a
                // recycled view could keep the other row type's colour.
                if (position == 0) {
                    ((TextView) viewHolder.getView(R.id.tv_name)).setTextColor(getResources()
                            .getColor(R.color.v_link_text_color_3));
                    ((TextView) viewHolder.getView(R.id.tv_value)).setTextColor(getResources()
                            .getColor(R.color.v_link_text_color_3));
                } else {
                    ((TextView) viewHolder.getView(R.id.tv_name)).setTextColor(getResources()
                            .getColor(R.color.v_link_text_color_9));
                    ((TextView) viewHolder.getView(R.id.tv_value)).setTextColor(getResources()
                            .getColor(R.color.v_link_text_color_9));
                }
            }
        };

        mRecyclerView.setAdapter(commonAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, 2));
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's pending request and its view reference.
        mPresenter.detachView();
    }
}
