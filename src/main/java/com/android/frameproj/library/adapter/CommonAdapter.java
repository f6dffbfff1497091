/*
 * Adapts MultiItemTypeAdapter to a single layout: the constructor registers one delegate that
 * claims every item, inflates layoutId and forwards binding to the subclass's convert.
 */
package com.android.frameproj.library.adapter;

import android.content.Context;

import com.android.frameproj.library.adapter.base.ItemViewDelegate;
import com.android.frameproj.library.adapter.base.ViewHolder;

import java.util.List;

/**
 * Single-layout adapter: every item is inflated from layoutId and bound by {@link #convert}.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Claiming every item makes this delegate's index, 0, the view type of every row.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The outer reference is needed because this anonymous class has its own convert.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
