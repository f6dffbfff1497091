package com.android.frameproj.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.taldatra.R;

/**
 * Asks for the six-digit payment password; once it is complete the dialog closes and hands the
 * password to the listener.
 */
public class PayDialog extends Dialog {

    private final PayPwdEditText mPwdEditText;

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.library_dialog_pay);
        mPwdEditText = (PayPwdEditText) findViewById(R.id.library_pay_pwd);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /** Hands on the full password; the caller closes the dialog. */
    public void setOnTextFinishListener(PayPwdEditText.OnTextFinishListener listener) {
        mPwdEditText.setOnTextFinishListener(listener);
    }
}
