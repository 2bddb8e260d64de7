package com.obdeno.mdschool.model.club;

import java.io.Serializable;
import java.util.List;

/** Bean of the club replies (fields as the callers use them). */
public class ClubMembersList implements Serializable {
	public String bigPicPath;
	public String getBigPicPath() { return bigPicPath; }
	public String joinDate;
	public String getJoinDate() { return joinDate; }
	public String userId;
	public String getUserId() { return userId; }
	public String userName;
	public String getUserName() { return userName; }
}
