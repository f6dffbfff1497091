/*
 * Wraps one row's view for the adapters, finding child views by id once and caching them so the
 * setters can fill in text, image resources and loaded pictures.
 */
package com.android.frameproj.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;

/**
 * Holder for one inflated item layout; looked-up child views are kept so each id is found once.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id stores null, so the lookup is repeated on each later call.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoaderUtil.getInstance().loadImage(url, view);
    }
}
