package com.android.frameproj.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    /**
     * The number rounded half-up to two decimals, e.g. "12.345" gives "12.35" and "3" gives "3.00".
     */
    public static String keepTwoNumbersAfterThePoint(String number) {
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
