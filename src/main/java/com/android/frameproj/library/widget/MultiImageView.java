/*
 * Lays out one ImageView per picture address in a grid of three equal square columns with a 4dp
 * gap, and reports taps by position. setList rebuilds the children and asks the image loader to
 * fill each one. onMeasure sizes the cells from the width and the height from the row count, and
 * onLayout places each child by its index.
 */
package com.android.frameproj.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Square pictures in rows of three; a tap reports the picture's index.
 */
public class MultiImageView extends ViewGroup {

    private static final int COLUMNS = 3;

    private final int mGap;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> urls) {
        // Dropping the old views first means the positions reported by clicks match the latest
        // list.
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            // A final copy of the index, so each click listener keeps its own position.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView);
            ImageLoaderUtil.getInstance().loadImage(urls.get(i), imageView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private int cellSize(int width) {
        // Width minus horizontal padding and the two gaps, split three ways: 320px wide with no
        // padding and an 8px gap gives (320 - 16) / 3 = 101px, with integer division dropping the
        // remainder.
        return (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mGap) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 4 pictures give (4 + 2) / 3 = 2 rows, and none gives 0 rows, so the height is
        // only the padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * mGap);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
