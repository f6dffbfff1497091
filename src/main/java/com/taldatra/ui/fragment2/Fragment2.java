/*
 * Shows the goods categories as two linked lists: the top-level categories on the left and, in a
 * grid on the right, the sub-categories of the chosen one. The presenter's answer fills
 * mCategories and selects the first entry; select copies that entry's children into mChildren and
 * refreshes both adapters, which read those two lists. Tapping a left item selects it, tapping a
 * right item opens ProductListActivity for that sub-category, and the search bar opens
 * SearchActivity. initInjector has to run before initUI, which attaches the presenter, and
 * onDestroy detaches the presenter so later answers do not reach this fragment.
 */
package com.taldatra.ui.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.squareup.otto.Bus;
import com.taldatra.R;
import com.taldatra.bean.GoodsCategoryBean;
import com.taldatra.ui.BaseFragment;
import com.taldatra.ui.main.MainComponent;
import com.taldatra.ui.productlist.ProductListActivity;
import com.taldatra.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The category tab: the top-level categories on the left, the sub-categories of the chosen one on
 * the right; a sub-category opens its goods list.
 */
public class Fragment2 extends BaseFragment implements Fragment2Contract.View {
    @Inject
    Fragment2Presenter mFragment2Presenter;
    @Inject
    Bus mBus;

    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.recyclerViewLeft)
    RecyclerView mRecyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    RecyclerView mRecyclerViewRight;

    /**
     * Both lists are passed to the adapters in initUI and afterwards only cleared and refilled,
     * never reassigned, so each adapter keeps the same list object that this class edits.
     */
    private List<GoodsCategoryBean> mCategories = new ArrayList<>();
    private List<GoodsCategoryBean> mChildren = new ArrayList<>();
    private CommonAdapter<GoodsCategoryBean> mLeftAdapter;
    private CommonAdapter<GoodsCategoryBean> mRightAdapter;
    /**
     * Index into mCategories of the highlighted category; the left adapter marks the row whose
     * position equals it.
     */
    private int mSelected = 0;

    public static BaseFragment newInstance() {
        return new Fragment2();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_2;
    }

    @Override
    public void initInjector() {
        // Fills the @Inject fields, the presenter and the bus, from MainComponent; initUI relies
        // on the presenter being set.
        getComponent(MainComponent.class).inject(this);
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        // Attached before any request is made, because the presenter's answers call the view
        // directly.
        mFragment2Presenter.attachView(this);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLeftAdapter = new CommonAdapter<GoodsCategoryBean>(getActivity(), R.layout.item_category_left, mCategories) {
            @Override
            protected void convert(ViewHolder holder, GoodsCategoryBean bean, int position) {
                holder.setText(R.id.tv_category_name, bean.getCategoryName());
                // Every rebind resets the selected state, so a notifyDataSetChanged after select
                // moves the highlight from the old row to the new one.
                holder.itemView.setSelected(position == mSelected);
            }
        };
        mLeftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                select(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerViewLeft.setAdapter(mLeftAdapter);

        // The sub-categories are laid out three to a row.
        mRecyclerViewRight.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRightAdapter = new CommonAdapter<GoodsCategoryBean>(getActivity(), R.layout.item_category_right, mChildren) {
            @Override
            protected void convert(ViewHolder holder, GoodsCategoryBean bean, int position) {
                holder.setImageUrl(R.id.iv_category, bean.getIconUrl());
                holder.setText(R.id.tv_category_name, bean.getCategoryName());
            }
        };
        mRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                // position indexes mChildren, the list the right adapter shows, and the
                // sub-category's id and name go to ProductListActivity under the extras categoryid
                // and categoryname.
                intent.putExtra("categoryid", mChildren.get(position).getCategoryId());
                intent.putExtra("categoryname", mChildren.get(position).getCategoryName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerViewRight.setAdapter(mRightAdapter);
    }

    @Override
    public void initData() {
        mFragment2Presenter.goodsCategoryList();
    }

    /**
     * Marks the category at that position and shows its sub-categories on the right.
     */
    private void select(int position) {
        mSelected = position;
        mChildren.clear();
        // A category whose children are null leaves the right grid empty instead of failing in
        // addAll.
        if (mCategories.get(position).getChildren() != null) {
            mChildren.addAll(mCategories.get(position).getChildren());
        }
        // Both adapters are refreshed: the left one to move the highlight, the right one to show
        // the new children.
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void goodsCategoryListSuccess(List<GoodsCategoryBean> categories) {
        mCategories.clear();
        mCategories.addAll(categories);
        // select(0) would throw an IndexOutOfBoundsException on an empty list, so that case only
        // empties the grid and refreshes both lists.
        if (mCategories.size() > 0) {
            select(0);
        } else {
            mChildren.clear();
            mLeftAdapter.notifyDataSetChanged();
            mRightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadError(throwable);
    }

    @OnClick(R.id.ll_search)
    public void mLlSearch() {
        openActivity(SearchActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's pending request, so a late category answer never calls
        // this destroyed fragment.
        mFragment2Presenter.detachView();
    }
}
