/*
 * Shows the opened red packet dialog: four profit strings go into fixed text views, and taps on
 * the bottom area are forwarded to a listener set from outside. The values are stored by the
 * four-argument constructor and only placed into views when onCreate runs init, so the dialog
 * cannot be cancelled by back or outside touches.
 */
package com.taldatra.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldatra.R;

/**
 * Title:拆後红包弹窗
 */
public class RedPacketResultDialog extends Dialog {
    private Context mContext;
    private String mTwentyProfit;
    private String mFiveProfit;
    private String mTenProfit;
    private String mFifteenProfit;

    /**
     * The arguments come in the order twenty, five, ten, fifteen, which is not the order init
     * fills the views in. The theme is always red_packet_dialog.
     */
    public RedPacketResultDialog(String twentyProfit, String fiveProfit, String tenProfit, String fifteenProfit, Context context) {
        this(context, R.style.red_packet_dialog);
        mTwentyProfit = twentyProfit;
        mFiveProfit = fiveProfit;
        mTenProfit = tenProfit;
        mFifteenProfit = fifteenProfit;
        mContext = context;
    }

    /**
     * Sets only the theme; mContext and the profit fields are assigned by the other constructor.
     */
    public RedPacketResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, so whatever the fields hold at first creation is what gets shown.
     * Changing them later does not update the texts.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_packet, null);
        setContentView(view);
        /**设置属性 */
        TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
        TextView tv_10 = (TextView) view.findViewById(R.id.tv_10);
        TextView tv_15 = (TextView) view.findViewById(R.id.tv_15);
        TextView tv_20 = (TextView) view.findViewById(R.id.tv_20);
        tv_5.setText(mFiveProfit);
        tv_10.setText(mTenProfit);
        tv_15.setText(mFifteenProfit);
        tv_20.setText(mTwentyProfit);
        view.findViewById(R.id.rl_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener must be called before the bottom area can be tapped, because
                // the listener is used without a null check.
                mOnClickListener.onClick(v);
            }
        });
        // Back presses and outside taps are ignored, so closing the dialog is left to whatever the
        // click listener does.
        setCancelable(false);
    }


    View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

}
