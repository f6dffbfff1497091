/*
 * One message as the server sends it: id, title, body, send time and read status. It holds no
 * logic, and each getter returns its field as stored.
 */
package com.taldatra.bean;

/**
 * One of the user's messages. status 0 is unread.
 */
public class MessageListMyBean {

    private int msgId;
    private String title;
    private String content;
    private String msgTime;
    private int status;

    public int getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public int getStatus() {
        return status;
    }
}
