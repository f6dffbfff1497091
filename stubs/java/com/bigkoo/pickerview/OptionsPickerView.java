/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview.OptionsPickerView).
 * Here it is a dialog with one to three linked list columns (see view.BasePickerView): choosing in
 * one column refills the columns after it from the nested lists. returnData(v) reports the chosen
 * indexes to the OnOptionsSelectListener (0 for unused columns) and closes the picker.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener mListener;
    private final WheelView[] mWheels = new WheelView[3];
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.titleText,
                builder.outSideCancelable);
        mListener = builder.listener;
        for (int i = 0; i < mWheels.length; i++) {
            final int level = i;
            WheelView wheel = addWheel();
            wheel.setDividerColor(builder.dividerColor);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setTypeface(builder.typeface);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    refreshFrom(level + 1);
                }
            });
            mWheels[i] = wheel;
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheels[0].setItems(texts(options1Items));
        mWheels[0].setCurrentItem(0);
        refreshFrom(1);
    }

    /** Refills the columns from level on after a choice in the column before it. */
    private void refreshFrom(int level) {
        int o1 = mWheels[0].getCurrentItem();
        int o2 = mWheels[1].getCurrentItem();
        if (level <= 1) {
            List<T> items = mOptions2Items != null && o1 < mOptions2Items.size() ? mOptions2Items.get(o1) : null;
            show(mWheels[1], items);
            o2 = 0;
        }
        if (level <= 2) {
            List<T> items = mOptions3Items != null && o1 < mOptions3Items.size()
                    && o2 < mOptions3Items.get(o1).size() ? mOptions3Items.get(o1).get(o2) : null;
            show(mWheels[2], items);
        }
    }

    private void show(WheelView wheel, List<T> items) {
        wheel.setItems(texts(items));
        wheel.setCurrentItem(0);
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
    }

    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    public void returnData(View v) {
        if (mListener != null) {
            mListener.onOptionsSelect(mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(),
                    mWheels[2].getCurrentItem(), v);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private String titleText = "";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private Typeface typeface = Typeface.MONOSPACE;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
