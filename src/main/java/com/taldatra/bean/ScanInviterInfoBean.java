package com.taldatra.bean;

/**
 * The inviter read from a scanned invite code.
 */
public class ScanInviterInfoBean {

    private int userId;

    public int getUserId() {
        return userId;
    }
}
