/*
 * Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview.TimePickerView).
 * Here it is a dialog with year, month and day columns (see view.BasePickerView) limited to the
 * range given with setRangDate (1900-01-01 to 2100-12-31 by default) and opened at setDate (today
 * by default). returnData(v) reports the chosen day at 00:00 to the OnTimeSelectListener and closes
 * the picker.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final WheelView mDayWheel;
    private int mFirstMonth;
    private int mFirstDay;

    TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, "", true);
        mListener = builder.listener;
        mStart = builder.startDate;
        mEnd = builder.endDate;
        mYearWheel = addWheel();
        mMonthWheel = addWheel();
        mDayWheel = addWheel();
        WheelView.OnItemSelectedListener refill = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showDate(selectedYear(), selectedMonth(), selectedDay());
            }
        };
        for (WheelView wheel : new WheelView[]{mYearWheel, mMonthWheel, mDayWheel}) {
            wheel.setDividerColor(builder.dividerColor);
            wheel.setOnItemSelectedListener(refill);
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        showDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private int selectedYear() {
        return mStart.get(Calendar.YEAR) + mYearWheel.getCurrentItem();
    }

    private int selectedMonth() {
        return mFirstMonth + mMonthWheel.getCurrentItem();
    }

    private int selectedDay() {
        return mFirstDay + mDayWheel.getCurrentItem();
    }

    /** Shows the given day (month 0-based), moved into the range, and the choices around it. */
    private void showDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (key(c) < key(mStart)) {
            c.set(mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH), mStart.get(Calendar.DAY_OF_MONTH));
        } else if (key(c) > key(mEnd)) {
            c.set(mEnd.get(Calendar.YEAR), mEnd.get(Calendar.MONTH), mEnd.get(Calendar.DAY_OF_MONTH));
        }
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);
        boolean startYear = y == mStart.get(Calendar.YEAR);
        boolean endYear = y == mEnd.get(Calendar.YEAR);
        mFirstMonth = startYear ? mStart.get(Calendar.MONTH) : 0;
        int lastMonth = endYear ? mEnd.get(Calendar.MONTH) : 11;
        mFirstDay = startYear && m == mStart.get(Calendar.MONTH) ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = endYear && m == mEnd.get(Calendar.MONTH) ? mEnd.get(Calendar.DAY_OF_MONTH)
                : c.getActualMaximum(Calendar.DAY_OF_MONTH);

        mYearWheel.setItems(numbers(mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), 0, "年"));
        mMonthWheel.setItems(numbers(mFirstMonth, lastMonth, 1, "月"));
        mDayWheel.setItems(numbers(mFirstDay, lastDay, 0, "日"));
        mYearWheel.setCurrentItem(y - mStart.get(Calendar.YEAR));
        mMonthWheel.setCurrentItem(m - mFirstMonth);
        mDayWheel.setCurrentItem(d - mFirstDay);
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to, int shown, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add((i + shown) + unit);
        }
        return items;
    }

    @Override
    public void returnData(View v) {
        if (mListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(selectedYear(), selectedMonth(), selectedDay());
            mListener.onTimeSelect(c.getTime(), v);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private int dividerColor = 0xFFD5D5D5;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            startDate = Calendar.getInstance();
            startDate.clear();
            startDate.set(1900, Calendar.JANUARY, 1);
            endDate = Calendar.getInstance();
            endDate.clear();
            endDate.set(2100, Calendar.DECEMBER, 31);
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
