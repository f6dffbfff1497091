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

    public void setOnTextFinishListener(final PayPwdEditText.OnTextFinishListener listener) {
        mPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                dismiss();
                listener.onFinish(password);
            }
        });
    }
}
