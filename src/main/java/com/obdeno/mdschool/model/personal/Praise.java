package com.obdeno.mdschool.model.personal;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class Praise extends BaseModel {
	public String bigPicPath;

	public String getBigPicPath() { return bigPicPath; }
	public void setBigPicPath(String v) { bigPicPath = v; }
}
