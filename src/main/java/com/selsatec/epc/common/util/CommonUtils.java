package com.selsatec.epc.common.util;

import java.math.BigDecimal;

/** Value helpers of the band code. */
public class CommonUtils {

    /** True for null, "" and blanks only. */
    public static boolean isStringEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The value as an int (text or number); 0 when it is empty or no number. */
    public static int getIntValue(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value rounded half up to the given number of decimals. */
    public static double getScaledDoubleValue(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
