/*
 * Holds one member's id, name, picture path, age and sex as public Strings. It has getters but no
 * setters, so values are filled by writing the fields directly, and any field left unwritten reads
 * as null.
 */
package com.obdeno.mdschool.model.community;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class CommunityMember extends BaseModel {
	public String userId;
	public String userName;
	public String bigPicPath;
	public String age;
	public String sex;

	public String getUserId() { return userId; }
	public String getUserName() { return userName; }
	public String getBigPicPath() { return bigPicPath; }
	public String getAge() { return age; }
	public String getSex() { return sex; }
}
