/*
 * Stand-in for Umeng Social's platform enum (com.umeng.socialize.bean.SHARE_MEDIA).
 * Here it names the platforms the app signs in with or shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
