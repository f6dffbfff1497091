/*
 * Limits an EditText to six digits entered as a numeric password and calls an optional listener
 * when an edit leaves exactly six characters. The input type masks the digits, the length filter
 * stops a seventh, and the text watcher checks the length after each change.
 */
package com.android.frameproj.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry for a six-digit payment password, shown masked; reports the password once all six digits
 * are in.
 */
public class PayPwdEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private OnTextFinishListener mOnTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that ends at length six, not once per password: deleting
                // to five digits and typing one again calls the listener a second time.
                if (s.length() == PASSWORD_LENGTH && mOnTextFinishListener != null) {
                    mOnTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        mOnTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String password);
    }
}
