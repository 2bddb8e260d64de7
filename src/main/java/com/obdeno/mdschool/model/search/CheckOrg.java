package com.obdeno.mdschool.model.search;

import com.obdeno.mdschool.model.base.BaseModel;

/** Result of a student authentication: passed or not, the login id given, or why it failed. */
public class CheckOrg extends BaseModel {
	private static final long serialVersionUID = 1L;
	private boolean result;
	private String loginId;
	private String failMsg;

	public boolean isResult() { return result; }
	public String getLoginId() { return loginId; }
	public String getFailMsg() { return failMsg; }
}
