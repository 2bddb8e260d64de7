/*
 * Holds an id, a name and a picture path as Strings, plus an info field of its own type, so one
 * AnonyInfo can wrap another.
 */
package com.obdeno.mdschool.model.mood;

public class AnonyInfo extends com.obdeno.mdschool.model.base.BaseModel {

	private String anonyId;
	private String anonyName;
	private String picPath;
	/**
	 * Nothing links this nested info to the outer fields, and getInfo returns null unless setInfo
	 * ran, so check it before reading through it.
	 */
	private AnonyInfo info;

	public String getAnonyId() {
		return anonyId;
	}

	public void setAnonyId(String anonyId) {
		this.anonyId = anonyId;
	}

	public String getAnonyName() {
		return anonyName;
	}

	public void setAnonyName(String anonyName) {
		this.anonyName = anonyName;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public AnonyInfo getInfo() {
		return info;
	}

	public void setInfo(AnonyInfo info) {
		this.info = info;
	}
}
