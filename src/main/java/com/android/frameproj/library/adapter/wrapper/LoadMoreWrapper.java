package com.android.frameproj.library.adapter.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Appends a load-more footer to an adapter. setLoadAll(true) means the last page was full, so the
 * footer stays and more pages are asked for; setLoadAll(false) ends paging: the footer goes and
 * the listener is no longer handed out or called.
 * <p>
 * Built with only the adapter, the wrapper asks for the next page when the footer is bound. Built
 * with the RecyclerView too, it asks when that list is scrolled to its end instead; a list that
 * does not scroll by itself (inside a NestedScrollView) is paged by its host through
 * {@link #getOnLoadMoreListener()}.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private final boolean mLoadOnBind;
    private View mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadAll = true;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mLoadOnBind = true;
    }

    public LoadMoreWrapper(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        mInnerAdapter = adapter;
        mLoadOnBind = false;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1) && hasLoadMore()) {
                    mOnLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    private boolean hasLoadMore() {
        return mLoadAll && mLoadMoreView != null && mOnLoadMoreListener != null;
    }

    private boolean isShowLoadMore(int position) {
        return mLoadAll && mLoadMoreView != null && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            if (mLoadMoreView.getParent() != null) {
                ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
            }
            return new RecyclerView.ViewHolder(mLoadMoreView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {
            if (mLoadOnBind && mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mLoadAll && mLoadMoreView != null ? 1 : 0);
    }

    public void setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The listener while more pages remain, or null once paging has ended.
     */
    public OnLoadMoreListener getOnLoadMoreListener() {
        return mLoadAll ? mOnLoadMoreListener : null;
    }

    public void setLoadAll(boolean loadAll) {
        if (mLoadAll != loadAll) {
            mLoadAll = loadAll;
            notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
