package com.taldatra.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.taldatra.bean.Specification;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of option boxes of which at most one is checked: checking one unchecks the others and
 * reports its position, unchecking the checked one reports -1. An option can be turned off
 * (greyed, not clickable) by its name.
 */
public class SingleSelectCheckBoxs extends LinearLayout {

    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    public SingleSelectCheckBoxs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one box per option, checked as the option says.
     */
    public void setData(ArrayList<Specification> specifications) {
        removeAllViews();
        mCheckBoxes.clear();
        for (int i = 0; i < specifications.size(); i++) {
            final int position = i;
            final CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(specifications.get(i).getSkuName());
            checkBox.setChecked(specifications.get(i).isSelected());
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        for (CheckBox other : mCheckBoxes) {
                            if (other != checkBox) {
                                other.setChecked(false);
                            }
                        }
                    }
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(checkBox.isChecked() ? position : -1);
                    }
                }
            });
            mCheckBoxes.add(checkBox);
            addView(checkBox);
        }
    }

    /**
     * Turns the option of that name on (selectable) or off (greyed).
     */
    public void setData(String name, boolean enabled) {
        for (CheckBox checkBox : mCheckBoxes) {
            if (checkBox.getText().toString().equals(name)) {
                checkBox.setEnabled(enabled);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * position of the option just checked, or -1 when the checked one was unchecked.
         */
        void onSelect(int position);
    }
}
