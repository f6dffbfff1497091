/*
 * Holds the server's answer to a balance top-up. The caller reads payStr for Alipay or wxPayment
 * for WeChat, and payNo identifies the top-up.
 */
package com.taldatra.bean;

/**
 * What the server answers to a balance top-up: the pay number, the Alipay order string (payStr)
 * or the WeChat request fields (wxPayment).
 */
public class TopUpBean {

    private String payNo;
    private String payStr;
    private WXPayment wxPayment;

    public String getPayNo() {
        return payNo;
    }

    public String getPayStr() {
        return payStr;
    }

    public WXPayment getWxPayment() {
        return wxPayment;
    }

    /**
     * Has the same fields as PaymentOrderPayBean.WXPayment but is a separate type, so one cannot
     * be passed where the other is expected.
     */
    public static class WXPayment {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a reserved word in Java, so a field cannot have that name.
         */
        private String packageStr;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public String getSign() {
            return sign;
        }
    }
}
