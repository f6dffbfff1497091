package com.taldatra.bean;

/**
 * One balance record. payState 0 is a payment, any other value a top-up. money is the server's
 * number text.
 */
public class CostRecord {

    private String time;
    private String money;
    private int payState;

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public int getPayState() {
        return payState;
    }
}
