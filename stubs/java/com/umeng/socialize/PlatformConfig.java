/*
 * Stand-in for Umeng Social's PlatformConfig (com.umeng.socialize.PlatformConfig).
 * Here it keeps the WeChat app id and secret the app registers; no sign-in or share service is
 * reached with them.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinAppId;
    private static String sWeixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
        sWeixinSecret = appSecret;
    }
}
