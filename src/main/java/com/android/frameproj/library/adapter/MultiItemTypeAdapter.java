/*
 * Lets one RecyclerView show rows of several layouts. Delegates are registered in order;
 * getItemViewType picks the first one that claims an item and returns its index,
 * onCreateViewHolder inflates that delegate's layout, and onBindViewHolder hands the row to its
 * convert. Click and long-click listeners are attached once per holder and report the row's
 * position in the data list, allowing for headers when the list's adapter is a
 * HeaderAndFooterWrapper.
 */
package com.android.frameproj.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.frameproj.library.adapter.base.ItemViewDelegate;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.android.frameproj.library.adapter.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by {@link ItemViewDelegate}s; the view type of a row
 * is the index of the first delegate that claims its item.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Order matters: an index into this list is a view type, so delegates must be added before
     * rows are laid out.
     */
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
    }

    /**
     * Only swaps the list reference; no change is notified here.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // The first delegate that matches wins, so a catch-all delegate added early hides the ones
        // after it.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at creation, so it stays right after the
                // holder is rebound to another row.
                int position = dataPosition(holder, parent);
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = dataPosition(holder, parent);
                // Returning false when nothing handles the long click leaves the event unconsumed.
                return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemClickListener.onItemLongClick(v, holder, position);
            }
        });
        return holder;
    }

    /** The holder's position in mDatas: its position in the list, less the headers above it. */
    private static int dataPosition(ViewHolder holder, ViewGroup parent) {
        int position = holder.getAdapterPosition();
        RecyclerView.Adapter outer = ((RecyclerView) parent).getAdapter();
        // For example, with two headers an adapter position of 5 gives data index 3; NO_POSITION
        // is passed through unchanged.
        if (position != RecyclerView.NO_POSITION && outer instanceof HeaderAndFooterWrapper) {
            position -= ((HeaderAndFooterWrapper) outer).getHeadersCount();
        }
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The view type fixed when the holder was created selects the delegate, so the match is
        // not rerun on bind.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
