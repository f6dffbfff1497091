/*
 * Adds and multiplies numbers given as text with BigDecimal, so no digit is lost; results come
 * back as plain text without exponents.
 */
package com.android.frameproj.library.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on numbers given as text.
 */
public class DecimalUtil {

    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }
}
