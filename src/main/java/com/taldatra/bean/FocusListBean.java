package com.taldatra.bean;

/**
 * One followed item in "my favourites": a goods item or a mall. objId is the id passed back to
 * focusCancel; price applies to goods.
 */
public class FocusListBean {

    private int objId;
    private String name;
    private String imgUrl;
    private double price;

    public int getObjId() {
        return objId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getPrice() {
        return price;
    }
}
