/*
 * Draws five stars from one star path built in the constructor. Each star is painted grey, then
 * painted again in the fill colour, clipped to the part of the mark that falls on that star.
 * setStarMark clamps the mark to 0..5, rounds it up in integer mode, notifies the listener and
 * redraws. When touch is enabled, the finger's x is turned into a mark and passed through the same
 * method.
 */
package com.android.frameproj.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5, filled partly for fractions. When touch is
 * allowed the mark follows the finger; integer marks round up to whole stars.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;
    private static final int COLOR_FILL = 0xFFFFB400;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mStarSize;
    private final int mStarDistance;
    private float mStarMark;
    private boolean mIntegerMark;
    private boolean mCanTouch;
    private OnStarChangeListener mOnStarChangeListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mStarSize = (int) (18 * density);
        mStarDistance = (int) (4 * density);
        // A five-pointed star in a mStarSize square, outer points on the circle of radius half.
        float r = mStarSize / 2f;
        // Inner corners sit at 0.4 of the outer radius, which sets how thin the points look.
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees so the first outer point is
            // straight up; even indices are outer points and odd ones inner.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    public void setStarMark(float mark) {
        // Clamps before rounding: in integer mode 2.3 becomes 3, -1 becomes 0 and 7 becomes 5.
        mark = Math.max(0, Math.min(STAR_COUNT, mark));
        mStarMark = mIntegerMark ? (float) Math.ceil(mark) : mark;
        // The listener hears every set, including each touch event, even when the mark is
        // unchanged.
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(mStarMark);
        }
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarDistance;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (mStarSize + mStarDistance), getPaddingTop());
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStar, mPaint);
            // Share of star i to fill: with mark 2.4, stars 0 and 1 get 1, star 2 gets 0.4 (its
            // left 40% coloured), and stars 3 and 4 get 0.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                mPaint.setColor(COLOR_FILL);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanTouch) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() - getPaddingLeft();
        // Each star owns its width plus the gap after it. With 36px stars and an 8px gap, x = 100
        // gives star 2 and 12px into it, so the mark is 2 + 12/36 ≈ 2.33. A touch in a gap counts
        // as the whole star, and x left of the padding gives 0.
        int star = (int) (x / (mStarSize + mStarDistance));
        float inStar = x - star * (mStarSize + mStarDistance);
        setStarMark(star + Math.min(1f, Math.max(0f, inStar / mStarSize)));
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
