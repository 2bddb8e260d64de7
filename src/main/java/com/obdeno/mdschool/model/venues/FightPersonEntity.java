/*
 * Holds one person entry of six String fields and, in venueFightPersonList, a list of this same
 * class, so one type serves as both the reply and each entry. Fields are public and have getters
 * only.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class FightPersonEntity extends BaseModel {
	public String birthday;
	public String mobile;
	public String nickName;
	public String sex;
	public String signStatus;
	public String smallPicPath;
	public List<FightPersonEntity> venueFightPersonList;

	public String getBirthday() { return birthday; }
	public String getMobile() { return mobile; }
	public String getNickName() { return nickName; }
	public String getSex() { return sex; }
	public String getSignStatus() { return signStatus; }
	public String getSmallPicPath() { return smallPicPath; }
	public List<FightPersonEntity> getVenueFightPersonList() { return venueFightPersonList; }
}
