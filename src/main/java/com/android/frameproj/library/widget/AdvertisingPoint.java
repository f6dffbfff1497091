/*
 * Draws one round page dot and places itself in a row. The constructor adds the view to the given
 * LinearLayout at 6dp square with 3dp margins on each side, and setFocus swaps the paint colour
 * and redraws.
 */
package com.android.frameproj.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One page dot under a banner: it adds itself to the given row, solid white when focused and
 * half-transparent otherwise.
 */
public class AdvertisingPoint extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdvertisingPoint(Context context, LinearLayout parent, boolean focused) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        // Margins on both sides put 6dp between neighbouring dots; at density 2 each dot is 12px
        // square with 6px on either side.
        lp.leftMargin = lp.rightMargin = (int) (3 * density);
        parent.addView(this, lp);
        setFocus(focused);
    }

    public void setFocus(boolean focused) {
        mPaint.setColor(focused ? Color.WHITE : 0x80FFFFFF);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
    }
}
