package com.obdeno.mdschool.model.club;

import java.io.Serializable;
import java.util.List;

/** Bean of the club replies (fields as the callers use them). */
public class ClubManagersList implements Serializable {
	public String bigPicPath;
	public String getBigPicPath() { return bigPicPath; }
	public String netName;
	public String getNetName() { return netName; }
	public String nickName;
	public String getNickName() { return nickName; }
	public String publicPath;
	public String getPublicPath() { return publicPath; }
	public String userId;
	public String getUserId() { return userId; }
}
