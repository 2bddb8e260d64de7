package com.obdeno.mdschool.model.zxing;

/** Bean: the scanned user's profile in a scan reply. */
public class LoginInfo implements java.io.Serializable {
	private String bigpicPath;
	private String nickname;
	public String getBigpicPath() { return bigpicPath; }
	public String getNickname() { return nickname; }
}
