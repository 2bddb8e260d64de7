package com.obdeno.mdschool.util;

/** String checks of the older code. */
public class AbStrUtil {

    /** True for null, "" and blanks only. */
    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }
}
