package com.gardavik.util;

import java.security.MessageDigest;

/** MD5 of the given bytes as lower-case hex, used for auth codes and SIP passwords. */
public class HashUtil {
	public static String hash(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
