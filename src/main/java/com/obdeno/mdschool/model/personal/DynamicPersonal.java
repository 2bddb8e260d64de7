package com.obdeno.mdschool.model.personal;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class DynamicPersonal extends BaseModel {
	public List<PersonalVisitorEntity> visitorPersonalInfoList;
	public List<PersonalDynamicEntity> visitorDynamicList;

	public List<PersonalVisitorEntity> getVisitorPersonalInfoList() { return visitorPersonalInfoList; }
	public List<PersonalDynamicEntity> getVisitorDynamicList() { return visitorDynamicList; }
}
