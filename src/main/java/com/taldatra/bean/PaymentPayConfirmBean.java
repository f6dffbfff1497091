package com.taldatra.bean;

/**
 * The state of a payment as the server last saw it.
 */
public class PaymentPayConfirmBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
