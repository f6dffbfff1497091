/*
 * Stand-in for Umeng Push's message (com.umeng.message.entity.UMessage).
 * Here it carries the custom payload text of a push notification.
 */
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
