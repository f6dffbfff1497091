/*
 * Receives WeChat payment results. On creation, and again on each later intent, it registers
 * itself with IPS2WXAssist as the response handler. onResponse maps the error code to a toast and
 * closes the screen. Only on success does it also post a PaySuccessEvent on the bus.
 */
package com.taldatra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tordeza.ips2wxassist.assist.IPS2WXAssist;
import com.tordeza.ips2wxassist.entity.WXRequest;
import com.tordeza.ips2wxassist.entity.WXResponse;
import com.tordeza.ips2wxassist.listener.ResponseEventHandler;
import com.taldatra.util.BusUtil;
import com.taldatra.util.CommonEvent;

/**
 * 支付回调界面
 */
public class WXPayEntryActivity extends Activity implements
        ResponseEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WXRequest wxRequest = new WXRequest();
        wxRequest.setAppId("YOUR_WX_APP_ID");
        // 向微信注册回调
        IPS2WXAssist ips2WxAssist = new IPS2WXAssist(WXPayEntryActivity.this);
        ips2WxAssist.registerEventHandler(wxRequest, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the handler below reads the newest one, not the launch
        // intent, and hands on the result it carries.
        setIntent(intent);
        // Registration is repeated because a reused instance gets the new intent here, and
        // onCreate does not run again.
        WXRequest wxRequest = new WXRequest();
        wxRequest.setAppId("YOUR_WX_APP_ID");
        new IPS2WXAssist(WXPayEntryActivity.this).registerEventHandler(wxRequest, this);
    }

    @Override
    public void onResponse(WXResponse wxResponse) {
        // Codes other than 0, -1 and -2 match no case, so no toast is shown and the activity stays
        // open.
        switch (wxResponse.getErrorCode()) {
            case 0:
                Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT)
                        .show();
                // The outer CommonEvent instance is needed because PaySuccessEvent is a non-static
                // inner class.
                BusUtil.getBus().post(new CommonEvent().new PaySuccessEvent());// 通知支付成功
                finish();
                break;
            case -1:
                Toast.makeText(WXPayEntryActivity.this, "支付错误", Toast.LENGTH_SHORT)
                        .show();
                finish();
                break;
            case -2:
                Toast.makeText(WXPayEntryActivity.this, "用户取消", Toast.LENGTH_SHORT)
                        .show();
                finish();
                break;
        }
    }

}
