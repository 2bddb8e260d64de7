/*
 * Groups a list of PersonalVisitorEntity records, a list of its nested ClubInfo and one nested
 * CoachInfo, all as public fields with getters. Any of the three may be null when a reply omits
 * it.
 */
package com.obdeno.mdschool.model.personal;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class HomePersonal extends BaseModel {
	public List<PersonalVisitorEntity> personalInfoList;
	public List<PersonalVisitorEntity.ClubInfo> clubList;
	public PersonalVisitorEntity.CoachInfo coachInfo;

	public List<PersonalVisitorEntity> getPersonalInfoList() { return personalInfoList; }
	public List<PersonalVisitorEntity.ClubInfo> getClubList() { return clubList; }
	public PersonalVisitorEntity.CoachInfo getCoachInfo() { return coachInfo; }
}
