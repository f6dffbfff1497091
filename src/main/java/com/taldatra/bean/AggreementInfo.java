package com.taldatra.bean;

/**
 * A text page from the server: the user agreement, or the home notice.
 */
public class AggreementInfo {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
