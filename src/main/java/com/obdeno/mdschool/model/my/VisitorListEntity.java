package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.personal.PersonalVisitorEntity;

import java.util.List;

/** One page of visitors (reply of 306): today's and earlier ones. */
public class VisitorListEntity {
	private List<PersonalVisitorEntity> curVisitorList, agoVisitorList;

	public List<PersonalVisitorEntity> getCurVisitorList() { return curVisitorList; }
	public List<PersonalVisitorEntity> getAgoVisitorList() { return agoVisitorList; }
}
