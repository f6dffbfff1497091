/*
 * Draws a strip of the divider color under each visible child of a RecyclerView and reserves that
 * much space below it. getItemOffsets adds mHeight pixels of bottom inset to every item, and
 * onDraw paints into exactly that gap.
 */
package com.taldatra.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldatra.R;

/**
 * A divider line under each item of a list or grid, height pixels thick.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public DividerGridItemDecoration(Context context, int height) {
        mHeight = height;
        // The color is resolved once, from R.color.divider.
        mPaint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is inset, so grid columns get no divider between them.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses layout bounds: a child with bottom 300 and mHeight 2 gets a rect from y 300 to
            // 302 across its own width; translation is not applied.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
