package com.taldatra.util;

/**
 * Events posted on BusUtil's bus.
 */
public class CommonEvent {

    /** A WeChat payment finished successfully. */
    public class PaySuccessEvent {
    }

    /** The user's default shipping address changed. */
    public class DefaultAddressChangeEvent {
    }
}
