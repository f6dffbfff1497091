/*
 * Stand-in for SwiftPass's payment request (com.switfpass.pay.bean.RequestMsg).
 * Here it holds the token id, trade type and app id handed to PayPlugin.
 */
package com.switfpass.pay.bean;

public class RequestMsg {

    private String tokenId;
    private String tradeType;
    private String appId;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
