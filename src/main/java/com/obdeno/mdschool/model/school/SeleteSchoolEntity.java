package com.obdeno.mdschool.model.school;

import com.obdeno.mdschool.model.base.BaseModel;

/** Reply of the invite-code query: the school found, under OrgEntity. */
public class SeleteSchoolEntity extends BaseModel {
	private static final long serialVersionUID = 1L;
	public SeleteSchoolEntity OrgEntity;
	public String orgCode;
	public String orgName;
}
