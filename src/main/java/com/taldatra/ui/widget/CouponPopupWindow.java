/*
 * Builds a full-width, focusable popup where the user types a gift coupon code and password,
 * wiring its close icon and add button in the constructor. Both the close icon and the window's
 * own dismissal go to the one dismiss listener. The add button checks the two fields and hands
 * them to the selection listener.
 */
package com.taldatra.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frameproj.library.util.ToastUtil;
import com.taldatra.R;
import com.taldatra.inter.OnCouponPopupSelectListener;

/**
 * 添加礼包券pop
 */
public class CouponPopupWindow extends PopupWindow {

    private Context mContext;

    public CouponPopupWindow(Context context,final OnDismissListener onDismissListener, final OnCouponPopupSelectListener OnCouponPopupSelectListener) {
        mContext = context;
        final View contentView = View.inflate(context, R.layout.dialog_add_coupon, null);
        // 设置可以获取集点
        setFocusable(true);
        // 设置popWind的view
        setContentView(contentView);
        // 设置popWind的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Outside touches close the popup; on older platform versions this only works with a
        // non-null background, which is why a ColorDrawable is set below.
        setOutsideTouchable(true);
        // 设置popWind的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置popWind的背景
        setBackgroundDrawable(new ColorDrawable());
        // The same listener runs when the window dismisses itself and when the close icon is
        // tapped.
        setOnDismissListener(onDismissListener);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only notifies the listener and does not call dismiss(), so the popup stays
                // open unless the listener closes it.
                onDismissListener.onDismiss();
            }
        });
       final EditText et_num = (EditText) contentView.findViewById(R.id.et_num);
       final EditText et_pwd = (EditText) contentView.findViewById(R.id.et_pwd);
        TextView tv_add = (TextView)contentView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked before the password, so only the first empty field is
                // reported. The text is not trimmed, so input made only of spaces passes.
                if (TextUtils.isEmpty(et_num.getText().toString())){
                    ToastUtil.showToast("请输入礼包券卷码");
                    return;
                }
                if (TextUtils.isEmpty(et_pwd.getText().toString())){
                    ToastUtil.showToast("请输入礼包券密码");
                    return;
                }
                // The popup stays open after this. The listener gets the tapped view and the
                // untrimmed code and password strings.
                OnCouponPopupSelectListener.onPopupSelect(v,et_num.getText().toString(),et_pwd.getText().toString());
            }
        });

    }


}
