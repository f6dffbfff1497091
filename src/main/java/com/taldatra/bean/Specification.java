package com.taldatra.bean;

/**
 * One option of a specification group as the option boxes show it: its name and whether it is
 * checked.
 */
public class Specification {

    private String skuName;
    private boolean selected;

    public Specification() {
    }

    public Specification(String skuName, boolean selected) {
        this.skuName = skuName;
        this.selected = selected;
    }

    public String getSkuName() {
        return skuName;
    }

    public boolean isSelected() {
        return selected;
    }
}
