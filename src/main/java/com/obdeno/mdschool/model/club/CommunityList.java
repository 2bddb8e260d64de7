/*
 * Wraps a list of Community whose field is clubEntityList but whose accessors name it
 * communityList, so field-based and accessor-based mapping use different keys.
 */
package com.obdeno.mdschool.model.club;

import java.util.List;

public class CommunityList {

	public List<Community> clubEntityList;

	public List<Community> getCommunityList() {
		return clubEntityList;
	}

	public void setCommunityList(List<Community> clubEntityList) {
		this.clubEntityList = clubEntityList;
	}

}
