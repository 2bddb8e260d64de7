package com.obdeno.mdschool.model.login;

import com.obdeno.mdschool.model.base.BaseModel;

/** Reply of the query by mobile number: userStatus "0" when the number is registered. */
public class UserStatus extends BaseModel {
	private static final long serialVersionUID = 1L;
	private String userStatus;

	public String getUserStatus() { return userStatus; }
}
