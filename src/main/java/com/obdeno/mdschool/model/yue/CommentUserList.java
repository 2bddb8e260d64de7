package com.obdeno.mdschool.model.yue;

import java.io.Serializable;
import java.util.List;

/** Bean of the yue replies (fields as the callers use them). */
public class CommentUserList implements Serializable {
	public String smallpicPath;
	public String getSmallpicPath() { return smallpicPath; }
	public void setSmallpicPath(String v) { smallpicPath = v; }
	public String userId;
	public String getUserId() { return userId; }
	public void setUserId(String v) { userId = v; }
}
