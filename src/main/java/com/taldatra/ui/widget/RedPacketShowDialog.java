/*
 * Shows the unopened red packet dialog with the red_packet_dialog theme. Its layout is inflated in
 * onCreate, taps on the bottom area go to a listener set by the caller, and the dialog cannot be
 * cancelled.
 */
package com.taldatra.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.taldatra.R;

/**
 * Title:拆前红包弹窗
 */
public class RedPacketShowDialog extends Dialog {
    private Context mContext;

    public RedPacketShowDialog(Context context) {
        this(context, R.style.red_packet_dialog);
        // mContext is assigned after the themed constructor returns and is only read later, in
        // init, which onCreate calls.
        mContext = context;
    }

    public RedPacketShowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_packet_before, null);
        setContentView(view);
        /**设置属性 */
        view.findViewById(R.id.rl_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener must be called first, because the listener is invoked without
                // a null check.
                mOnClickListener.onClick(v);
            }
        });
        setCancelable(false);
    }


    View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

}
