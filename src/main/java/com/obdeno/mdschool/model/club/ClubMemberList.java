package com.obdeno.mdschool.model.club;

import java.io.Serializable;
import java.util.List;

/** Bean of the club replies (fields as the callers use them). */
public class ClubMemberList implements Serializable {
	public String actNum;
	public String getActNum() { return actNum; }
	public String bigPicPath;
	public String getBigPicPath() { return bigPicPath; }
	public String sex;
	public String getSex() { return sex; }
}
