package com.taldatra.bean;

/**
 * The member card: the member number shown and encoded on the card.
 */
public class VipCardInfo {

    private String userMember;

    public String getUserMember() {
        return userMember;
    }
}
