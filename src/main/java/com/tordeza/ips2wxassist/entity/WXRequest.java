package com.tordeza.ips2wxassist.entity;

/**
 * What IPS2WXAssist is asked to do: the WeChat app id to register with and, for startPay, the
 * trade type, the amount and the pay info JSON ({"PayInfo":{...}}).
 */
public class WXRequest {

    private String TradeType;
    private String AppId;
    private String Amount;
    private String PayInfo;

    public String getTradeType() {
        return TradeType;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAmount() {
        return Amount;
    }

    public String getPayInfo() {
        return PayInfo;
    }
}
