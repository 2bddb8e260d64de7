/*
 * Text helpers for checking that a string has content and for formatting numbers, including a
 * compact form that divides by ten thousand and appends the 万 unit with one decimal place.
 * DecimalFormat rounds half-even by default, which affects the last shown digit.
 */
package com.obdeno.meetwalk.util;

import java.text.DecimalFormat;

public class NumberFormatUtil {
    /**
     * @return 字符串是否有字符且不为"null"
     */
    public static boolean isNotEmpty(String str) {
        // The literal text "null" counts as empty, alongside null and the empty string.
        return str != null && str.length() > 0 && !"null".equals(str);
    }

    public static String formatTwoDecimals(float value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }

    /**
     * 格式化数字，当数字不小于一万的时候，以万为单位显示
     */
    public static String formatWanCount(int count) {
        String result;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        result = new String();
        // 精确到小数点后 1位
        if (count / 10000 > 0) {
            // Integer division decides the branch: 9999 / 10000 is 0, so it prints "9999"; 12345
            // gives 1.2345, formatted as "1.2万". Negative values never reach this branch.
            result = decimalFormat.format(Double.parseDouble(count + "") / 10000) + "万";
        } else {
            result = count + "";
        }
        return result;
    }

    /**
     * 格式化数字，当数字大于万的时候，以万为单位显示
     */
    public static String formatWanCountFloat(Float count) {
        String result;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        result = new String();
        // 精确到小数点后 1位
        if (count > 10000) {

            // The threshold is strictly greater than 10000, so exactly 10000 prints "10000.0",
            // unlike the int version's "1.0万"; 12345.6 prints "1.2万", and a null argument throws
            // on unboxing.
            result = decimalFormat.format(Double.parseDouble(count + "") / 10000) + "万";
        } else {
            // Small values still get one decimal, so 5 prints "5.0".
            result = decimalFormat.format(count) + "";
        }
        return result;
    }
}
