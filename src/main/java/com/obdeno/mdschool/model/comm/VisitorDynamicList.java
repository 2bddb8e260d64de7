package com.obdeno.mdschool.model.comm;

import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;

import java.util.List;

/** One page of a friend's dynamics (reply of 305). */
public class VisitorDynamicList {
	private List<PersonalDynamicEntity> visitorDynamicList;

	public List<PersonalDynamicEntity> getVisitorDynamicList() { return visitorDynamicList; }
}
