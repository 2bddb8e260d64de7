/*
 * isNotEmpty rejects null and any string that trim() reduces to length zero, such as "  ".
 */
package com.obdeno.meetwalk.util;

/** Text checks. */
public class CheckUtil {
	public static boolean isNotEmpty(String s) { return s != null && s.trim().length() > 0; }
}
