package com.tordeza.ips2wxassist.utils;

/**
 * Text checks for the pay parameters.
 */
public class Utils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
