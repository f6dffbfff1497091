/*
 * Holds a per-type message summary: a count, the type, and the latest message's title, content and
 * time. Its only constructor takes msgType and latestMsgTitle, so there is no no-argument
 * constructor. The remaining fields start at zero or null until their setters are called.
 */
package com.taldatra.bean;

public class MessageCategoryListBean {

    /**
     * count : 0
     * msgType : 0
     * latestMsgTitle : null
     * latestMsgContent : null
     */
    public MessageCategoryListBean(int msgType, String latestMsgTitle) {
        this.msgType = msgType;
        this.latestMsgTitle = latestMsgTitle;
    }

    private int count;
    private int msgType;
    private String latestMsgTitle;
    private String latestMsgContent;
    private String latestMsgTime;

    public String getLatestMsgTime() {
        return latestMsgTime;
    }

    public void setLatestMsgTime(String latestMsgTime) {
        this.latestMsgTime = latestMsgTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getLatestMsgTitle() {
        return latestMsgTitle;
    }

    public void setLatestMsgTitle(String latestMsgTitle) {
        this.latestMsgTitle = latestMsgTitle;
    }

    public String getLatestMsgContent() {
        return latestMsgContent;
    }

    public void setLatestMsgContent(String latestMsgContent) {
        this.latestMsgContent = latestMsgContent;
    }
}
