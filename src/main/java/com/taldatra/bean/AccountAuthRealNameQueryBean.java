/*
 * Holds one identity record as six plain fields: an identity number, a real name, two identity
 * image paths, a takePhoto string and an int status. Each accessor reads or writes its field
 * directly with no checks, so nulls and any status value pass through unchanged.
 */
package com.taldatra.bean;

public class AccountAuthRealNameQueryBean {
    private String identityNo;
    private String realName;
    private String frontIdentityPath;
    private String afterIdentityPath;
    private String takePhoto;
    /**
     * Defaults to 0 until setStatus is called; nothing in this class gives particular values a
     * meaning.
     */
    private int status;

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getFrontIdentityPath() {
        return frontIdentityPath;
    }

    public void setFrontIdentityPath(String frontIdentityPath) {
        this.frontIdentityPath = frontIdentityPath;
    }

    public String getAfterIdentityPath() {
        return afterIdentityPath;
    }

    public void setAfterIdentityPath(String afterIdentityPath) {
        this.afterIdentityPath = afterIdentityPath;
    }

    public String getTakePhoto() {
        return takePhoto;
    }

    public void setTakePhoto(String takePhoto) {
        this.takePhoto = takePhoto;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
