/*
 * Stand-in for Umeng Push's registration callback (com.umeng.message.IUmengRegisterCallback).
 * Here PushAgent.register reports the device token through it.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
