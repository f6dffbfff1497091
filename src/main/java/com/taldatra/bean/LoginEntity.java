package com.taldatra.bean;

/**
 * Answer of login and register: the session token.
 */
public class LoginEntity {

    private String token;

    public String getToken() {
        return token;
    }
}
