package com.tordeza.ips2wxassist.listener;

import com.tordeza.ips2wxassist.entity.WXResponse;

/**
 * Receives the pay result that IPS2WXAssist.registerEventHandler passes on from WeChat.
 */
public interface ResponseEventHandler {

    void onResponse(WXResponse wxResponse);
}
