package com.taldatra.bean;

/**
 * One line of the gold-coin detail list. amount is the server's number text.
 */
public class CoinAmountListBean {

    private String paytime;
    private String amount;
    private String title;

    public String getPaytime() {
        return paytime;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }
}
