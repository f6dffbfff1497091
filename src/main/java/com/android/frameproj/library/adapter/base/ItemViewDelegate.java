package com.android.frameproj.library.adapter.base;

/**
 * One item layout of a {@link com.android.frameproj.library.adapter.MultiItemTypeAdapter}: the
 * adapter asks each delegate in turn whether an item is its type and lets the first match bind it.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
