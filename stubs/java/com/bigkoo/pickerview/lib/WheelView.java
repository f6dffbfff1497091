/*
 * Stand-in for Android-PickerView's wheel (com.bigkoo.pickerview.lib.WheelView).
 * Here a wheel is a plain list column: tapping a row chooses it; the chosen row is drawn in the
 * centre colour, the others grey, split by divider lines.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ListView {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<String> mItems = new ArrayList<>();
    private int mCurrentItem;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextSizeSp = 18;
    private Typeface mTypeface = Typeface.MONOSPACE;
    private OnItemSelectedListener mListener;

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    getResources().getDisplayMetrics());
            tv.setPadding(0, padding, 0, padding);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setText(mItems.get(position));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            tv.setTypeface(mTypeface);
            tv.setTextColor(position == mCurrentItem ? mTextColorCenter : mTextColorOut);
            return tv;
        }
    };

    public WheelView(Context context) {
        super(context);
        setAdapter(mAdapter);
        setDividerColor(0xFFD5D5D5);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
                if (mListener != null) {
                    mListener.onItemSelected(position);
                }
            }
        });
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        if (mCurrentItem >= mItems.size()) {
            mCurrentItem = 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setCurrentItem(int index) {
        mCurrentItem = index;
        mAdapter.notifyDataSetChanged();
        setSelection(index);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setTextSize(int sizeSp) {
        mTextSizeSp = sizeSp;
        mAdapter.notifyDataSetChanged();
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
        mAdapter.notifyDataSetChanged();
    }

    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }
}
