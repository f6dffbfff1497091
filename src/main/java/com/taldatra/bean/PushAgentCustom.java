package com.taldatra.bean;

/**
 * The custom payload of a push message. businessId names the message to open and stays -1 when
 * the payload carries none; type 6 is news.
 */
public class PushAgentCustom {

    private int businessId = -1;
    private int type;

    public int getBusinessId() {
        return businessId;
    }

    public int getType() {
        return type;
    }
}
