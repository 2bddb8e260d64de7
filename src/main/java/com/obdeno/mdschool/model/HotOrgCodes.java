package com.obdeno.mdschool.model;

import java.util.List;

import com.obdeno.mdschool.model.base.BaseModel;

/** A school (organisation) of the hot list or a name search; the reply carries the list in hotOrgList. */
public class HotOrgCodes extends BaseModel {
	private static final long serialVersionUID = 1L;
	private String orgCode;
	private String orgName;
	private String industry;
	private List<HotOrgCodes> hotOrgList;

	public String getOrgCode() { return orgCode; }
	public void setOrgCode(String orgCode) { this.orgCode = orgCode; }
	public String getOrgName() { return orgName; }
	public void setOrgName(String orgName) { this.orgName = orgName; }
	public String getIndustry() { return industry; }
	public List<HotOrgCodes> getHotOrgList() { return hotOrgList; }
}
