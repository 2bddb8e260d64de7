/*
 * Wraps a list of SportMember in a public field; the getter returns that list itself, and the
 * setter stores the given reference.
 */
package com.obdeno.mdschool.model.sport;

import java.util.List;

public class SportMemberList{
	
	public List<SportMember> activityMemberList;

	public List<SportMember> getActivityMemberList() {
		return activityMemberList;
	}

	public void setActivityMemberList(List<SportMember> activityMemberList) {
		this.activityMemberList = activityMemberList;
	}


}
