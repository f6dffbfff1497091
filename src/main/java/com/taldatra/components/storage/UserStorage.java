package com.taldatra.components.storage;

import android.content.Context;

import com.taldatra.util.SPUtil;

/**
 * The signed-in user's token, kept in SPUtil; an empty token means nobody is signed in.
 */
public class UserStorage {

    private SPUtil mSPUtil;

    public UserStorage(Context context, SPUtil spUtil) {
        mSPUtil = spUtil;
    }

    public String getToken() {
        return mSPUtil.getTOKEN();
    }

    public void setToken(String token) {
        mSPUtil.setTOKEN(token);
    }
}
