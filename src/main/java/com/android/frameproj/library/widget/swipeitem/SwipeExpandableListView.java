package com.android.frameproj.library.widget.swipeitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView for rows built on {@link SwipeItemLayout}, meant to sit inside a scrolling
 * page: it takes the full height of all its rows so the page scrolls them, not the list.
 */
public class SwipeExpandableListView extends ExpandableListView {

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
