package com.tordeza.ips2wxassist.entity;

/**
 * Holds a payment result for ResponseEventHandler. IPS2WXAssist sets only the error code and the
 * error string, copied from WeChat's response, and leaves the three extension strings null.
 * toString prints all five fields for logging.
 */
public class WXResponse {

    /**
     * Copied as-is from BaseResp.errCode, and it stays 0 when never set.
     */
    private int ErrorCode;
    private String ErrorStr;
    private String Extends1;
    private String Extends2;
    private String Extends3;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorStr() {
        return ErrorStr;
    }

    public void setErrorStr(String errorStr) {
        ErrorStr = errorStr;
    }

    public String getExtends1() {
        return Extends1;
    }

    public void setExtends1(String extends1) {
        Extends1 = extends1;
    }

    public String getExtends2() {
        return Extends2;
    }

    public void setExtends2(String extends2) {
        Extends2 = extends2;
    }

    public String getExtends3() {
        return Extends3;
    }

    public void setExtends3(String extends3) {
        Extends3 = extends3;
    }

    @Override
    public String toString() {
        return "WXResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorStr='" + ErrorStr + '\'' +
                ", Extends1='" + Extends1 + '\'' +
                ", Extends2='" + Extends2 + '\'' +
                ", Extends3='" + Extends3 + '\'' +
                '}';
    }
}
