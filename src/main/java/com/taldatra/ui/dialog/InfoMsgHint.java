/*
 * Shows a two-button dialog from dialog_info_msg_hint in the given theme.
 */
package com.taldatra.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.taldatra.R;

/**
 * A yes/no prompt; its caller sets what each button does.
 */
public class InfoMsgHint extends Dialog {

    public InfoMsgHint(Context context, int themeResId) {
        // The layout is set in the constructor so that the setters' findViewById calls find tv_ok
        // and tv_cancel.
        super(context, themeResId);
        setContentView(R.layout.dialog_info_msg_hint);
    }

    public void setOKListener(View.OnClickListener listener) {
        // A new listener replaces the old one; the dialog does not dismiss itself, so the listener
        // has to.
        findViewById(R.id.tv_ok).setOnClickListener(listener);
    }

    public void setCancleListener(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }
}
