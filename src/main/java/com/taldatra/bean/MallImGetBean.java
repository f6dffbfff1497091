/*
 * Carries two strings, imUrl and mobile, each with a plain getter and setter and no validation;
 * unset fields stay null.
 */
package com.taldatra.bean;

public class MallImGetBean {

    private String imUrl;
    private String mobile;

    public String getImUrl() {
        return imUrl;
    }

    public void setImUrl(String imUrl) {
        this.imUrl = imUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
