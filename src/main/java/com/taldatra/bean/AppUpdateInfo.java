/*
 * Holds the fields of one app version entry: ver_code, ver_name, ver_desc, ver_size, url and an
 * int flg_force_update, each exposed through a plain getter and setter.
 */
package com.taldatra.bean;

public class AppUpdateInfo {
    /**
     * ver_code and ver_size are Strings, so comparing or adding them needs parsing by the caller;
     * this class does none.
     */
    private String ver_code;
    private String ver_name;
    /**
     * An int rather than a boolean; setFlg_force_update stores any value unchecked.
     */
    private int flg_force_update;
    private String ver_desc;
    private String ver_size;
    private String url;

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    public String getVer_name() {
        return ver_name;
    }

    public void setVer_name(String ver_name) {
        this.ver_name = ver_name;
    }

    public int getFlg_force_update() {
        return flg_force_update;
    }

    public void setFlg_force_update(int flg_force_update) {
        this.flg_force_update = flg_force_update;
    }

    public String getVer_desc() {
        return ver_desc;
    }

    public void setVer_desc(String ver_desc) {
        this.ver_desc = ver_desc;
    }

    public String getVer_size() {
        return ver_size;
    }

    public void setVer_size(String ver_size) {
        this.ver_size = ver_size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
