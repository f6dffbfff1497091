/*
 * One news item: id, title, body text and time, held as plain fields and returned unchanged by the
 * getters.
 */
package com.taldatra.bean;

/**
 * One news item of the CMS list.
 */
public class NewBean {

    private int id;
    private String title;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
