package com.taldatra.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

public class Stringutils {

    /** A money amount given as text, shown with two decimals ("12.5" → "12.50"). */
    public static String formateRate(String rate) {
        return new BigDecimal(rate).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The items joined with commas, e.g. [3, 5, 5] → "3,5,5". */
    public static String listToString(List list) {
        return TextUtils.join(",", list);
    }
}
