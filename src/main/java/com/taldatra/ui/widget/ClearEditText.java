/*
 * Adds a tap-to-clear icon to a text field. The constructor loads the icon and registers a text
 * watcher that shows it only while the text is non-empty. A touch that lifts over the right
 * padding strip empties the text, and that change runs the watcher again, which hides the icon.
 * Both paths read the same state: whether the end compound drawable slot is filled.
 */
package com.taldatra.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taldatra.R;

/**
 * An input with a clear button at its end, shown while it holds text.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable mClear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds are
        // set once here to the icon's own size.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        // Hidden until the first text change reaches the watcher.
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs after the setText("") in onTouchEvent, where the length is 0, so
                // clearing hides the icon.
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the end one (index 2).
        setCompoundDrawables(drawables[0], drawables[1], show ? mClear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown; the total right padding includes the icon, e.g. width
        // 300 and total right padding 48 means x above 252.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event still goes to the base class, so focus and cursor handling work as usual.
        return super.onTouchEvent(event);
    }
}
