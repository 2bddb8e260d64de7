/*
 * Holds one dynamic's content, creation date, picture path and position as public Strings with
 * getters only. Position is text, not a number, and nothing here parses or checks any field.
 */
package com.obdeno.mdschool.model.personal;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PersonalDynamic extends BaseModel {
	public String content;
	public String createDate;
	public String othersmallpicPath;
	public String position;

	public String getContent() { return content; }
	public String getCreateDate() { return createDate; }
	public String getOthersmallpicPath() { return othersmallpicPath; }
	public String getPosition() { return position; }
}
