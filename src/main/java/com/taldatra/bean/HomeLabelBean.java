package com.taldatra.bean;

/**
 * A tool entry on the "mine" page: its label and its icon drawable.
 */
public class HomeLabelBean {

    private String name;
    private int img;

    public HomeLabelBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
