/*
 * Builds, shows and returns a loading dialog that the user cannot dismiss, with an optional
 * message.
 */
package com.taldatra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldatra.R;

/**
 * The "please wait" dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * The caller owns the returned dialog and has to dismiss it when the work ends.
     */
    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        TextView text = (TextView) dialog.findViewById(R.id.tv_loading);
        // A null or empty message hides the text view instead of leaving a blank line.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        text.setText(message);
        // With cancelable off, neither the back key nor a touch outside closes it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
