package com.obdeno.mdschool.model.login;

import com.obdeno.mdschool.model.base.BaseModel;

/** Reply of the registration by phone: the new user's id. */
public class CreateRegisterUser extends BaseModel {
	private static final long serialVersionUID = 1L;
	private String userId;

	public String getUserId() { return userId; }
}
