package com.taldatra.bean;

import java.util.List;

/**
 * A goods category with its sub-categories (the category tab shows the top level on the left and
 * the children of the chosen one on the right).
 */
public class GoodsCategoryBean {
    private int categoryId;
    private String categoryName;
    private String iconUrl;
    private List<GoodsCategoryBean> children;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<GoodsCategoryBean> getChildren() {
        return children;
    }
}
