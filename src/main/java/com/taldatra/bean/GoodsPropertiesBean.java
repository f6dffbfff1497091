package com.taldatra.bean;

/**
 * One row of a goods item's parameter table: a name and its value.
 */
public class GoodsPropertiesBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
