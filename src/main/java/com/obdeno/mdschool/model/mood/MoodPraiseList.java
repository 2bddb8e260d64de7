/*
 * Despite its name, this holds one record, not a list: a user id and a picture path as Strings,
 * each null until its setter runs.
 */
package com.obdeno.mdschool.model.mood;

public class MoodPraiseList extends com.obdeno.mdschool.model.base.BaseModel {

	private String prauserid;
	private String bigPicPath;

	public String getPrauserid() {
		return prauserid;
	}

	public void setPrauserid(String prauserid) {
		this.prauserid = prauserid;
	}

	public String getBigPicPath() {
		return bigPicPath;
	}

	public void setBigPicPath(String bigPicPath) {
		this.bigPicPath = bigPicPath;
	}
}
