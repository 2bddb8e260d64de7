/*
 * Returns the segment right after the first "person" segment of a slash-split head icon path, or
 * null if none follows.
 */
package com.obdeno.chat.utils;

public class StrUtil {
	
	private static final String SPLIT = "/"; 

	public static String getFromIdByHeadIcon(String headIcon){
		if(headIcon != null){
			String [] strs = headIcon.split(SPLIT);
			for (int i = 0; i < strs.length; i++) {
				if("person".equals(strs[i])){
					return i+1 < strs.length?strs[i+1]:null;
				}
			}
		}
		return null;
	}
	
}
