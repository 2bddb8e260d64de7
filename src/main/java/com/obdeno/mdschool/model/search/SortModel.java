package com.obdeno.mdschool.model.search;

/** A city, organisation or system of the switcher list, with the letter it is sorted under. */
public class SortModel {
	private String name, code, orgName, orgCode, firstLetter;

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
	public String getOrgName() { return orgName; }
	public void setOrgName(String v) { orgName = v; }
	public String getOrgCode() { return orgCode; }
	public void setOrgCode(String v) { orgCode = v; }
	public String getFirstLetter() { return firstLetter; }
	public void setFirstLetter(String v) { firstLetter = v; }
}
