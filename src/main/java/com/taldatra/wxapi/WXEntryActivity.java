package com.taldatra.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享回调activity
 */
public class WXEntryActivity extends WXCallbackActivity {

}
