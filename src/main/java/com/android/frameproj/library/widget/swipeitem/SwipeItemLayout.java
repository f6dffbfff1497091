/*
 * Lays the first child at the row's width and each further child to its right. The view's own
 * horizontal scroll, from 0 up to the menu children's summed width, slides the menu in. Intercept
 * starts a drag once a horizontal move passes the touch slop; onTouchEvent then scrolls with the
 * finger and, on release, snaps open or shut through a Scroller that computeScroll drives. A
 * static field holds the open row, which a touch down on another row closes.
 */
package com.android.frameproj.library.widget.swipeitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children are a menu (such as a
 * delete button) hidden to the right of it. Swiping left reveals the menu, swiping right or
 * tapping the content hides it again; one row is open at a time.
 */
public class SwipeItemLayout extends ViewGroup {

    private static SwipeItemLayout sOpenItem;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // Content is measured twice: once to learn its size, then again at exactly the row's width
        // and its own height, so it fills the row; menu children are then forced to that height.
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each menu may be at most the row's width; their widths together are how far the row
            // can scroll.
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A down on any other row closes the row left open, so at most one stays open.
                if (sOpenItem != null && sOpenItem != this) {
                    sOpenItem.close();
                }
                // While open, a touch on the content closes the menu instead of reaching it.
                return getScrollX() > 0 && ev.getX() + getScrollX() < getWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // Takes the gesture only for a mostly horizontal move past the slop, so vertical
                // scrolling still reaches the list: with a 16px slop, dx 20 and dy 10 start a
                // drag, while dx 20 and dy 30 do not.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    startDrag(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child takes the down, moves arrive here without intercept, so the slop
                // test is repeated here, this time ignoring vertical movement.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev);
                }
                if (mDragging) {
                    // Moves by the finger's change since the last event, so a move to the left
                    // increases the scroll; the clamp keeps it between 0 and the menu width.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu it opens, and anything else, including a tap with no drag,
                // closes: with a 160px menu, a release at 90 opens and one at 70 closes.
                if (mDragging && getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void open() {
        smoothScrollTo(menuWidth());
        sOpenItem = this;
    }

    public void close() {
        smoothScrollTo(0);
        if (sOpenItem == this) {
            sOpenItem = null;
        }
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScroller.abortAnimation();
        // Snaps shut without animation, so the row comes back closed if it is attached again.
        scrollTo(0, 0);
        if (sOpenItem == this) {
            sOpenItem = null;
        }
    }
}
